package app.outcome;

/** A result that carries an Outcome. */
public interface StatusListener {
}
