package handlers;

/** The fragment component's side that injects VerificationCodeFragment (it has nothing to inject). */
public interface VerificationCodeInjector {
}
