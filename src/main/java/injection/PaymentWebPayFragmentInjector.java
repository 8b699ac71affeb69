package injection;

/** The fragment component's side that injects PaymentWebPayFragment (it has nothing to inject). */
public interface PaymentWebPayFragmentInjector {
}
