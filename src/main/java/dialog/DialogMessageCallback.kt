package dialog

/**
 * A screen that runs the action of the message dialog it showed; the payment page's error dialog
 * also reloads (type 1 = reload the page, 2 = go home).
 */
interface DialogMessageCallback {
    fun onAction(action: String?)

    fun onReload(type: Int, action: String?) {}
}
