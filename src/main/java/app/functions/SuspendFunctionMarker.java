/*
 * Empty marker interface that only extends FunctionBase, adding no members.
 */
package app.functions;

public interface SuspendFunctionMarker extends kotlin.jvm.internal.FunctionBase {
}
