package app.challenge;

/** A cover that animates over the challenge while the scene changes. */
public interface ChallengeAnimation {
}
