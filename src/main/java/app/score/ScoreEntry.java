package app.score;

/** A finger's score and the name of its result. */
public final class ScoreEntry {
    public final double score;
    public final String name;

    public ScoreEntry(double score, String name) {
        this.score = score;
        this.name = name;
    }

    @Override
    public String toString() {
        return name + ":" + score;
    }
}
