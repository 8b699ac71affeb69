package unnamed;

/**
 * Stateless singleton passed to logger.flush as its first callback.
 */
final class LogFlushAction extends s9.k_2 implements r9.a_2 {
  public static final LogFlushAction INSTANCE = new LogFlushAction();

  @Override
  public final Object invoke() {
    return h9.t_2.a;
  }

  LogFlushAction() {
    super(0);
  }
}
