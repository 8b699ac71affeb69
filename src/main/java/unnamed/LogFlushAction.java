/*
 * A shared no-argument Kotlin function that does nothing and returns Unit; AppLogger.flush passes
 * it first.
 */
package unnamed;

final class LogFlushAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
  public static final LogFlushAction INSTANCE = new LogFlushAction();

  @Override
  public final Object invoke() {
    return kotlin.Unit.INSTANCE;
  }

  LogFlushAction() {
    super(0);
  }
}
