/*
 * Two-argument callback: invoke takes two objects and returns one object.
 */
package app.functions;

/**
 * @see Function1
 */
public interface Function2 extends kotlin.jvm.internal.FunctionBase {
    Object invoke(Object arg1, Object arg2);
}
