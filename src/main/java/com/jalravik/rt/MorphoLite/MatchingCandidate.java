package com.jalravik.rt.MorphoLite;

import java.nio.ByteBuffer;
import java.util.AbstractList;
import java.util.List;

/// \brief A candidate of a MatchingResult.
public class MatchingCandidate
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
	public static ByteBuffer pointer(MatchingCandidate o) {
		return o == null ? null : o.pointer();
	}
	/**
	 * Holding the container keeps it reachable, so its finalizer cannot free the native memory
	 * while this candidate is in use.
	 */
	MatchingResult container;
	public MatchingCandidate(ByteBuffer pointer, MatchingResult container)
	{
		this.pointer = pointer;
		this.container = container;
	}

	///
	/// Drops the reference to the native structure, which is owned by the container.
	///
	public synchronized void delete()
	{
		// Only clears the reference; freeing is left to the container.
		pointer = null;
	}

	@Override
	public void finalize()
	{
		delete();
	}


	/// \brief Retrieve the score of a candidate.
	/// \return the score of this candidate
	public long getScore()
	{
		return MLJNI.MatchingCandidate_getScore(pointer());
	}

	/// \brief Retrieve the number of the group of segments
	/// \return the number of groups
	public long getGroupCount()
	{
		return MLJNI.MatchingCandidate_getGroupCount(pointer());
	}

	/// \brief Retrieve the group of segments.
	/// \param index the nth group to retrieve
	/// \return the specified group
	public MatchingResultGroup getGroup(long index)
	{
		// A group shares this candidate's container, so it stays valid exactly as long as the
		// candidate.
		ByteBuffer groupPtr = MLJNI.MatchingCandidate_getGroup(pointer(), index);
		return groupPtr == null ? null : new MatchingResultGroup(groupPtr, container);
	}

	/// \brief Retrieve the pin found with a successful match.
	/// \return the pin of the matching candidate.
	public String getPin()
	{
		return MLJNI.MatchingCandidate_getPin(pointer());
	}

	public List<MatchingResultGroup> getGroups()
	{
		// Live view: each get asks the native side and builds a new wrapper, and size is the
		// native count truncated to int.
		return new AbstractList<MatchingResultGroup>() {
			@Override
			public MatchingResultGroup get(int index) {
				return getGroup(index);
			}
			@Override
			public int size() {
				return (int) getGroupCount();
			}
		};
	}
}
