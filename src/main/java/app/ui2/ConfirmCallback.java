package app.ui2;

// Interfaz para tomar decisiones con base en el uso de dialogos
public interface ConfirmCallback {
    /**
     * The Continuar button in showAttemptsDialog always passes true.
     */
    void onConfirmed(boolean confirmed);
}
