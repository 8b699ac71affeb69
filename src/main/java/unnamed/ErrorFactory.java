/*
 * Turns a negative integer status code into a BaseError subtype chosen by a switch. Known codes
 * get a specific class, and any other value gets a plain BaseError that carries the code.
 */
package unnamed;

import errors2.BaseError;

public abstract class ErrorFactory {
    /**
     * For example, createError(-16) yields a CaptureTimeoutError and createError(-5) yields an
     * ImageQualityError. Case order does not matter because each case returns at once.
     */
    public static BaseError createError(int i) {
        switch (i) {
            case -19:
                return new ParameterNotSetError();
            case -18:
                return new ParameterTypeMismatchException();
            // -17 has no class of its own and shares the default branch, so -17 or any unlisted
            // value such as 0 or 7 gives new BaseError(i).
            case -17:
            default:
                return new BaseError(i);
            case -16:
                return new CaptureTimeoutError();
            case -15:
                return new SensorFailureError();
            case -14:
                return new UnknownError();
            case -13:
                return new SubprofileNotAvailableError();
            case -12:
                return new ProfileNotAvailableError();
            case -11:
                return new ModelLoadError();
            case -10:
                return new InvalidLicenseException();
            case -9:
                return new CameraError();
            case -8:
                return new ParameterTypeMismatchError();
            case -7:
                return new ParameterNameTooLongError();
            case -6:
                return new ParameterNotFoundError();
            case -5:
                return new ImageQualityError();
            case -4:
                return new NetworkError();
            case -3:
                return new OutOfMemoryException();
            case -2:
                return new ParametersUnknownException();
            case -1:
                return new InternalError();
            // Codes in the -1000 range form a separate group from the -1 to -19 block.
            case -1000:
                return new InvalidStateException();
            case -1001:
                return new ContextUnavailableError();
            case -1002:
                return new NoPreviewContextException();
        }
    }
}
