package callback

/** The picker's answers: the row touched (to the picker), and the code accepted (to its host). */
interface UiCallBack {
    fun uiCallBackItem(position: Int) {}

    fun uiCallBackReason(reprintReason: String) {}

    fun uiCallBackRegion(deliveryRegion: Int) {}

    fun uiCallBackCommune(deliveryCommune: Int) {}

    fun uiCallBackOffice(deliveryOffice: UInt) {}
}
