/*
 * Presents a native fingerprint-template array as a java.util.List. Every get and size goes
 * through MLJNI, and each element is wrapped with this array as its container, so the element's
 * delete does not free array memory. After delete, pointer() throws IllegalStateException.
 */
package com.jalravik.rt.MorphoLite;

import java.nio.ByteBuffer;
import java.util.AbstractList;
import java.util.List;

class FingerPrintTemplateArray extends AbstractList<FingerPrintTemplate> {
	@Override
	public FingerPrintTemplate get(int index) {
		return new FingerPrintTemplate(MLJNI.FingerPrintTemplateArray_get(pointer(), index), this);
	}

	public ByteBuffer pointer() {
		ByteBuffer ptr = pointer;
		if (ptr == null) {
			throw new IllegalStateException();
		}
		return ptr;
	}
	public static ByteBuffer pointer(FingerPrintTemplateArray obj) { return obj == null ? null : obj.pointer(); }

	public FingerPrintTemplateArray(ByteBuffer ptr) { pointer = ptr; }

	/**
	 * Allocates a native array sized to the list, then copies each template's binary data and
	 * numeric format code in iteration order. For three templates, slots 0, 1 and 2 are filled.
	 * The returned object owns the native array until delete runs.
	 */
	public static FingerPrintTemplateArray create(List<FingerPrintTemplate> templates) {
		ByteBuffer ptr = MLJNI.new_FingerPrintTemplateArray(templates.size());
		FingerPrintTemplateArray result = new FingerPrintTemplateArray(ptr);
		int index = 0;
		for (FingerPrintTemplate tpl:  templates) {
			MLJNI.FingerPrintTemplateArray_setTemplate(ptr, index++, tpl.getTemplateBuffer(), tpl.getFormat().value());
		}
		return result;
	}

	public synchronized void delete() {
		ByteBuffer ptr = pointer;
		if(ptr != null) {
			MLJNI.delete_FingerPrintTemplateArray(ptr);
		}
		pointer = null;
	}

	@Override
	public void finalize() {
		delete();
	}

	@Override
	public int size() {
		return MLJNI.FingerPrintTemplateArray_size(pointer());
	}

	private ByteBuffer pointer;
}
