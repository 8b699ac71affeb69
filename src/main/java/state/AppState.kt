package state

/** What the reprint's screens share while the app runs: the face authentication's attempts. */
object AppState {
    @JvmStatic
    var attempts: Int = 0
}
