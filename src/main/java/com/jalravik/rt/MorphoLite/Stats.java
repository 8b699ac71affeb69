package com.jalravik.rt.MorphoLite;

import java.nio.ByteBuffer;

public class Stats {
	private ByteBuffer pointer;
	private boolean owned;
	
	/**
	 * 
	 * @return the inner ByteBuffer of the object instance
	 */
	public ByteBuffer pointer() {
		if (pointer != null)
			return pointer;
		else
			throw new IllegalStateException();
	}
	
	/**
	 * Allocates a new native Stats object, which delete frees, whereas the other constructor wraps
	 * an existing pointer.
	 */
	public Stats() {
		pointer = MLJNI.new_Stats();
		owned = true;
	}
	
	public Stats(ByteBuffer pointer) {
		this.pointer = pointer;
	}
	
	public static ByteBuffer pointer(Stats p_Instance)
	{ return p_Instance == null ? null : p_Instance.pointer(); }
	
	public synchronized void delete() {
		if (pointer != null && owned) MLJNI.delete_Stats(pointer);
		pointer = null;
	}
	public void finalize() { delete(); }

	/**
	 * Both getters throw IllegalStateException once delete has run.
	 */
	public double getM_timeExtract() {
		return MLJNI.Stats_m_timeExtract_get(pointer());
	}

	public double getM_timeMatch() {
		return MLJNI.Stats_m_timeMatch_get(pointer());
	}
}
