/*
 * Static helpers that style a form field and set its keyboard behaviour; the class can't be
 * instantiated.
 */
package core;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.araf.srcei.reimpresion.R;

/** The e-mail field's looks: grey while empty (with the focus), white once filled. */
public final class CommonUtils {
    private CommonUtils() {
    }

    /**
     * Greys field and moves focus to focused, which can be a different field.
     */
    public static void showEmptyState(EditText field, EditText focused) {
        field.setBackgroundColor(ContextCompat.getColor(field.getContext(), R.color.gray898989));
        focused.requestFocus();
    }

    public static void showFilledState(EditText field) {
        field.setBackgroundColor(ContextCompat.getColor(field.getContext(), R.color.white));
    }

    /**
     * Keeps input to one line and shows a Done key.
     */
    public static void setupEditText(EditText field) {
        field.setSingleLine(true);
        field.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }
}
