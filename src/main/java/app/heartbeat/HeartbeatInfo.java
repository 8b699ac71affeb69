/*
 * Interface for choosing a heartbeat type from a string key, where each type carries a fixed int
 * code from 0 to 3.
 */
package app.heartbeat;

public interface HeartbeatInfo {
    enum HeartbeatType {
        NONE(0),
        SDK(1),
        GLOBAL(2),
        COMBINED(3);

        private final int code;

        HeartbeatType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    HeartbeatType getHeartbeatInfo(String userAgent);
}
