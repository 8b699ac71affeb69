package sensitivedata;

/** Saves the session's sensitive data; the screens hold it. */
public class SaveSensitiveDataUseCase {
}
