/*
 * Measures the wall-clock milliseconds between a start call and the following stop call, using
 * System.currentTimeMillis.
 */
package unnamed;

public final class ElapsedTimer {
    private long startTime;
    private long stopTime;
    private boolean running;

    public final void start() {
        this.startTime = System.currentTimeMillis();
        this.running = true;
    }

    /**
     * Records a time only while running, so a repeated stop keeps the first stop time.
     */
    public final void stop() {
        if (this.running) {
            this.stopTime = System.currentTimeMillis();
            this.running = false;
        }

    }

    public final long getElapsedTime() {
        return this.stopTime - this.startTime;
    }
}
