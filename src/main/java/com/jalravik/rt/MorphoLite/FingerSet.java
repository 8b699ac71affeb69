package com.jalravik.rt.MorphoLite;

import java.nio.ByteBuffer;

/** A native set of finger data in a Registration. */
public class FingerSet extends BiometricSet {
	public FingerSet(ByteBuffer pointer, Item container, long id) {
		super(pointer, container, id);
	}

	@Override
	public BiometricModality getType() {
		return BiometricModality.FRICTIONRIDGE;
	}
}
