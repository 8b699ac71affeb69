package app.ui2;

/**
 * Clase con funciones útiles para el despliegue de las configuraciones de tiempo de compilación.
 */
public abstract class FeatureFlags {
    /**
     * Función para obtener el estado de la configuración.
     *
     * @return valor de la configuración.
     */
    public static boolean isFeatureEnabled() {
        // The Boolean is unboxed on return. The value comes from a fixed constant, so nothing can
        // toggle it at runtime.
        Boolean defaultValue = getDefaultFlag();
        return defaultValue;
    }

    /**
     * Función para obtener el valor fijo de la configuración.
     *
     * @return siempre falso.
     */
    private static boolean getDefaultFlag() {
        Boolean defaultValue = false;
        return defaultValue;
    }
}
