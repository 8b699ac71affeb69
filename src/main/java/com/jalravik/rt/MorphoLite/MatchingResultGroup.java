package com.jalravik.rt.MorphoLite;

import java.nio.ByteBuffer;
import java.util.AbstractList;
import java.util.List;

/// \brief Represents a group of segments in a MatchingResult.
public class MatchingResultGroup
{
	/**
	 * Points into memory owned by the container MatchingResult, never freed here.
	 */
	private ByteBuffer pointer;
	public ByteBuffer pointer()
	{
		if (pointer == null)
			throw new IllegalStateException();
		return pointer;
	}
	public static ByteBuffer pointer(MatchingResultGroup o) {
		return o == null ? null : o.pointer();
	}
	/**
	 * Keeps the owning result reachable while this group is used.
	 */
	MatchingResult container;
	public MatchingResultGroup(ByteBuffer pointer, MatchingResult container)
	{
		this.pointer = pointer;
		this.container = container;
	}

	///
	/// Drops the reference to the native structure, which is owned by the container.
	///
	public synchronized void delete()
	{
		// Only clears the reference; the container frees the memory.
		pointer = null;
	}

	@Override
	public void finalize()
	{
		delete();
	}


	/// \brief Get the biometry of a MatchingResultGroup
	/// \return The biometry.
	public BiometricModality getBiometry()
	{
		return BiometricModality.valueOf(MLJNI.MatchingResultGroup_getBiometry(pointer()));
	}

	/// \brief Get the segments of the group as a list.
	/// \return The segments.
	public List<MatchingSegment> getSegments()
	{
		// Live view: each access goes to the native side, and size is truncated to int.
		return new AbstractList<MatchingSegment>() {
			@Override
			public MatchingSegment get(int index) {
				return getSegment(index);
			}
			@Override
			public int size() {
				return (int) getSegmentCount();
			}
		};
	}

	public long getScore()
	{
		return MLJNI.MatchingResultGroup_getScore(pointer());
	}

	/// \brief Retrieve a specific segment.
	/// \param index the segment to retrieve
	/// \return the segment
	public MatchingSegment getSegment(long index)
	{
		ByteBuffer segmentPtr = MLJNI.MatchingResultGroup_getSegment(pointer(), index);
		return segmentPtr == null ? null : new MatchingSegment(segmentPtr);
	}

	/// \brief Get the number of segments in the group
	/// \return The number of segments.
	public long getSegmentCount()
	{
		return MLJNI.MatchingResultGroup_getSegmentCount(pointer());
	}

}
