package com.jalravik.rt.MorphoLite;

import java.nio.ByteBuffer;

/** A native set of iris data in a Registration. */
public class IrisSet extends BiometricSet {
	public IrisSet(ByteBuffer pointer, Item container, long id) {
		super(pointer, container, id);
	}

	@Override
	public BiometricModality getType() {
		return BiometricModality.IRIS;
	}
}
