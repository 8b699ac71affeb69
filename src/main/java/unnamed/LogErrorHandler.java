package unnamed;

/**
 * Stateless singleton passed to logger.flush as its second callback. It ignores its argument.
 */
final class LogErrorHandler extends s9.k_2 implements r9.l {
  public static final LogErrorHandler INSTANCE = new LogErrorHandler();

  @Override
  public final Object invoke(Object it) {
    return h9.t_2.a;
  }

  LogErrorHandler() {
    super(1);
  }
}
