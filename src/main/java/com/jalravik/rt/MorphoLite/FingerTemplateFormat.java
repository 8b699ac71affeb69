/*
 * Lists fingerprint template formats, each with an int code that the native layer exchanges
 * through value() and valueOf(int). The codes come from a shared counter in Next. A constant given
 * an explicit code resets the counter, and each following constant takes the next number.
 */
package com.jalravik.rt.MorphoLite;

public enum FingerTemplateFormat
{
	/**
	 * Codes run 0 to 10 up to ISO_19794_2_2011, 0x1000 to 0x1003 for CFV to PKLITE, and 0x2000 to
	 * 0x2003 for BIOSCRYPT to PKCOMPV2_NORM.
	 */
	ANSI_378(0x00000),
	MINEX_A,
	AAMVA,
	ISO_19794_2,
	ISO_19794_2_NS,
	ISO_19794_2_CS,
	DIN_V66400_CS,
	ILO_FMR,
	GA_774,
	ANSI_378_2009,
	ISO_19794_2_2011,

	CFV(0x01000),
	PKMAT,
	PKCOMPV2,
	PKLITE,

	BIOSCRYPT(0x02000),
	PKCOMPV1,
	PKMAT_NORM,
	PKCOMPV2_NORM,
	;

	/**
	 * The ordinal shortcut works for codes 0 to 10. For 12, ordinal 12 is PKMAT with code 0x1001,
	 * so the loop scans, finds no match and throws. For 0x1001 the shortcut is skipped because the
	 * code exceeds the 19 constants, and the scan returns PKMAT.
	 */
	public static FingerTemplateFormat valueOf(int value)
    {
        FingerTemplateFormat[] enumValues = FingerTemplateFormat.class.getEnumConstants();
        if (value < enumValues.length && value >= 0) {
            FingerTemplateFormat enumValue = enumValues[value];
            if (enumValue.value == value)
                return enumValue;
        }
        for (FingerTemplateFormat enumValue : enumValues)
            if (enumValue.value == value)
                return enumValue;
        throw new IllegalArgumentException("No enum " + FingerTemplateFormat.class +
            " with value " + value);
    }

	public final int value() {
		return value;
	}

    public static class Next {
        private static int next = 0;

        private Next() {}
    }

    FingerTemplateFormat() {
        this.value = Next.next++;
    }

    FingerTemplateFormat(int value) {
        this.value = value;
        Next.next = value + 1;
    }

   	FingerTemplateFormat(FingerTemplateFormat that)
    {
        this.value = that.value;
        Next.next = this.value + 1;
    }

	private final int value;
}
