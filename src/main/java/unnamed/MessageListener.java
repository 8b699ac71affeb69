/*
 * Callback interface that receives one string message per call.
 */
package unnamed;

public interface MessageListener {
    void onMessage(String message);
}
