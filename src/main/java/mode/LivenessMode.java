package mode;

/** How the face capture checks liveness: an active challenge or passively. */
public enum LivenessMode {
    ACTIVE,
    PASSIVE
}
