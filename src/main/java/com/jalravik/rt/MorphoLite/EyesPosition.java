package com.jalravik.rt.MorphoLite;

/** Positions of the two eyes of a face in an image. */
public class EyesPosition {
	private final float leftX;
	private final float leftY;
	private final float rightX;
	private final float rightY;

	public EyesPosition(float leftX, float leftY, float rightX, float rightY) {
		this.leftX = leftX;
		this.leftY = leftY;
		this.rightX = rightX;
		this.rightY = rightY;
	}
}
