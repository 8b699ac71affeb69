/*
 * Turns the identification screen's LiveData values into changes on the screen, with one instance
 * per kind. A value can set the RUN field, hide the keypad, show a message or wait dialog, or
 * navigate. Dialogs go through the shared MessageDialogs and ProgressDialogs objects. The action
 * string each message dialog carries comes back to fragment.onAction through its callback.
 */
package com.dramevik.cl.araf.reprint.ui.view.reprint

import android.view.View
import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import callback.DialogCallback
import com.araf.srcei.reimpresion.R
import com.dramevik.cl.araf.reprint.ui.viewmodel.reprint.IdentificationViewModel
import dialog.MessageDialogs
import progress.ProgressDialogs

/**
 * The identification screen's observers: 0 = the RUN accepted (written back, keypad closed),
 * 1 = the service's error code (its dialog; all but 110 go home, as in the older flow),
 * 2 = a RUN refused on the screen, 3 = the service is being asked (wait dialog), 4 = the reset,
 * 5 = the service's answer (on to its next screen), 6 = the service could not be reached.
 */
class ObserverHandler(private val fragment: IdentificationFragment, private val kind: Int) : Observer<Any?> {
    /**
     * These are the action strings handed to each message dialog and returned from it to
     * fragment.onAction.
     */
    private val goHome = "ACTION_GO_HOME"
    private val showKeyboard = "ACTION_SHOW_KEYBOARD"

    override fun onChanged(value: Any?) {
        // Null values end here, so a cleared value, such as the null that kind 5 writes to
        // identityState, leads to no action.
        if (value == null) return
        val view = fragment.requireView()
        when (kind) {
            0 -> {
                view.findViewById<EditText>(R.id.et_fi_number_run).setText(value.toString())
                view.findViewById<View>(R.id.i_fi_keyboard).visibility = View.GONE
            }
            1 -> {
                // Kind 1 expects a Pair of code and service message. A code with its own string
                // resource shows that text, and any other code shows the service's message.
                // Example: ("104", m) shows str_fi_error_104 and carries the go-home action, while
                // ("110", m) shows m and carries the keypad action.
                val (code, message) = value as Pair<*, *>
                val texts = mapOf("101" to R.string.str_fi_error_101, "104" to R.string.str_fi_error_104,
                    "121" to R.string.str_fi_error_121, "813" to R.string.str_fi_error_813)
                show(if (code == "110") showKeyboard else goHome, fragment.getString(R.string.str_dialog_message_title_warning),
                    texts[code]?.let { fragment.getString(it) } ?: message.toString())
            }
            2 -> {
                view.findViewById<EditText>(R.id.et_fi_number_run).setText(fragment.getString(R.string.str_empty))
                show(showKeyboard, fragment.getString(R.string.str_dialog_message_title_warning), value.toString())
            }
            // Any value but true, including false, hides the wait dialog.
            3 -> if (value == true) ProgressDialogs.dialog.show(fragment.requireContext(), fragment.getString(R.string.str_dpb_wait))
                 else ProgressDialogs.dialog.hide()
            5 -> {
                // identityState of the IdentificationViewModel scoped to this fragment is set to
                // null before navigating. The value itself must be the Int id of a navigation
                // action or destination.
                ViewModelProvider(fragment, fragment.requireActivity().defaultViewModelProviderFactory)
                    .get(IdentificationViewModel::class.java).identityState.value = null
                Navigation.findNavController(view).navigate(value as Int)
            }
            6 -> show(showKeyboard, fragment.getString(R.string.str_error_network_without_internet_title),
                fragment.getString(R.string.str_error_network_without_internet_message))
        }
    }

    private fun show(action: String, title: String, message: String) {
        MessageDialogs.dialog.setAction(action, DialogCallback { fragment.onAction(it) })
        MessageDialogs.dialog.show(fragment.requireContext(), title, message)
    }
}
