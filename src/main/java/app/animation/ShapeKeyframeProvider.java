/*
 * Keyframe list value that builds a new ShapeListAnimation from the inherited keyframes on every
 * createKeyframeAnimation call.
 */
package app.animation;

import java.util.List;

import keyframe.KeyframeAnimation;
import keyframe.ShapeListAnimation;

public class ShapeKeyframeProvider extends KeyframeListValue {
  public ShapeKeyframeProvider(List keyframes) {
    super(keyframes);
  }
  @Override
  public KeyframeAnimation createKeyframeAnimation() {
    return new ShapeListAnimation(keyframes);
  }
}
