/*
 * Maps image rotations to int codes 0, 1, 2 and 3 in declaration order, using the same counter
 * scheme as the other enums. toEnum converts a native code back to a constant.
 */
package com.jalravik.rt.MorphoLite;

public enum ImageOrientation {
	IMAGE_ORIENTATION_0,
	IMAGE_ORIENTATION_90,
	IMAGE_ORIENTATION_180,
	IMAGE_ORIENTATION_270
	;

	public static class Next {
		private static int next = 0;

		private Next() {}
	}

	ImageOrientation() {
		this.value = Next.next++;
	}

	ImageOrientation(int value) {
		this.value = value;
		Next.next = value + 1;
	}

	/**
	 * For example, toEnum(2) returns IMAGE_ORIENTATION_180, while toEnum(90) matches no code and
	 * throws IllegalArgumentException.
	 */
	public static ImageOrientation toEnum(int value)
	{
		ImageOrientation[] enumValues = ImageOrientation.class.getEnumConstants();
		if (value < enumValues.length && value >= 0) {
			ImageOrientation enumValue = enumValues[value];
			if (enumValue.value == value)
				return enumValue;
		}
		for (ImageOrientation enumValue : enumValues)
			if (enumValue.value == value)
				return enumValue;
		throw new IllegalArgumentException("No enum " + ImageOrientation.class + " with value " + value);
	}

	public final int getValue() { return value; }

	private final int value;
}
