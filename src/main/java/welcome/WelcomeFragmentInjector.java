package welcome;

/** The fragment component's side that injects WelcomeFragment (it has nothing to inject). */
public interface WelcomeFragmentInjector {
}
