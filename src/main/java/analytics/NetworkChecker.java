/*
 * Declares a yes-or-no check for whether a network connection can be used.
 */
package analytics;

public interface NetworkChecker {
    boolean isAvailable();
}
