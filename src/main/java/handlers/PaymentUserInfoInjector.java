package handlers;

/** The fragment component's side that injects PaymentUserInfoFragment (it has nothing to inject). */
public interface PaymentUserInfoInjector {
}
