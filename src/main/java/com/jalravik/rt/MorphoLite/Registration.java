/*
 * Wraps a native registration and keeps Java wrappers for the face, finger and iris sets added to
 * it, keyed by id in insertion order. Each add call creates the set natively, wraps it with the
 * shared container and records it, so lookups by id or by position read only this map.
 */
package com.jalravik.rt.MorphoLite;

import java.nio.ByteBuffer;
import java.util.LinkedHashMap;

public class Registration 
{	
	private ByteBuffer pointer;
	/**
	 * Re-adding an existing id replaces the wrapper but keeps its original position, so getNbSet
	 * does not grow.
	 */
	LinkedHashMap<Long, BiometricSet> sets = new LinkedHashMap<Long, BiometricSet>();
	protected Item container;
	private long id;
	private AlphaFilterSet alphaFilters;
	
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

	static public ByteBuffer pointer(Registration p_Instance) {
		return p_Instance == null ? null : p_Instance.pointer();
	}
	
	public Registration(ByteBuffer p_Ptr,long id, Item p_Container) { 
		pointer = p_Ptr;
		container=p_Container;
		this.id = id;
	}
	
	public FaceSet addFaceSet(long id) {
		BiometricSet to_be_returned = new FaceSet(MLJNI.Registration_addFaceSet(pointer(),id), container,id );
		sets.put(id, to_be_returned);
		return (FaceSet)to_be_returned;
	}
	
	public FingerSet addFingerSet(long id) {
		BiometricSet to_be_returned = new FingerSet(MLJNI.Registration_addFingerSet(pointer(),id), container,id );
		sets.put(id, to_be_returned);
		return (FingerSet)to_be_returned;
	}
	
	public IrisSet addIrisSet(long id) {
		BiometricSet to_be_returned = new IrisSet(MLJNI.Registration_addIrisSet(pointer(),id), container, id);
		sets.put(id, to_be_returned);
		return (IrisSet)to_be_returned;
	}
	
	public void delete()
	{
		// Drops only Java references; later calls that need pointer() throw IllegalStateException.
		pointer = null;
		container = null;
		alphaFilters = null;
	}	
	
	public BiometricSet findBiometricSetById(long id){
		if (sets.containsKey(id)){
			return sets.get(id);
		}
		return null;
	}
	
	public AlphaFilterSet getAlphaFilters()
	{
		// Created once on first call and cached until delete.
		if(alphaFilters == null) {		
			alphaFilters = new AlphaFilterSet(MLJNI.Registration_getAlphaFilters(pointer()), container);
		}
		
		return alphaFilters;
	}
	
	public BiometricSet getBiometricSet(long p_ui_Ind) {
		long index = 0;
		// Walks in insertion order; a negative or too large index returns null.
		for (BiometricSet set: sets.values()){
			if (index++ == p_ui_Ind)
				return set;
		}
		return null;
	}

	public long getId() {
		return this.id;
	}
	
	public long getNbSet() {
		return sets.size();
	}
}
