package com.jalravik.rt.MorphoLite;

import java.nio.ByteBuffer;

/** The iris extraction's native result: the template array and the templates' qualities. */
public class Workaround {
	private final ByteBuffer buffer;
	private final int[] data;

	public Workaround(ByteBuffer buffer, int[] data) {
		this.buffer = buffer;
		this.data = data;
	}

	public ByteBuffer getBuffer() {
		return buffer;
	}

	public int[] getData() {
		return data;
	}
}
