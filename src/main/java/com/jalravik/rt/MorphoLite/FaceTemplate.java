/*
 * Wraps a face template held in one of two ways: by a native object reached through the pointer
 * and container kept in BiometricTemplate, or by a private copy of a MOC-format byte array. Every
 * query checks the byte array first. When the array is set, MLJNI is not called and a fixed
 * default comes back; otherwise the call goes through MLJNI with getPointer(). The container
 * decides ownership, and swap moves pointer, container and byte array together.
 */
package com.jalravik.rt.MorphoLite;

import java.nio.ByteBuffer;

public class FaceTemplate extends BiometricTemplate {
  /**
   * Storage of needed Ctors
   */

  public FaceTemplate() {
  	 this(MLJNI.new_FaceTemplate(), null);
  }

  public FaceTemplate (Format format, byte[] buffer) {
		super(null, null);
  	// Only MOC is accepted. The buffer is cloned so that later changes by the caller do not reach
  	// the stored bytes.
  	if ( format != Format.MOC ) throw new IllegalStateException();
		m_ba_MocTemplate = buffer.clone();
	}


  public FaceTemplate(ByteBuffer pointer, Object container) {
    super(pointer, container);
    m_ba_MocTemplate = null;
  }

  private FaceTemplate(byte[] buffer) {
		super(null, null);
		m_ba_MocTemplate = buffer.clone();
	}

  /*
   *  Template format
   */
  public enum Format {
  	MIMA(),
  	MOC () ;
  }

  /*
   * Eyes Positions
   */
  public EyesPosition getEyesPositions() {
  	EyesPosition result = null;
  	// A MOC-backed template has no native object to ask, so null is returned.
  	if ( m_ba_MocTemplate == null ) {
  		result = MLJNI.FaceTemplate_getEyesPosition(getPointer());
  	}
  	return result;
  }

	/**
	 *  Class destructor.
	 */
	@Override
	public synchronized void delete() {
		// The native object is freed only when no container holds it, because a container such as
		// FaceTemplateArray owns its elements' memory. The MOC bytes are dropped in either case.
		if (m_o_Pointer != null) {
			if (m_o_Container == null)
				MLJNI.delete_FaceTemplate(getPointer(), true);
			m_o_Container = null;
			m_o_Pointer = null;
		}
		m_ba_MocTemplate = null;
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
		return BiometricModality.FACE;
	}

  /**
   * Return the coder quality
   */
  @Override
  public short getCoderQuality() {
	  // Short.MIN_VALUE is the quality reported for a MOC-backed template, since no native quality
	  // exists for it.
	  short result = Short.MIN_VALUE;
  	if ( m_ba_MocTemplate == null ) {
  		result = MLJNI.FaceTemplate_getCoderQuality(getPointer());
  	}
  	return result;
  }

	/*
   * Getter of the templateBuffer buffer
   */
  @Override
  public byte[] getTemplateBuffer() {
  	byte[] result = m_ba_MocTemplate;
    if ( result == null ) {
      result = MLJNI.FaceTemplate_getBinaryData(getPointer());
    }
		else {
      // A copy is handed out so callers cannot alter the stored MOC bytes.
      result = result.clone();
    }
    return result;
	}

  /** Check if template is empty or not comparable. */
	@Override
	public boolean isEmpty() {
		boolean result = false;
		if ( m_ba_MocTemplate == null ) {
			result = MLJNI.FaceTemplate_isEmpty(getPointer());
		}
		return result;
	}

  /**
   *  Set the template buffer
   */
	public void set(byte[] buffer) {
		// In native mode a null buffer is rejected before MLJNI is called. In MOC mode the stored
		// array is replaced by a clone of the input.
		if ( m_ba_MocTemplate == null ) {
			if ( buffer == null ) throw new IllegalArgumentException("Input Buffer should not be null ");
	  	MLJNI.FaceTemplate_set(getPointer(), buffer);
		}
		else {
			m_ba_MocTemplate = buffer.clone();
		}
  }

	public void swap(FaceTemplate other) {
		ByteBuffer ptr = m_o_Pointer;
		m_o_Pointer = other.m_o_Pointer;
		other.m_o_Pointer = ptr;
		Object cont = m_o_Container;
		m_o_Container = other.m_o_Container;
		other.m_o_Container = cont;
		byte[] moc = m_ba_MocTemplate;
		m_ba_MocTemplate = other.m_ba_MocTemplate;
		other.m_ba_MocTemplate = moc;
	}

	private byte[] m_ba_MocTemplate;
}
