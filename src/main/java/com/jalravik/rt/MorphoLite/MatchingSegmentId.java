/*
 * Copies a segment's registration id, set id and location out of a native structure into final
 * fields once, at construction, so the getters never call native code again.
 */
package com.jalravik.rt.MorphoLite;

import java.nio.ByteBuffer;

/// \brief Represents a segment position inside the fingerprint, iris or face.
public class MatchingSegmentId
{
	private final long registrationId;
	private final long setId;
	private final BiometricLocation position;
	
	public long getRegistrationId()
	{
		return registrationId;
	}
	public long getSetId()
	{
		return setId;
	}
	public BiometricLocation getPosition()
	{
		return position;
	}

	public MatchingSegmentId(ByteBuffer p)
	{
		if (p != null) {
			registrationId = MLJNI.MatchingSegmentId_RegistrationId_get(p);
			setId = MLJNI.MatchingSegmentId_SetId_get(p);
			position = BiometricLocation.valueOf(MLJNI.MatchingSegmentId_position_get(p));
		} else {
			// A null buffer gives registration 0, set 0 and IRIS_UNKNOWN.
			registrationId = 0;
			setId = 0;
			position = BiometricLocation.IRIS_UNKNOWN;
		}
	}
}
