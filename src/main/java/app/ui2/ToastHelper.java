package app.ui2;

import android.app.Activity;
import android.widget.Toast;

/**
 * Clase con funciones útiles para el despliegue de toasts.
 */
public abstract class ToastHelper {
    /**
     * Función para mostrar un simple toast.
     *
     * @param activity    actividad sobre la cual desplegar.
     * @param text        texto a mostrar.
     * @param displayTime no se utiliza; el toast siempre se muestra con duración larga.
     */
    public static void showToast(Activity activity, String text, int displayTime) {
        // Toast.makeText needs a thread with a Looper, which in practice means the main thread.
        Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
    }
}
