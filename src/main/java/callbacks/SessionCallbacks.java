package callbacks;

/** Receives a session created in the background (onSuccess), or the error (onError). */
public interface SessionCallbacks extends ActivationCallback {
}
