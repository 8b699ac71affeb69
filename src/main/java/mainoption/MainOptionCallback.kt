package mainoption

/** A dialog's go-home option. */
interface MainOptionCallback {
    fun onHomeAction(action: String?)
}
