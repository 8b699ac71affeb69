package app.face;

import errors2.BaseError;

/**
 * The CaptureControl interface defines the basic set of methods to control the process of image capture.
 */
public interface CaptureControl {

    /**
     * Starts the capture process.
     *
     * @throws BaseError
     */
    void start() throws BaseError;

    /**
     * Stops the capture process.
     *
     * @throws BaseError
     */
    void stop() throws BaseError;

    /**
     * Cancels the capture process.
     *
     * @throws BaseError
     */
    void cancel() throws BaseError;

    /**
     * Finishes the capture process.
     *
     * @throws BaseError
     */
    void finish() throws BaseError;

    /**
     * Releases the capture. Like the other control methods, it may throw BaseError.
     */
    void release() throws BaseError;
}
