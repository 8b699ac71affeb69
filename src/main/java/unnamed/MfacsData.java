package unnamed;

/**
 * The face analytics the engine reports (its 108-byte buffer, read by AnalyticsBuffer): the
 * version as major.minor.patch, and the result flags that a failed capture reports, which are the
 * buffer's first eight flags (res100 ... res150).
 */
public final class MfacsData {
    public final int major, minor, patch;
    public final boolean res100, res105, res108, res109, res112, res113, res114, res150;
    public final boolean[] flags;
    public final byte[] depth;
    public final float[] measures;

    public MfacsData(int version, boolean f0, boolean f1, boolean f2, boolean f3, boolean f4, boolean f5, boolean f6,
                     boolean f7, boolean f8, boolean f9, boolean f10, boolean f11, boolean f12, boolean f13,
                     boolean f14, boolean f15, boolean f16, boolean f17, boolean f18, boolean f19, boolean f20,
                     byte d0, byte d1, byte d2, float m0, float m1, float m2, float m3, float m4, float m5,
                     float m6, float m7, float m8, float m9, float m10, float m11, float m12, float m13,
                     float m14, float m15, float m16, float m17, float m18, float m19) {
        this.major = version >>> 16 & 0xff;
        this.minor = version >>> 8 & 0xff;
        this.patch = version & 0xff;
        this.flags = new boolean[]{f0, f1, f2, f3, f4, f5, f6, f7, f8, f9, f10, f11, f12, f13, f14, f15, f16, f17, f18, f19, f20};
        this.depth = new byte[]{d0, d1, d2};
        this.measures = new float[]{m0, m1, m2, m3, m4, m5, m6, m7, m8, m9, m10, m11, m12, m13, m14, m15, m16, m17, m18, m19};
        res100 = f0;
        res105 = f1;
        res108 = f2;
        res109 = f3;
        res112 = f4;
        res113 = f5;
        res114 = f6;
        res150 = f7;
    }
}
