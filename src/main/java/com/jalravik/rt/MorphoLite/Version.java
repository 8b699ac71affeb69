package com.jalravik.rt.MorphoLite;

/** The native library's version: major, minor and patch numbers. */
public class Version {
	private final int[] numbers;

	public Version(int[] numbers) {
		this.numbers = numbers;
	}

	public int getMajor() {
		return numbers[0];
	}

	public int getMinor() {
		return numbers[1];
	}

	public int getPatch() {
		return numbers[2];
	}
}
