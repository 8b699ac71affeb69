package util;

import java.util.Date;

/** A date that is stored through its toString and read back by DateParser. */
public class PersistedDate extends Date {
    public PersistedDate(long time) {
        super(time);
    }
}
