package state

/** One of the service's communes, as the commune question offers them. */
data class AddressItem(val commune: String?)

/** What the reprint's screens share while the app runs: the service's communes and the face authentication's attempts. */
object AppState {
    @JvmStatic
    var listAddress: List<AddressItem> = emptyList()

    @JvmStatic
    var attempts: Int = 0
}
