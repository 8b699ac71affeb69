/*
 * Draws a backdrop with an oval hole cut out, a ring around the hole and a progress arc on that
 * ring. setFaceHoleOval stores the hole and derives the ring bounds, setProgress sets the arc
 * length, and both trigger a redraw. onDraw paints in a fixed order: backdrop, then the cleared
 * hole, then the ring and arc on top, so the hole never erases the ring.
 */
package com.dramevik.biometricsdkuiextensions.ui.scene.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class FaceOverlay extends View {
    /**
     * Until setFaceHoleOval runs, all three rects point at this zero-size rect, so there is no
     * hole to cut.
     */
    public static final RectF EMPTY_RECT = new RectF(0.0f, 0.0f, 0.0f, 0.0f);
    public final Paint arcPaint;
    public int backgroundColor;
    public final Paint clearPaint;
    public RectF faceHoleOval;
    public RectF holeRect;
    public float progress;
    public final Paint ringPaint;
    public RectF ringRect;
    public final float strokeHalfWidth;

    public FaceOverlay(Context context, AttributeSet attributeSet) {
        super(checkedContext(context), attributeSet, 0);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(0, 0, 0, 0));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.clearPaint = paint;
        this.strokeHalfWidth = 20.0f / 2;
        // As an ARGB int, -1 has every bit set, so the backdrop is opaque white; no method in this
        // class changes it.
        this.backgroundColor = -1;
        Paint paint2 = new Paint();
        paint2.setStrokeWidth(20.0f);
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeCap(Paint.Cap.ROUND);
        paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        this.ringPaint = paint2;
        Paint paint3 = new Paint();
        paint3.setAntiAlias(true);
        paint3.setStyle(Paint.Style.STROKE);
        paint3.setStrokeWidth(20.0f);
        this.arcPaint = paint3;
        RectF rectF = EMPTY_RECT;
        this.ringRect = rectF;
        this.faceHoleOval = rectF;
        this.holeRect = rectF;
        setLayerType(2, null);
    }

    // Runs the parameter check before the superclass constructor sees the context.
    private static Context checkedContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context;
    }

    /**
     * Grows the hole by half the 20-pixel stroke on each side so the stroke's inner edge lies on
     * the hole edge: a hole left of 100 gives a ring left of 90, and the stroke then spans 80 to
     * 100. The RectF is kept by reference and the ring is derived only here, so a resized hole
     * needs a new setFaceHoleOval call.
     */
    private final void setFaceHoleOvalCopy(RectF rectF) {
        this.holeRect = rectF;
        float f = this.strokeHalfWidth;
        this.ringRect = new RectF(rectF.left - f, rectF.top - f, rectF.right + f, rectF.bottom + f);
    }

    public final RectF getFaceHoleOval() {
        return this.faceHoleOval;
    }

    public final float getProgress() {
        return this.progress;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        canvas.drawColor(this.backgroundColor);
        canvas.drawOval(this.holeRect, this.clearPaint);
        canvas.drawOval(this.ringRect, this.ringPaint);
        // The arc starts at the 3 o'clock position and sweeps progress times 360 degrees
        // clockwise, so 0.25 draws a quarter of the ring; progress is not clamped here.
        canvas.drawArc(this.ringRect, 0.0f, this.progress * 360.0f, false, this.arcPaint);
        super.onDraw(canvas);
    }

    public final void setFaceHoleOval(RectF rectF) {
        Intrinsics.checkNotNullParameter(rectF, "value");
        this.faceHoleOval = rectF;
        setFaceHoleOvalCopy(rectF);
        invalidate();
    }

    public final void setProgress(float f) {
        this.progress = f;
        invalidate();
    }
}
