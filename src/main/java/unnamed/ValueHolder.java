/*
 * A mutable holder for one quality Level, which the capture session reads when logging timeouts.
 */
package unnamed;

import app.quality.Level;

public final class ValueHolder {

    public Level processor;
}
