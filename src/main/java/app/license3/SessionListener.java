package app.license3;

/**
 * Callback that signals the end of a session-key step, whether it succeeded or failed.
 */
public interface SessionListener {

    void onFinished();
}
