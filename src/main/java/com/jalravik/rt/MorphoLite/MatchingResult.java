package com.jalravik.rt.MorphoLite;

import java.nio.ByteBuffer;
import java.util.AbstractList;
import java.util.List;

public class MatchingResult
{
	/**
	 * The index and score are boxed copies of the constructor values.
	 */
	public static class MatchingResultVur
	{
		public boolean isHit;
		public Long bestIndex;
		public Long bestScore;
		public MatchingResultVur(boolean bIsHit, long bestIndex, long bestScore)
		{
			this.isHit = bIsHit;
			this.bestIndex = bestIndex;
			this.bestScore = bestScore;
		}
	}

	/// \brief Container for the candidates of a search.
	private ByteBuffer pointer;

	private ByteBuffer getPointer()
	{
		if (pointer == null)
			throw new IllegalStateException();
		return pointer;
	}
	public static ByteBuffer pointer(MatchingResult o) {
		return o == null ? null : o.getPointer();
	}

	///
	/// Delete the C++ allocated memory.
	///
	public synchronized void delete()
	{
		if (pointer != null) {
			// Candidates and groups taken from this result point into the memory freed here.
			MLJNI.delete_MatchingResult(getPointer());
			pointer = null;
		}
	}

	@Override
	public void finalize()
	{
		delete();
	}

	/// \brief Retrieve the score of a result.
	/// \return the score of this result
	public long getScore()
	{
		return MLJNI.MatchingResult_getScore(getPointer());
	}
	
	/// \brief Retrieve the number of the candidates found.
	/// \return the number of candidates
	public long getCandidateCount()
	{
		return MLJNI.MatchingResult_getCandidateCount(getPointer());
	}

	/// \brief Retrieve the candidates
	/// \param index the nth cnadidate to retrieve
	/// \return the specified candidate
	public MatchingCandidate getCandidate(long index)
	{
		ByteBuffer candidatePtr = MLJNI.MatchingResult_getCandidate(getPointer(), index);		
		// Passes this result as container so the candidate keeps it alive.
		return candidatePtr == null ? null : new MatchingCandidate(candidatePtr, this);
	}
	
	/// \brief Retrieve the DIAG information.
	/// \return the diagnostic data
	public byte[] getDiag()
	{
		return MLJNI.MatchingResult_getDiag(getPointer());
	}
	
	/// \brief Retrieve the searchPin of the result.
	/// \return the searchPin of this result
	public String getSearchPin()
	{
		return MLJNI.MatchingResult_getSearchPin(getPointer());
	}


	public List<MatchingCandidate> getCandidates()
	{
		// Live view: no list is copied, each get builds a new candidate, and the size is truncated
		// to int.
		return new AbstractList<MatchingCandidate>() {
			@Override
			public MatchingCandidate get(int index) {
				return getCandidate(index);
			}
			@Override
			public int size() {
				return (int) getCandidateCount();
			}
		};
	}
	public MatchingResult(ByteBuffer pointer)
	{
		this.pointer = pointer;
	}
}
