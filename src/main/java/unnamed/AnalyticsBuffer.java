/*
 * Decodes a fixed 108-byte little-endian analytics record into an MfacsData value. Parser.parse
 * checks the length, wraps the array in a little-endian ByteBuffer, and publishes it through the
 * static buffer field with setBuffer. It then reads every field back through getBuffer at fixed
 * absolute offsets. That static field is the only state; every call shares it, and it holds the
 * buffer from the latest parse until setBuffer is called again. The layout is an int at 0,
 * one-byte flags at 4 to 24, three raw bytes at 25 to 27 and twenty floats from 28 to 104.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import kotlin.jvm.internal.Intrinsics;

/**
 * Every member is static and the class is abstract, so it is used through its static accessors and
 * PARSER rather than through instances.
 */
public abstract class AnalyticsBuffer {
    /**
     * Null until the first parse or a setBuffer(null) call; parse writes it and then reads it
     * back, so a value set in between would change which bytes are read.
     */
    private static ByteBuffer buffer;
    /**
     * Built through the byte constructor, whose argument is ignored; parse is static, so callers
     * can decode without this instance.
     */
    public static final AnalyticsBuffer.Parser PARSER = new AnalyticsBuffer.Parser((byte) 0);

    /**
     * Returns the shared buffer as is, including null before any parse.
     */
    public static final ByteBuffer getBuffer() {
        return buffer;
    }

    /**
     * Replaces the shared buffer with no check; parse calls this once, before its first read.
     */
    public static final void setBuffer(ByteBuffer newBuffer) {
        buffer = newBuffer;
    }

    /**
     * Holds no state of its own; parse works only on its argument and the outer static buffer.
     */
    public static final class Parser {
        /**
         * Reads each field with absolute get calls, which neither use nor move the buffer's
         * position, so the order of the reads has no effect on the values.
         */
        public static MfacsData parse(byte[] data) {
            // Rejects a null array with an exception before the length is read.
            Intrinsics.checkParameterIsNotNull(data, "data");
            // The length must match exactly. Adding or moving a field means changing this check,
            // the offsets below and the MfacsData constructor together.
            if (data.length != 108) {
                // Thrown before setBuffer, so an array of any other length, including an empty
                // one, leaves the previously shared buffer unchanged.
                throw new IllegalStateException("Analytics data should be 108 bytes long");
            } else {
                // Little-endian order: bytes 01 00 00 00 at offset 0 decode as version 1, not
                // 16777216.
                ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                Intrinsics.checkExpressionValueIsNotNull(buffer, "ByteBuffer.wrap(data).or\u2026(ByteOrder.LITTLE_ENDIAN)");
                // Publishes the buffer through the static field; every read below fetches it back
                // through getBuffer instead of using the local.
                AnalyticsBuffer.setBuffer(buffer);
                ByteBuffer current = AnalyticsBuffer.getBuffer();
                // Fails with an UninitializedPropertyAccessException if the shared field is null
                // at this point; the same check follows each read below.
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buffer");
                }

                // Offset 0, four bytes: a signed 32-bit int.
                int version = current.getInt(0);
                current = AnalyticsBuffer.getBuffer();
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buffer");
                }

                // Offsets 4 to 24 each hold one flag byte; any nonzero value, such as 0x01 or
                // 0xFF, reads as true, and only 0x00 reads as false.
                boolean colorTrackingSuccess = current.get(4) != 0;
                current = AnalyticsBuffer.getBuffer();
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buffer");
                }

                boolean depthTrackingSuccess = current.get(5) != 0;
                current = AnalyticsBuffer.getBuffer();
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buffer");
                }

                boolean colorFrameLuma = current.get(6) != 0;
                current = AnalyticsBuffer.getBuffer();
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buffer");
                }

                boolean infraredFrameLuma = current.get(7) != 0;
                current = AnalyticsBuffer.getBuffer();
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buffer");
                }

                boolean backlight = current.get(8) != 0;
                current = AnalyticsBuffer.getBuffer();
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buffer");
                }

                boolean foreLight = current.get(9) != 0;
                current = AnalyticsBuffer.getBuffer();
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buffer");
                }

                boolean shortEye = current.get(10) != 0;
                current = AnalyticsBuffer.getBuffer();
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buffer");
                }

                boolean closedEyes = current.get(11) != 0;
                current = AnalyticsBuffer.getBuffer();
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buffer");
                }

                boolean faceRolled = current.get(12) != 0;
                current = AnalyticsBuffer.getBuffer();
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buffer");
                }

                boolean faceUpDown = current.get(13) != 0;
                current = AnalyticsBuffer.getBuffer();
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buffer");
                }

                boolean faceTurned = current.get(14) != 0;
                current = AnalyticsBuffer.getBuffer();
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buffer");
                }

                boolean nearFar = current.get(15) != 0;
                current = AnalyticsBuffer.getBuffer();
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buffer");
                }

                boolean eulerAngles = current.get(16) != 0;
                current = AnalyticsBuffer.getBuffer();
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buffer");
                }

                boolean faceNotCentered = current.get(17) != 0;
                current = AnalyticsBuffer.getBuffer();
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buffer");
                }

                boolean thresholdsBl = current.get(18) != 0;
                current = AnalyticsBuffer.getBuffer();
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buffer");
                }

                boolean thresholdDepthTsode = current.get(19) != 0;
                current = AnalyticsBuffer.getBuffer();
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buffer");
                }

                boolean thresholdDsode = current.get(20) != 0;
                current = AnalyticsBuffer.getBuffer();
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buffer");
                }

                boolean depthMapRangeStd = current.get(21) != 0;
                current = AnalyticsBuffer.getBuffer();
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buffer");
                }

                boolean liveness = current.get(22) != 0;
                current = AnalyticsBuffer.getBuffer();
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buffer");
                }

                boolean depthFreezes = current.get(23) != 0;
                current = AnalyticsBuffer.getBuffer();
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buffer");
                }

                boolean depthEdges = current.get(24) != 0;
                current = AnalyticsBuffer.getBuffer();
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buffer");
                }

                // Offsets 25 to 27 are passed on as raw signed bytes, so a stored 0xC8 arrives as
                // -56, not 200.
                byte depthRangeAvg = current.get(25);
                current = AnalyticsBuffer.getBuffer();
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buffer");
                }

                byte depthRangeStddev = current.get(26);
                current = AnalyticsBuffer.getBuffer();
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buffer");
                }

                byte edges = current.get(27);
                current = AnalyticsBuffer.getBuffer();
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buffer");
                }

                // Offsets 28 to 104 hold twenty four-byte IEEE 754 floats at a stride of 4; the
                // first starts right after the three raw bytes.
                float very_light = current.getFloat(28);
                current = AnalyticsBuffer.getBuffer();
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buffer");
                }

                float in_roi = current.getFloat(32);
                current = AnalyticsBuffer.getBuffer();
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buffer");
                }

                float out_roi = current.getFloat(36);
                current = AnalyticsBuffer.getBuffer();
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buffer");
                }

                float missing = current.getFloat(40);
                current = AnalyticsBuffer.getBuffer();
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buffer");
                }

                float ultra_dark = current.getFloat(44);
                current = AnalyticsBuffer.getBuffer();
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buffer");
                }

                float DEPTH_ROLLING = current.getFloat(48);
                current = AnalyticsBuffer.getBuffer();
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buffer");
                }

                float DEPTH_BACKING = current.getFloat(52);
                current = AnalyticsBuffer.getBuffer();
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buffer");
                }

                float DEPTH_ROLL_OUT_IN = current.getFloat(56);
                current = AnalyticsBuffer.getBuffer();
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buffer");
                }

                float DEPTH_ROLL_OUT = current.getFloat(60);
                current = AnalyticsBuffer.getBuffer();
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buffer");
                }

                float DEPTH_ROLL_WRONG = current.getFloat(64);
                current = AnalyticsBuffer.getBuffer();
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buffer");
                }

                float DEPTH_ROLL_DECREASING = current.getFloat(68);
                current = AnalyticsBuffer.getBuffer();
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buffer");
                }

                float DEPTH_ROLL_INCREASING = current.getFloat(72);
                current = AnalyticsBuffer.getBuffer();
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buffer");
                }

                float DEPTH_BACKING_OUT_IN = current.getFloat(76);
                current = AnalyticsBuffer.getBuffer();
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buffer");
                }

                float DEPTH_BACKING_OUT = current.getFloat(80);
                current = AnalyticsBuffer.getBuffer();
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buffer");
                }

                float TURNING_OUT = current.getFloat(84);
                current = AnalyticsBuffer.getBuffer();
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buffer");
                }

                float TURNING_OUT_IN = current.getFloat(88);
                current = AnalyticsBuffer.getBuffer();
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buffer");
                }

                float TURNING_WRONG = current.getFloat(92);
                current = AnalyticsBuffer.getBuffer();
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buffer");
                }

                float TURNING_INCREASING = current.getFloat(96);
                current = AnalyticsBuffer.getBuffer();
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buffer");
                }

                float TURNING_DECREASING = current.getFloat(100);
                current = AnalyticsBuffer.getBuffer();
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buffer");
                }

                // This last float spans offsets 104 to 107, so the record ends exactly at byte
                // 108, the length checked above.
                float depthRangeInner = current.getFloat(104);
                // Forty-five values: 1 int, 21 flags, 3 bytes and 20 floats. Their order must
                // match the MfacsData constructor, because a swap of two same-typed values
                // still compiles.
                return new MfacsData(version, colorTrackingSuccess, depthTrackingSuccess, colorFrameLuma, infraredFrameLuma, backlight, foreLight, shortEye, closedEyes, faceRolled, faceUpDown, faceTurned, nearFar, eulerAngles, faceNotCentered, thresholdsBl, thresholdDepthTsode, thresholdDsode, depthMapRangeStd, liveness, depthFreezes, depthEdges, depthRangeAvg, depthRangeStddev, edges, very_light, in_roi, out_roi, missing, ultra_dark, DEPTH_ROLLING, DEPTH_BACKING, DEPTH_ROLL_OUT_IN, DEPTH_ROLL_OUT, DEPTH_ROLL_WRONG, DEPTH_ROLL_DECREASING, DEPTH_ROLL_INCREASING, DEPTH_BACKING_OUT_IN, DEPTH_BACKING_OUT, TURNING_OUT, TURNING_OUT_IN, TURNING_WRONG, TURNING_INCREASING, TURNING_DECREASING, depthRangeInner);
            }
        }

        /**
         * Ignores marker and delegates to the private constructor.
         */
        public Parser(byte marker) {
            this();
        }

        /**
         * Private, so outside code can get a Parser only through the byte constructor.
         */
        private Parser() {
        }
    }
}
