/*
 * Represents an iris template backed by a native object, with quality scores read from an optional
 * cached int array or else from MLJNI. A quality code is used as the index into that array. A
 * negative score means the quality is absent. delete frees the native object only when no
 * container owns it, and swap exchanges pointer, container and cached qualities.
 */
package com.jalravik.rt.MorphoLite;

import java.nio.ByteBuffer;

public class IrisTemplate extends BiometricTemplate {
  /**
   * Codes run from GLOBAL = 0 to NB_QUALITIES = 15 in declaration order, so a cached quality array
   * needs at least 15 entries to be indexed by LIVENESS.
   */
  public static enum IrisQuality {
    GLOBAL(0),
    FOCUS, FAKELENS, ATROPINE,
    OCCLUSION,
    PUPIL_CONTRAST,
    PUPIL_SHAPE, SCLERA_CONTRAST,
    GAZE_ALIGNEMENT, DILATION, INTERLACE, GREYSCALE_LEVEL, MARGIN, HARDLENS, LIVENESS, NB_QUALITIES;

    public static IrisQuality valueOf(int value) {
      IrisQuality[] enumValues = IrisQuality.class.getEnumConstants();
      if (value < enumValues.length && value >= 0) {
        IrisQuality enumValue = enumValues[value];
        if (enumValue.value == value)
          return enumValue;
      }
      for (IrisQuality enumValue : enumValues)
        if (enumValue.value == value)
          return enumValue;
      throw new IllegalArgumentException("No enum " + IrisQuality.class + " with value " + value);
    }

    public final int value() { return value; };

    public static class Next {
      private static int next = 0;

      private Next() {}
    }

    IrisQuality() {
      this.value = Next.next++;
    }

    IrisQuality(int value) {
      this.value = value;
      Next.next = value + 1;
    }

    IrisQuality(IrisQuality that) {
      this.value = that.value;
      Next.next = this.value + 1;
    }

    private final int value;
  }

  /**
   * Storage of needed Ctors
   */
	public IrisTemplate() {
		this(MLJNI.new_IrisTemplate(), null);
	}

  public IrisTemplate(ByteBuffer pointer, Object container) {
    super(pointer, container);
		m_ia_Qualities = null;
  }

	/**
	 * The qualities array is stored as given, so it is shared with whoever passed it in.
	 */
	public IrisTemplate (ByteBuffer pointer, Object container, int[] qualities) {
		super (pointer, container);
		m_ia_Qualities = qualities;
	}

	/**
	 *  Class destructor.
	 */
	@Override
	public synchronized void delete() {
		// The cached qualities are cleared only when a native pointer was still present.
		if (m_o_Pointer != null) {
			if (m_o_Container == null)
				MLJNI.delete_IrisTemplate(getPointer(), true);
			m_o_Container = null;
			m_o_Pointer = null;
			m_ia_Qualities = null;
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
		return BiometricModality.IRIS;
	}

  /**
   * Return the coder quality
   */
	@Override
	public short getCoderQuality() {
		return getQuality(IrisQuality.GLOBAL);
	}

	/**
	 * With cached qualities, FOCUS reads index 1 of the array; otherwise the native value is
	 * fetched. Either way the int is narrowed to short.
	 */
	public short getQuality( IrisQuality quality ) {
		int[] qualities = m_ia_Qualities;
		short result;
		if ( qualities == null ) {
			result = (short)MLJNI.IrisTemplate_getQuality(getPointer(), quality.value() );
		}
		else {
			result = (short)qualities[quality.value()];
		}
		return result;
	}

	/**
	 * Getter of the templateBuffer buffer
	 */
	@Override
	public byte[] getTemplateBuffer() {
		return MLJNI.IrisTemplate_getBinaryData(getPointer());
	}

	/**
	 * A quality is present when its score is zero or more.
	 */
	public boolean hasQuality( IrisQuality quality ) {
		int[] qualities = m_ia_Qualities;
		if ( qualities == null ) {
			return  MLJNI.IrisTemplate_getQuality(getPointer(), quality.value() ) >= 0;
		}
		return qualities[quality.value()] >= 0;
	}

	/** Check if template is empty or not comparable. */
	@Override
	public boolean isEmpty() {
		return MLJNI.IrisTemplate_isEmpty(getPointer());
	}

	/**
	 *  Set the template buffer
	 */
	public void set(byte[] data) {
    if ( data == null ) {
    	throw new IllegalArgumentException("Input Buffer should not be null ");
    }
    MLJNI.IrisTemplate_set(getPointer(), data);
	}

	public void swap(IrisTemplate other) {
		ByteBuffer ptr = m_o_Pointer;
		m_o_Pointer = other.m_o_Pointer;
		other.m_o_Pointer = ptr;
		Object container = m_o_Container;
		m_o_Container = other.m_o_Container;
		other.m_o_Container = container;
		int[] qualities = m_ia_Qualities;
		m_ia_Qualities = other.m_ia_Qualities;
		other.m_ia_Qualities = qualities;
	}

	private int[] m_ia_Qualities;
}
