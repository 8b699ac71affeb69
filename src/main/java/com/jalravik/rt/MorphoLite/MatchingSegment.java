package com.jalravik.rt.MorphoLite;

import java.nio.ByteBuffer;

/** A segment of a MatchingResultGroup, over memory owned by its result. */
public class MatchingSegment {
	private final ByteBuffer pointer;

	public MatchingSegment(ByteBuffer pointer) {
		this.pointer = pointer;
	}
}
