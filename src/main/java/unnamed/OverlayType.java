/*
 * Lists overlay kinds, each tied to an integer mscValue, and at class load builds a private map
 * from that value back to the constant's name.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public enum OverlayType {
    MSC_OVERLAY_EYES(198147),
    MSC_OVERLAY_FACE(198148),
    MSC_OVERLAY_FP(198151),
    MSC_OVERLAY_MRZ(198149),
    MSC_OVERLAY_DOC(198150);

    public final int mscValue;
    private static final Map<Integer, String> int2enum;

    private OverlayType(int mscValue) {
        this.mscValue = mscValue;
    }

    static {
        Map<Integer, String> map = new HashMap<>();
        int2enum = map;
        OverlayType[] types = values();
        int index = 0;

        for(int count = types.length; index < count; ++index) {
            OverlayType it = types[index];
            // The five values are distinct, so each put adds a new entry; a repeated value would
            // keep only the later constant's name.
            int2enum.put(it.mscValue, it.name());
        }

    }
}
