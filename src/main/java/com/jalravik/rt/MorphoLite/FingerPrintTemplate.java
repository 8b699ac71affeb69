package com.jalravik.rt.MorphoLite;

import java.nio.ByteBuffer;

/**
 * Wraps a native fingerprint template. It owns the native object only when no container was given.
 */
public class FingerPrintTemplate extends BiometricTemplate {
	/**
	 * Immutable rectangle given by its centre point and its size.
	 */
	public static class Box {
		private int centerX;
		private int centerY;
		private int height;
		private int width;
		public Box(int centerX, int centerY, int width, int height) {
			this.centerX = centerX;
			this.centerY = centerY;
			this.width  = width;
			this.height = height;
		}
		public int getCenterX() { return centerX;  }
		public int getCenterY() { return centerY;  }
		public int getHeight()  { return height;   }
		public int getWidth()   { return width;    }
	}

	/*
	 * Storage of needed Ctors
	 * */

	public FingerPrintTemplate(MorphoLite morphoLite) {  this(MLJNI.new_FingerPrintTemplate(morphoLite.getPointer()), null); }

	public FingerPrintTemplate(ByteBuffer pointer, Object container) { super(pointer, container); }

	/**
	 *  Class destructor.
	 */
	@Override
	public synchronized void delete() {
		ByteBuffer ptr = m_o_Pointer;
		if (ptr != null) {
			// Only an uncontained template frees its native object. Both fields are cleared either
			// way, so a second delete() does nothing.
			if (m_o_Container == null)
				MLJNI.delete_FingerPrintTemplate(ptr, true);
			m_o_Container = null;
			m_o_Pointer = null;
		}
	}

	/**
	 * Internal finalizer.
	 */
	@Override
	public void finalize() {
		delete();
	}

	/**
	 * Return biometric modality
	 */
	@Override
	public BiometricModality getBiometry() {
		return BiometricModality.FRICTIONRIDGE;
	}

	/**
	 * Return the coder quality
	 */
	@Override
	public short getCoderQuality() {
		return MLJNI.FingerPrintTemplate_getCoderQuality(getPointer());
	}

	/**
	 * Getter of FingerPosition
	 */
	public BiometricLocation getFingerPosition() {
		// Throws IllegalArgumentException if the native value matches no BiometricLocation.
		return BiometricLocation.valueOf(MLJNI.FingerPrintTemplate_getFingerPosition(getPointer()));
	}

	/**
	 * Getter of Format
	 */
	public FingerTemplateFormat getFormat() {
		// Throws IllegalArgumentException if the native value matches no FingerTemplateFormat
		// constant.
		return FingerTemplateFormat.valueOf(MLJNI.FingerPrintTemplate_getFormat(getPointer()));
	}

	/*
	 * Getter of the MeanRidgeSpacing
	 */
	public float getMeanRidgeSpacing() {
		return MLJNI.FingerPrintTemplate_getMeanRidgeSpacing(getPointer());
	}

	/*
	 * Getter of the templateBuffer buffer
	 */
	@Override
	public byte[] getTemplateBuffer() {
		return MLJNI.FingerPrintTemplate_getBinaryData(getPointer());
	}

	/*
	 * Helpers for verify if field exist or not
	 */
	public boolean isCoderQualityPresent() {
		return MLJNI.FingerPrintTemplate_isCoderQualityPresent(getPointer());
	}

	/** Check if template is empty or not comparable. */
	@Override
	public boolean isEmpty() {
		return MLJNI.FingerPrintTemplate_isEmpty(getPointer());
	}

	/** Check if meanRidgeSpacing is present. */
	public boolean isMeanRidgeSpacingPresent() {
		return MLJNI.FingerPrintTemplate_isMeanRidgeSpacingPresent(getPointer());
	}

	/**
	 * Set the template buffer
	 */
	public void set(byte[] data, FingerTemplateFormat format) {
		if ( data == null ) {
			throw new IllegalArgumentException("Input Buffer should not be null ");
		}
		// format must be non-null. Only its numeric value() reaches the native call.
		MLJNI.FingerPrintTemplate_set(getPointer(), data, format.value());
	}

	/**
	 * The native pointers are exchanged together with their containers.
	 */
	public void swap(FingerPrintTemplate other) {
		ByteBuffer ptr = m_o_Pointer;
		m_o_Pointer = other.m_o_Pointer;
		other.m_o_Pointer = ptr;
		Object container = m_o_Container;
		m_o_Container = other.m_o_Container;
		other.m_o_Container = container;
	}
}
