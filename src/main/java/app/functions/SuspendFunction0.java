/*
 * Marker interface declaring nothing beyond what FunctionBase already provides.
 */
package app.functions;

public interface SuspendFunction0 extends kotlin.jvm.internal.FunctionBase {
}
