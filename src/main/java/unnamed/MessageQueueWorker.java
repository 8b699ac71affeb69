/*
 * Runs a thread that takes String messages off a blocking queue and passes each one to a listener,
 * one at a time on the worker thread. start sets the running flag before the thread begins.
 * interrupt clears the flag and interrupts a take that is blocked waiting.
 */
package unnamed;

import java.util.concurrent.BlockingQueue;

public class MessageQueueWorker extends Thread {
    private BlockingQueue queue;
    private MessageListener handler;
    private boolean running = false;

    public MessageQueueWorker(BlockingQueue queue, MessageListener handler) {
        this.queue = queue;
        this.handler = handler;
    }

    @Override
    public void interrupt() {
        running = false;
        super.interrupt();
    }

    @Override
    public void run() {
        while (running) {
            try {
                // A non-String element throws ClassCastException, which is not caught and so ends
                // run and the thread.
                String msg = (String)queue.take();
                if (msg != null) {
                    handler.onMessage(msg);
                }
            } catch (InterruptedException e) {
                e.getMessage();
            }
        }
    }

    @Override
    public synchronized void start() {
        // The flag is set before super.start, so run sees it as true when it begins.
        running = true;
        super.start();
    }
}
