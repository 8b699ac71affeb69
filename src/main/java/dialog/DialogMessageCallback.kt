package dialog

/** The payment page's error dialog: 1 = reload the page, 2 = go home. */
interface DialogMessageCallback {
    fun onReload(type: Int, action: String?)
}
