@file:JvmName("Extensions")

package extensions

import android.content.Context
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Fragment
import common.CommonFunctions

/** The screen's title in the action bar, with its back button when showBack. */
fun Fragment.showTitle(title: String, showBack: Boolean) = CommonFunctions.setTitle(this, title, showBack)

/** Focuses the field and opens the soft keyboard on the field it is typed in. */
fun showKeyboard(focus: EditText, typed: EditText) {
    focus.requestFocus()
    (typed.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(typed, InputMethodManager.SHOW_IMPLICIT)
}

/** As showKeyboard: the answer field takes the focus and the keyboard. */
fun bindEditTexts(focus: EditText, typed: EditText) = showKeyboard(focus, typed)

/** No copy and paste in an answer field, as in the older flow: no selection menu, no long click. */
fun configureEditText(field: EditText) {
    field.customSelectionActionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?) = false
        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?) = false
        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?) = false
        override fun onDestroyActionMode(mode: ActionMode?) {}
    }
    field.isLongClickable = false
}

/** The keyboard's done key closes the keyboard. */
fun EditText.hideKeyboardListener() = setOnEditorActionListener { view, actionId, _ ->
    if (actionId == EditorInfo.IME_ACTION_DONE) {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }
    false
}
