package responses;

import status2.ResponseStatus;

/**
 * How a service step ended: on success the kind of the step that follows; on failure the dialog's
 * title and message, or an error for the log.
 */
public class ServiceResponse {
    private final boolean success;
    private final ResponseStatus kind;
    private final String error;
    private final String title;
    private final String message;
    private final boolean cancelable;
    private final boolean finishable;

    public ServiceResponse(boolean success, ResponseStatus kind, String error, String title, String message,
                           boolean cancelable, boolean finishable) {
        this.success = success;
        this.kind = kind;
        this.error = error;
        this.title = title;
        this.message = message;
        this.cancelable = cancelable;
        this.finishable = finishable;
    }

    public boolean isSuccess() { return success; }
    public ResponseStatus getKind() { return kind; }
    public String getError() { return error; }
    public String getTitle() { return title; }
    public String getMessage() { return message; }
    public boolean isCancelable() { return cancelable; }
    public boolean isFinishable() { return finishable; }
}
