package app.functions;

/**
 * Function taking one argument.
 */
public interface Function1 extends kotlin.jvm.internal.FunctionBase {
    /**
     * Argument and result are untyped Object, so callers must cast.
     */
    Object invoke(Object arg);
}
