package com.jalravik.rt.MorphoLite;

import java.nio.ByteBuffer;

/** A native set of face data in a Registration. */
public class FaceSet extends BiometricSet {
	public FaceSet(ByteBuffer pointer, Item container, long id) {
		super(pointer, container, id);
	}

	@Override
	public BiometricModality getType() {
		return BiometricModality.FACE;
	}
}
