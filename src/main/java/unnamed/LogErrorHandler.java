/*
 * A shared one-argument Kotlin function that ignores its argument and returns Unit;
 * AppLogger.flush passes it second.
 */
package unnamed;

final class LogErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
  public static final LogErrorHandler INSTANCE = new LogErrorHandler();

  @Override
  public final Object invoke(Object it) {
    return kotlin.Unit.INSTANCE;
  }

  LogErrorHandler() {
    super(1);
  }
}
