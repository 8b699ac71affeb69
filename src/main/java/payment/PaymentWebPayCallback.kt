package payment

/** The payment page screen's call to the help line. */
interface PaymentWebPayCallback {
    fun callNumber(telephoneNumber: String)
}
