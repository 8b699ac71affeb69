package com.jalravik.rt.MorphoLite;

import java.nio.ByteBuffer;
import java.util.AbstractList;
import java.util.List;

/**
 * Container of pins
 */
class PinList {
	private ByteBuffer pointer;
	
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

	public static ByteBuffer pointer(PinList p_Instance) {
		return p_Instance == null ? null : p_Instance.pointer();
	}

	public PinList(ByteBuffer pointer) {
		this.pointer = pointer;
	}
	
	public synchronized void delete() {
		if (pointer != null) {
			MLJNI.delete_PinList(pointer);
			pointer = null;
		}
	}
	public void finalize() { delete(); }

	/**
	 * Getter
	 * @return number of pin in the list 
	 */
	public long getNumPin() {
		return MLJNI.PinList_getNumPin(pointer());
	}

	/**
	 * Getter
	 * @param p_index valid index of the pin
	 * @return value of the pin found at p_index position
	 */
	public String getPin(long p_index) {
		return MLJNI.PinList_getPin(pointer(), p_index);
	}
	
	/**
	 * This is a live, read-only view, not a snapshot. Each get and size call goes to the native
	 * list, and both throw IllegalStateException after delete.
	 */
	public List<String> getPins() {
		return new AbstractList<String>() {
			@Override
			public String get(int index) {
				return PinList.this.getPin(index);
			}

			@Override
			public int size() {
				// The native count is a long, narrowed to int for List.
				return (int) PinList.this.getNumPin();
			}
		};
	};
}
