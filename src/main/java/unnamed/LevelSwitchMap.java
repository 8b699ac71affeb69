/*
 * Builds an ordinal-to-case table for switches over QualityLevel, mapping VERY_LOW through
 * VERY_HIGH to 1 through 5. Each write sits in its own try block, so a constant missing at run
 * time leaves its slot at 0 instead of failing class initialization.
 */
package unnamed;

import app.quality.QualityLevel;

/**
 * Ordinal lookup table used by switches over {@link QualityLevel}.
 */
public abstract class LevelSwitchMap {
    public static final int[] $SwitchMap$quality$QualityLevel = new int[QualityLevel.values().length];

    static {
        try {
            $SwitchMap$quality$QualityLevel[QualityLevel.VERY_LOW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$quality$QualityLevel[QualityLevel.LOW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$quality$QualityLevel[QualityLevel.MEDIUM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$quality$QualityLevel[QualityLevel.HIGH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$quality$QualityLevel[QualityLevel.VERY_HIGH.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
