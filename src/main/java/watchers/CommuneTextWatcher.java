/*
 * Copies each edit of one field into a static SessionData input, trimmed and upper-cased. The kind
 * chosen at construction picks the input, and only afterTextChanged does any work.
 */
package watchers;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.fragment.app.Fragment;

import session.SessionData;

/** Keeps an answer as it is typed, in the session's input of its kind (1 to 4; 2 = the commune). */
public final class CommuneTextWatcher implements TextWatcher {
    public final int kind;
    public final Fragment fragment;

    public CommuneTextWatcher(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // toUpperCase without a Locale uses the device's default locale.
        String text = s.toString().trim().toUpperCase();
        // Kinds other than 1, 2 and 3, such as 0 or 5, all fall through to fourthInput.
        if (kind == 1) SessionData.firstInput = text;
        else if (kind == 2) SessionData.secondInput = text;
        else if (kind == 3) SessionData.thirdInput = text;
        else SessionData.fourthInput = text;
    }
}
