/*
 * Presents a native face-template array as a java.util.List whose size and elements are fetched
 * through MLJNI on each call. Each element is wrapped with this array as its container, so
 * deleting the element leaves the native memory to the array. Once delete has run, pointer()
 * throws IllegalStateException, so any later list access fails.
 */
package com.jalravik.rt.MorphoLite;

import java.nio.ByteBuffer;
import java.util.AbstractList;

class FaceTemplateArray extends AbstractList<FaceTemplate> {
	public FaceTemplateArray(ByteBuffer ptr) { m_o_Pointer = ptr; }
	
	@Override
	public FaceTemplate get(int index) { return new FaceTemplate(MLJNI.FaceTemplateArray_get(pointer(), index), this); }

	public ByteBuffer pointer() { 
        ByteBuffer ptr = m_o_Pointer;
        if (ptr == null) throw new IllegalStateException();
        return ptr; 
	}
	/**
	 * Maps a null array to a null pointer so that callers can pass an optional array to native
	 * code.
	 */
	public static ByteBuffer pointer(FaceTemplateArray obj) { return obj == null ? null : obj.pointer(); }
	public synchronized void delete() { 
        if (m_o_Pointer != null) MLJNI.delete_FaceTemplateArray(pointer()); 
        m_o_Pointer = null; 
    }

	@Override
	public void finalize() { delete(); }

	@Override
	public int size() { return MLJNI.FaceTemplateArray_size(pointer()); }
	private ByteBuffer m_o_Pointer;
}
