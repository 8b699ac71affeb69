/*
 * Presents a native iris-template array as a java.util.List and optionally carries an int quality
 * array received from the extractor. Each get wraps the native element with this array as
 * container. When qualities exist, the same array is passed to every element, so all templates
 * from one array report the same scores.
 */
package com.jalravik.rt.MorphoLite;

import java.nio.ByteBuffer;
import java.util.AbstractList;

class IrisTemplateArray extends AbstractList<IrisTemplate> {
	@Override
	public IrisTemplate get(int index) {
		// Without cached qualities, each element reads its scores from native code instead.
		if (m_ia_Qualities == null) { return new IrisTemplate(MLJNI.IrisTemplateArray_get(pointer(), index), this); }
		else { return new IrisTemplate(MLJNI.IrisTemplateArray_get(pointer(), index), this, m_ia_Qualities); }
	}
	
	public ByteBuffer pointer() {
		ByteBuffer ptr = m_o_Pointer;
		if(ptr == null) { throw new IllegalStateException(); }
		return ptr;
	}

	public static ByteBuffer pointer(IrisTemplateArray obj) { return obj == null ? null : obj.pointer(); }

	public IrisTemplateArray(ByteBuffer ptr) { 
		m_o_Pointer = ptr; 
		m_ia_Qualities = null;
	}

	public IrisTemplateArray(ByteBuffer ptr, int[] qualities) {
		m_o_Pointer = ptr;
		m_ia_Qualities = qualities;
	}

	/**
	 * After delete, pointer() throws IllegalStateException, so get and size fail from then on.
	 */
	public synchronized void delete() {
		ByteBuffer ptr = m_o_Pointer;
		if (ptr != null) { MLJNI.delete_IrisTemplateArray(ptr); }
		m_o_Pointer = null;
		m_ia_Qualities = null;
	}

	@Override
	public void finalize() { delete(); }

	@Override
	public int size() { return MLJNI.IrisTemplateArray_size(pointer()); }

	private ByteBuffer m_o_Pointer;
	private int[] m_ia_Qualities;
}
