/*
 * Holds a monochrome image in Java memory as width, height, resolution and a byte buffer, with no
 * native object behind it. create and setBuffer require the buffer length to equal width times
 * height, one byte per pixel, and getStride reports the width for the same reason.
 */
package com.jalravik.rt.MorphoLite;

public class Image {
  /**
   * Storage of needed Ctors
   */
	public Image() {
	}

	public Image(HLColorSpace cs) {
	}

	/**
	 * The color space argument is ignored; every image is HL_Mono through the final field.
	 */
	public Image(HLColorSpace cs, long w, long h, float resolution) {
	  m_l_Width      = w;
	  m_l_Height     = h;
	  m_f_Resolution = resolution;
	}

	public enum HLColorSpace {
	  HL_Mono;

	  /**
	   * HL_Mono has code 0, so valueOf(0) returns it and any other code throws.
	   */
	  public static HLColorSpace valueOf(int value) {
	    HLColorSpace[] enumValues = HLColorSpace.class.getEnumConstants();
	    if (value < enumValues.length && value >= 0) {
	      HLColorSpace enumValue = enumValues[value];
	      if (enumValue.value == value)
	        return enumValue;
	    }
	    for (HLColorSpace enumValue : enumValues)
	      if (enumValue.value == value)
	        return enumValue;
	    throw new IllegalArgumentException("No enum " + HLColorSpace.class + " with value " + value);
	  }

	  public final int value() { return value; }

	  public static class Next {
	    private static int next = 0;

	    private Next() {}
	  }

	  HLColorSpace() {
	    this.value = Next.next++;
	  }

	  HLColorSpace(int value) {
	    this.value = value;
	    Next.next = value + 1;
	  }

	  HLColorSpace(HLColorSpace that) {
	    this.value = that.value;
	    Next.next = this.value + 1;
	  }

	  private final int value;
	}

	/**
	 * This field is final and equal for every image, so swap does not exchange it.
	 */
	final HLColorSpace m_o_ColorSpace = HLColorSpace.HL_Mono;

  public static Image create(HLColorSpace cs, long w, long h, float resolution, byte[] imageBuffer) {
  	// For a 640 by 480 image the buffer must hold exactly 307200 bytes. The product is computed in
  	// long, so it does not overflow int.
  	if(imageBuffer.length != w * h) { throw new IllegalArgumentException("Invalid input buffer size"); }
  	Image res = new Image(cs, w, h, resolution);
  	res.setBuffer(imageBuffer);
  	return res;
  }

	/**
	 * Only Java fields are reset, because no native memory is held. Afterwards width and height
	 * are 0, so isEmpty returns true.
	 */
	public void delete() {
		m_ba_ImageBuffer = null;
		m_l_Width = 0;
		m_l_Height = 0;
		m_f_Resolution = 0;
	}

	/**
	 * Getter of buffer
	 */
  public byte[] getBuffer() { return m_ba_ImageBuffer; };

  /**
   * Return the ColorSpace
   */
  public HLColorSpace getColorSpace() { return m_o_ColorSpace; }

	/**
	 * Getter of height
	 */
	public long getHeight() { return m_l_Height; }

	/**
	 * Return the resolution
	 */
	public float getResolution() { return m_f_Resolution; }

	/**
	 * Return the stride
	 */
	public int getStride() { return (int)getWidth(); };

	/**
	 * Getter of width
	 */
	public long getWidth() { return m_l_Width; };

	/**
	 * Initialize the image
	 */
	public void initialize(HLColorSpace cs, long w, long h, float resolution, byte[] buffer) {
    // Unlike create and setBuffer, this skips the length check, so the caller must keep the buffer
    // length equal to width times height.
    m_l_Width         = w;
    m_l_Height        = h;
    m_f_Resolution    = resolution;
    m_ba_ImageBuffer  = buffer;
  };

  /** Check if Image is empty or not comparable. */
	public boolean isEmpty() { return m_l_Width == 0 && m_l_Height == 0; }

	/**
	 * Set the buffer
	 */
	public void setBuffer( byte[] inputBuffer ) {
    // With the default constructor, width and height are 0, so only an empty array passes this
    // check until initialize sets the sizes.
    if(inputBuffer.length != m_l_Width * m_l_Height) { throw new IllegalArgumentException("Invalid input buffer size"); }
    m_ba_ImageBuffer = inputBuffer;
	};

	/**
	 * Set the resolution
	 */
	public void setResolution(float resolution){ m_f_Resolution = resolution; }

	/**
	 * Exchanges size, resolution and the buffer reference; the byte arrays are not copied.
	 */
	public void swap(Image other) {
		long w = m_l_Width;
		long h = m_l_Height;
		float resolution = m_f_Resolution;
		byte[] buffer = m_ba_ImageBuffer;

		m_l_Width = other.m_l_Width;
		m_l_Height = other.m_l_Height;
		m_f_Resolution = other.m_f_Resolution;
		m_ba_ImageBuffer = other.m_ba_ImageBuffer;

		other.m_l_Width = w;
		other.m_l_Height = h;
		other.m_f_Resolution = resolution;
		other.m_ba_ImageBuffer = buffer;
	}

	private float m_f_Resolution;
	private long m_l_Height;
	private long m_l_Width;
  private byte[] m_ba_ImageBuffer;
}
