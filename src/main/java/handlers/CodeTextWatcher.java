/*
 * Moves the focus along the four verification code boxes: once a watched box holds text, the box
 * that kind points to takes the focus.
 */
package handlers;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.dramevik.cl.araf.reprint.ui.view.reprint.VerificationCodeFragment;

import views.VerificationCodeBinding;

/** A code box: once its digit is typed the next box takes the focus (1 = box one, 3 = two, 2 = three, 0 = the last). */
public final class CodeTextWatcher implements TextWatcher {
    public final VerificationCodeFragment fragment;
    public final int kind;

    public CodeTextWatcher(VerificationCodeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        VerificationCodeBinding binding = fragment.binding;
        // Kind 1 leads to box two, 3 to box three and 2 to box four; any other kind, such as 0 for
        // the last box, gives null.
        EditText next = kind == 1 ? binding.etFvcCodeTwo : kind == 3 ? binding.etFvcCodeThree
                : kind == 2 ? binding.etFvcCodeFour : null;
        // Empty text, as after the boxes are cleared, moves nothing.
        if (s.length() > 0 && next != null) next.requestFocus();
    }
}
