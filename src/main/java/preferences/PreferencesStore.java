package preferences;

/** Injected into the splash view model, which calls none of its members yet. */
public final class PreferencesStore {
}
