/*
 * Shows a bitmap clipped to a circle. The constructor inflates an inner card layout into this
 * card, and onMeasure forces a square size and rounds the inner card to half its width. setImage
 * then pushes the bitmap into the inner image view, and child views are reached through a lazily
 * created id-to-view cache.
 */
package com.dramevik.biometricsdkuiextensions.ui.addons;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.araf.srcei.reimpresion.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class OvalImageView extends CardView {
    public HashMap viewCache;

    public OvalImageView(Context context, AttributeSet attributeSet) {
        super(checkedContext(context), attributeSet);
        View.inflate(getContext(), R.layout.oval_image_view, this);
    }

    // Runs the parameter check before the superclass constructor sees the context.
    private static Context checkedContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context;
    }

    /**
     * Looks a child up once and reuses it afterwards. An id with no match is stored as null, so it
     * is searched again on every call.
     */
    public final View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is used for both dimensions so the view stays square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        CardView cardView = (CardView) findCachedViewById(R.id.rootOvalView);
        Intrinsics.checkNotNullExpressionValue(cardView, "rootOvalView");
        // Using half the width as the corner radius turns the square inner card into a circle. The
        // halving is integer division, so a width of 201 gives a radius of 100.
        cardView.setRadius((float) (getMeasuredWidth() / 2));
        setCardElevation(0.0f);
    }

    public final void setImage(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "image");
        ((ImageView) findCachedViewById(R.id.imageSource)).setImageBitmap(bitmap);
    }
}
