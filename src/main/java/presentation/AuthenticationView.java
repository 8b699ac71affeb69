package presentation;

import outcome.CaptureOutcome;

/** The face authentication screen as its presenter sees it. */
public interface AuthenticationView {
    void handleResult(CaptureOutcome result);
}
