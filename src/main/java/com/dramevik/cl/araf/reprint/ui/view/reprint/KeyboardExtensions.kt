package com.dramevik.cl.araf.reprint.ui.view.reprint

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/** The field takes its input from the screen's own keypad: the soft keyboard never opens on it. */
fun EditText.disableSoftKeyboard() {
    showSoftInputOnFocus = false
}

/** Closes the soft keyboard if it is open on this field. */
fun EditText.hideSoftKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}
