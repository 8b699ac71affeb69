/*
 * Holds the nine animated properties of a shape layer in final fields, set once by the constructor
 * and read back through plain getters. The no-argument constructor leaves every property null, so
 * callers of any getter must be ready for null. createLayer wraps this whole configuration in a
 * LayerConfigAnimation, which receives the instance itself rather than its separate values.
 */
package app.animation;

import content.ContentSource;
import drawing.DrawContent;
import keyframe.LayerConfigAnimation;
import layers.DrawLayer;

public class ShapeLayerConfig implements ContentSource {

  private final ShapesValue shapes;
  private final MaskValue mask;
  private final NumberValue opacity;
  private final TransformValue transform;
  private final NumberValue fill;
  private final StrokeValue stroke;
  private final NumberValue trim;
  private final NumberValue repeat;
  private final NumberValue position;

  public ShapeLayerConfig() {
    this(null, null, null, null,
            null, null, null, null,
            null);
  }

  /**
   * Parameter order differs from field order: stroke comes third and position sixth, so positional
   * callers must follow this signature rather than the field list.
   */
  public ShapeLayerConfig(ShapesValue shapes, MaskValue mask, StrokeValue stroke,
                     NumberValue fill, TransformValue transform, NumberValue position,
                     NumberValue opacity, NumberValue trim, NumberValue repeat) {
    this.shapes = shapes;
    this.mask = mask;
    this.stroke = stroke;
    this.fill = fill;
    this.transform = transform;
    this.position = position;
    this.opacity = opacity;
    this.trim = trim;
    this.repeat = repeat;
  }

  public ShapesValue getShapes() {
    return shapes;
  }

  public NumberValue getOpacity() {
    return opacity;
  }

  public TransformValue getTransform() {
    return transform;
  }

  public MaskValue getMask() {
    return mask;
  }

  public NumberValue getFill() {
    return fill;
  }

  public StrokeValue getStroke() {
    return stroke;
  }

  public NumberValue getTrim() {
    return trim;
  }

  public NumberValue getRepeat() {
    return repeat;
  }
  public NumberValue getPosition() {
    return position;
  }


  @Override
  public DrawContent createContent(com.airbnb.lottie.a_2 drawable, DrawLayer layer) {
    return null;
  }

  /**
   * Each call builds a new LayerConfigAnimation; nothing is cached here.
   */
  public LayerConfigAnimation createLayer() {
    return new LayerConfigAnimation(this);
  }
}
