/*
 * Lists presets, each tied to an integer mscValue, and at class load builds a private map from
 * that value back to the constant's name.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public enum PresetType {
    MSC_PRESET_AUTHENT(65539),
    MSC_PRESET_B600(65543),
    MSC_PRESET_CODE(65537),
    MSC_PRESET_CUSTOM(65542),
    MSC_PRESET_ENROLL(65541),
    MSC_PRESET_TRACK(65538);

    public final int mscValue;
    private static final Map<Integer, String> int2enum;

    private PresetType(int mscValue) {
        this.mscValue = mscValue;
    }

    static {
        Map<Integer, String> map = new HashMap<>();
        int2enum = map;
        PresetType[] types = values();
        int index = 0;

        for(int count = types.length; index < count; ++index) {
            PresetType it = types[index];
            // The six values are distinct, so the map ends with one entry per constant; a repeated
            // value would overwrite the earlier name.
            int2enum.put(it.mscValue, it.name());
        }

    }
}
