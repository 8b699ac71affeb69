package app.liveness;

import java.util.List;

/**
 * The liveness result that capture settings can carry: its samples.
 */
public interface LivenessResult {
    List getSamples();
}
