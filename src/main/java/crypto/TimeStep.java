package crypto;

import java.util.Date;

import errors.ErrorCode;
import exceptions.CryptoException;

/**
 * A count of 30-second time steps.
 */
public class TimeStep {
    private long steps;

    private TimeStep(long steps) {
        this.steps = steps;
    }

    /**
     * Creates a new TimeStep instance from the given four bytes.
     */
    public static TimeStep parse(byte[] data, int index, int len) throws CryptoException {
        if (len == 0) {
            return null;
        } else if (len != 4) {
            throw new CryptoException(ErrorCode.INVALID_DATA_LENGTH, "Invalid format");
        } else {
            long steps = 0L;
            steps = (long) ((data[index] & 255) << 24);
            steps |= (long) ((data[index + 1] & 255) << 16);
            steps |= (long) ((data[index + 2] & 255) << 8);
            steps |= (long) (data[index + 3] & 255);
            return new TimeStep(steps);
        }
    }

    /**
     * Converts the step count to a date.
     */
    public Date toDate() {
        return new Date(30000L * this.steps);
    }
}
