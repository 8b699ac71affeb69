package injection;

/** The progenitor name screen's injection point in its fragment component (it injects nothing). */
public interface ProgenitorNameFragmentInjector {
}
