package scene;

/** How far the challenge is: started, its targets and those done. */
public final class ChallengeProgress {
    public boolean started;
    public int targetCount;
    public int completedCount;
}
