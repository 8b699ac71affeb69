/*
 * Custom view that draws one stroked arc whose sweep is proportional to progress divided by
 * maxProgress. The constructor reads the size, color and angle attributes from the
 * CircleProgressView styleable, falling back to resource defaults. onMeasure makes the content
 * area square, and onSizeChanged recomputes the arc rectangle that onDraw uses. setProgress stores
 * the new value and triggers a redraw. In the layout editor, the preview value is drawn instead of
 * the live progress.
 */
package com.dramevik.biometricsdkuiextensions.ui.addons.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.araf.srcei.reimpresion.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CircleProgressView extends View {

  public static final Companion companion = new Companion(null);
  private static final Paint.Style strokeStyle = Paint.Style.STROKE;
  private static final Paint.Cap strokeCap = Paint.Cap.BUTT;

  private final Paint paint;
  private int viewSize;
  private float strokeWidth;
  private float progress;
  private float maxProgress;
  private float previewProgress;
  private float initialAngle;
  private int color;
  private RectF arcBounds;

  private long animationDuration;
  private long animationDelay;
  private float startAngle;

  public CircleProgressView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);

    // Flag value 1 is Paint.ANTI_ALIAS_FLAG, which smooths the arc edges.
    paint = new Paint(1);
    arcBounds = new RectF();

    paint.setStyle(strokeStyle);
    paint.setStrokeCap(strokeCap);

    // Passing 0 as defStyleAttr means no theme attribute supplies default values.
    loadAttributes(attributeSet, 0);
  }

  /**
   * When the two values are equal, the second is returned, which gives the same value either way.
   */
  private final int minimum(int first, int second) {
    if (first >= second) {
      return second;
    }
    return first;
  }

  private final void loadAttributes(AttributeSet attributeSet, int defStyleAttr) {
    // Without an attribute set, stroke width, max progress, angles and color all remain zero, and
    // applyPaint is not called.
    if (attributeSet != null) {
      TypedArray typedArray = this.getContext().obtainStyledAttributes(attributeSet, R.styleable.CircleProgressView, defStyleAttr, 0);
      this.previewProgress = typedArray.getFloat(R.styleable.CircleProgressView_previewProgress, (float) this.getResources().getInteger(R.integer.defaultPreviewProgress));
      this.maxProgress = typedArray.getFloat(R.styleable.CircleProgressView_maxProgress, (float) this.getResources().getInteger(R.integer.defaultMaxProgress));
      this.strokeWidth = typedArray.getDimensionPixelSize(R.styleable.CircleProgressView_strokeWidth, this.getResources().getDimensionPixelSize(R.dimen.progressStrokeWidth));
      this.initialAngle = typedArray.getFloat(R.styleable.CircleProgressView_startAngle, (float) this.getResources().getInteger(R.integer.defaultStartAngle));
      this.color = typedArray.getColor(R.styleable.CircleProgressView_color, this.getResources().getColor(R.color.progressColor));
      this.animationDuration = typedArray.getInteger(R.styleable.CircleProgressView_animationDuration, this.getResources().getInteger(R.integer.defaultAnimationDuration));
      this.animationDelay = typedArray.getInteger(R.styleable.CircleProgressView_animationDelay, this.getResources().getInteger(R.integer.defaultAnimationDelay));
      // The drawing start angle starts equal to the configured angle.
      this.startAngle = this.initialAngle;
      this.applyPaint();
      // The TypedArray is recycled only after every value has been read, because it must not be
      // used after recycling.
      typedArray.recycle();
    }
  }

  private final void updateArcBounds() {
    // Each edge is inset by padding plus stroke width so the stroke stays inside the view. For
    // example, with viewSize 120, left and top padding 10 and stroke 4, the rectangle is 14,14 to
    // 106,106. The right and bottom edges reuse the left and top padding.
    this.arcBounds.set(super.getPaddingLeft() + this.strokeWidth, super.getPaddingTop() + this.strokeWidth, this.viewSize - super.getPaddingLeft() - this.strokeWidth, this.viewSize - super.getPaddingTop() - this.strokeWidth);
  }

  private final void applyPaint() {
    this.paint.setColor(this.color);
    this.paint.setStrokeWidth(this.strokeWidth);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The sweep is progress over max times 360. For example, progress 25 of 100 gives a 90 degree
    // arc.
    float sweepAngle = (this.isInEditMode() ? this.previewProgress : this.progress) / this.maxProgress * 360.0f;
    if (canvas != null) {
      canvas.drawArc(this.arcBounds, this.startAngle, sweepAngle, false, this.paint);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // The padding is removed, the smaller content side is kept, and the padding is added back to
    // make a square. For example, 200x150 with 10 padding on each side gives content 180x130, so
    // viewSize is 130 and the measured size is 150x150.
    int availableHeight = this.getMeasuredHeight() - (super.getPaddingTop() + super.getPaddingBottom());
    int availableWidth = this.getMeasuredWidth() - (super.getPaddingLeft() + super.getPaddingRight());
    this.viewSize = this.minimum(availableWidth, availableHeight);

    this.setMeasuredDimension(this.viewSize + (super.getPaddingLeft() + super.getPaddingRight()), this.viewSize + (super.getPaddingTop() + super.getPaddingBottom()));
  }

  @Override
  protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
    super.onSizeChanged(width, height, oldWidth, oldHeight);
    // Here viewSize is the smaller of the full width and height, padding included. The arc bounds
    // are only filled in at this point, so nothing visible is drawn before the first size change.
    this.viewSize = this.minimum(width, height);
    this.updateArcBounds();
  }

  public final void setProgress(float progress) {
    // The value is not clamped, so progress above maxProgress sweeps past a full circle.
    this.progress = progress;
    this.invalidate();
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    private Companion() {
    }
  }
}
