package paymentback

/** The refused payment's dialog: pay again or go home. */
interface DialogPaymentBackCallback {
    fun onAction(action: String?)
}
