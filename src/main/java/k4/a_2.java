/*
 * A view whose button can be tinted with a ColorStateList built from three theme colors, one color
 * for each combination of enabled and checked. The constructor reads a boolean attribute, false by
 * default, into useMaterialThemeColors. When the view is attached, the tint is applied if that
 * flag is set and d_2.b returns null. The list is built once and cached in tintList.
 */
package k4;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.v_2;
import androidx.core.widget.d_2;

import b4.b_2;
import b4.j_2;
import b4.k_2;

import com.google.android.material.internal.g_2;

public class a_2 extends v_2 {

    private static final int DEFAULT_STYLE = j_2.j;

    /**
     * ColorStateList uses the first state set that matches, and the color at index i pairs with
     * set i. An enabled, checked view matches set 0; a disabled, unchecked one matches set 3.
     */
    private static final int[][] STATE_LISTS =
            new int[][] {
                    new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
                    new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
            };

    private ColorStateList tintList;
    private boolean useMaterialThemeColors;

    public a_2(Context context, AttributeSet attrs) {
        this(context, attrs, b_2.s);
    }

    public a_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(
                g_2.f(
                        context,
                        attrs,
                        defStyleAttr,
                        DEFAULT_STYLE), attrs, defStyleAttr);

        TypedArray attributes =
                g_2.k(
                        getContext(),
                        attrs,
                        k_2.m2,
                        defStyleAttr,
                        DEFAULT_STYLE);
        // The TypedArray is recycled right after the one boolean is read, so it must not be used
        // later.
        useMaterialThemeColors = attributes.getBoolean(k_2.n2, false);
        attributes.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Later calls reuse the first list built, so theme colors are resolved only once per view.
        if (tintList != null) {
            return tintList;
        }

        int colorControlActivated = f4.a_2.c(this, b_2.e);
        int colorControlNormal = f4.a_2.c(this, b_2.g);
        int colorSurface = f4.a_2.c(this, b_2.j);

        // The array is sized from STATE_LISTS so each state set has exactly one color entry.
        int[] checkBoxColorStateList = new int[STATE_LISTS.length];

        // Checked state enabled
        checkBoxColorStateList[0] = f4.a_2.f(colorSurface, colorControlActivated, 1f);
        // Unchecked state enabled
        checkBoxColorStateList[1] = f4.a_2.f(colorSurface, colorControlNormal, .54f);
        // Checked state disabled
        checkBoxColorStateList[2] = f4.a_2.f(colorSurface, colorControlNormal, .38f);
        // Unchecked state disabled
        checkBoxColorStateList[3] = f4.a_2.f(colorSurface, colorControlNormal, .38f);

        tintList = new ColorStateList(STATE_LISTS, checkBoxColorStateList);
        return tintList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (useMaterialThemeColors && d_2.b(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * Applies a button tint list derived from the theme colors, or removes the button tint.
     */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        d_2.c(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }
}
