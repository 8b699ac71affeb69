package session

/** The session the screens share while the app runs: one instance. */
open class SessionStore {
    companion object {
        val instance: SessionStore by lazy { SessionStore() }
    }
}
