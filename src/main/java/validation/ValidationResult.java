package validation;

/** A check's outcome: valid, or the title and message that say why not. */
public final class ValidationResult {
    public String title;
    public String message;
    public boolean valid;

    public ValidationResult(String title, String message, boolean valid) {
        this.title = title;
        this.message = message;
        this.valid = valid;
    }
}
