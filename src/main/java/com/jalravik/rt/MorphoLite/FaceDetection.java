package com.jalravik.rt.MorphoLite;

/** A face found in an image: its eyes position and its detection value. */
public class FaceDetection {
	private final EyesPosition eyesPosition;
	private final float value;

	public FaceDetection(EyesPosition eyesPosition, float value) {
		this.eyesPosition = eyesPosition;
		this.value = value;
	}
}
