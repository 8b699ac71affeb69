package morpho.rt.imageconvert;

/**
 * Class defining an image and its structure. This class is (for now) purely
 * informational and contains no method to process the image buffer.
 */
public class Image {
	/**
	 * Create a new image object with an uninitialized or empty buffer.
	 *
	 * @param colorSpace
	 *            The direct color space of the buffer.
	 * @param width
	 *            The width of the input image.
	 * @param height
	 *            The height of the input image.
	 */
	public Image(ColorSpace colorSpace, int width, int height) {
		this.mBuffer = null; // User must set a buffer before use

		this.mColorSpace = colorSpace;
		this.mWidth = width;
		this.mHeight = height;
		this.mResolutionDPI = 0;
		// For example, RGB24 with width 640 gives a stride of 1920.
		this.mStride = getDefaultStride(colorSpace, width);
		// Interleaved data, 1 line of pixel data = width*bytes per pixel
	}

	/**
	 * Create a new image object with an uninitialized or empty buffer.
	 *
	 * @param colorSpace
	 *            The direct color space of the buffer.
	 * @param width
	 *            The width of the input image.
	 * @param height
	 *            The height of the input image.
	 * @param resolutionDPI
	 *            The resolution of the image in DPI (0 if unknown).
	 */
	public Image(ColorSpace colorSpace, int width, int height, float resolutionDPI) {
		this.mBuffer = null; // User must set a buffer before use

		this.mColorSpace = colorSpace;
		this.mWidth = width;
		this.mHeight = height;
		this.mResolutionDPI = resolutionDPI;
		this.mStride = getDefaultStride(colorSpace, width); // Interleaved data, 1 line of pixel data = width*bytes per pixel
	}

	/**
	 * Create a new image object with an uninitialized or empty buffer.
	 *
	 * @param colorSpace
	 *            The direct color space of the buffer.
	 * @param width
	 *            The width of the input image.
	 * @param height
	 *            The height of the input image.
	 * @param resolutionDPI
	 *            The resolution of the image in DPI (0 if unknown).
	 * @param stride
	 *            The stride value of the input image.
	 * @throws BadParametersException
	 *             If the stride is smaller than the default stride of the
	 *             colorspace.
	 */
	public Image(ColorSpace colorSpace, int width, int height, float resolutionDPI, int stride) {
		// Default stride value
		this(colorSpace, width, height, resolutionDPI);

		try {
			// mStride still holds the default set by the delegated constructor. A custom stride
			// may add padding but never be shorter: RGBA32 with width 100 needs at least 400.
			if (stride < mStride)
				throw new BadParametersException("Invalid input stride value (too small w.r.t. input colorspace) : " + stride + "<" + mStride);
			else
				this.mStride = stride;
		} catch (Throwable thrown) {
			// Rethrows the caught throwable unchanged, although this constructor declares no
			// throws clause.
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Special constructor used to create an image object from JNI (will most
	 * likely not be needed by the user)
	 *
	 * @param buffer
	 *            The data buffer of the resulting image
	 * @param width
	 *            The width of the input image.
	 * @param height
	 *            The height of the input image.
	 * @param stride
	 *            The stride value of the input image.
	 * @param colorSpace
	 *            The internal ordinal of the color space of the resulting image.
	 * @param resolutionDPI
	 *            The resolution of the image in DPI (0 if unknown).
	 */
	public Image(byte[] buffer, int width, int height, int stride, int colorSpace, float resolutionDPI) {
		// The JNI path runs no stride or size checks. The color space arrives as an internal
		// ordinal and is mapped through ColorSpace.fromInternalOrdinal.
		this.mBuffer = new Buffer(buffer);
		this.mWidth = width;
		this.mHeight = height;
		this.mStride = stride;
		this.mColorSpace = ColorSpace.fromInternalOrdinal(colorSpace);
		this.mResolutionDPI = resolutionDPI;
	}

	public byte[] getBuffer() {
		// Returns null until a buffer is set, which the first three constructors never do.
		return mBuffer == null ? null : mBuffer.data();
	}

	public ColorSpace getColorSpace() {
		return this.mColorSpace;
	}

	public int getHeight() {
		return this.mHeight;
	}

	public float getResolutionDPI() {
		return this.mResolutionDPI;
	}

	public int getStride() {
		return this.mStride;
	}

	public int getWidth() {
		return this.mWidth;
	}

	/**
	 * Set the buffer of the object (using a {@link Buffer} object instead of a
	 * raw byte array). The length of the buffer will be checked against the
	 * dimension of the image.
	 *
	 * @param buffer
	 *            The buffer to set
	 * @throws BadParametersException
	 *             If the size of the input buffer is smaller than stride x
	 *             height.
	 */
	public void setBuffer(Buffer buffer) throws BadParametersException {

		// The minimum size is stride x height; larger buffers are accepted. For example, Y8 at
		// 640x480 needs 307200. A null buffer throws NullPointerException here.
		if (buffer.size() < mStride * mHeight)
			throw new BadParametersException(
					"Buffer set too small w.r.t the properties of the Image (" + buffer.size() + " < " + mStride + "x" + mHeight + ")");

		this.mBuffer = buffer;
	}

	/**
	 * Set the buffer of the image (this class must be initialized with
	 * properties such as width, height, stride before this method can be called
	 * successfully).
	 *
	 * @param buffer
	 *            The buffer to set
	 * @throws BadParametersException
	 *             If the size of the input buffer is smaller than stride x
	 *             height.
	 */
	public void setBuffer(byte[] buffer) {
		try {
			// Same minimum as the Buffer overload. The array is wrapped in a new Buffer only after
			// passing the check.
			if (buffer.length < mStride * mHeight)
				throw new BadParametersException(
						"byte[] set too small w.r.t the properties of the Image (" + buffer.length + " < " + mStride + "x" + mHeight + ")");

			this.mBuffer = new Buffer(buffer);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}

	}

	/**
	 * Copy a raw buffer into the Image buffer (this class must be initialized
	 * with properties such as width, height, stride before this method can be
	 * called successfully)
	 *
	 * @param buffer
	 *            The buffer to copy
	 * @throws Exception
	 *             If the image has no buffer set or the size of the input
	 *             buffer does not match the current buffer.
	 */
	public void copyBuffer(byte[] buffer) throws Exception {
		// copyBuffer requires an existing buffer and a length exactly equal to it, not just at
		// least stride x height.
		if (this.mBuffer == null)
			throw new Exception(0, "Image has currently no buffer set");
		if (buffer.length != this.mBuffer.size())
			throw new BadParametersException("Buffer to copy has a wrong size w.r.t the properties of the Image (" + buffer.length + " < " + mStride
					+ "x" + mHeight + ")");

		// The existing Buffer object is kept and filled, so mBuffer still refers to the same
		// object.
		this.mBuffer.setBuffer(buffer);

	}

	/**
	 * Get a String representation of this object.
	 *
	 * @return A String representation of this object.
	 */
	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder("Image@" + Integer.toHexString(hashCode()));
		stringBuilder.append(" - ColorSpace=").append(getColorSpace()).append(" - Width=").append(getWidth()).append(" - Height=").append(getHeight())
				.append(" - Stride=").append(getStride()).append(" - ResolutionDPI = ").append(getResolutionDPI());

		return stringBuilder.toString();
	}

	/**
	 * Calculates the default stride value of an image for a specific colorspace
	 *
	 * @param colorSpace
	 *            The colorspace to use
	 * @param width
	 *            With of the image
	 * @return The calculated stride value (aka the number of interleaved
	 *         elements in one line of data)
	 */
	private int getDefaultStride(ColorSpace colorSpace, int width) {
		// The stride counts interleaved elements per line. Color spaces not listed fall through to
		// default and keep a stride equal to the width.
		int defaultStride = width;

		switch (colorSpace) {
		case BGR24:
		case RGB24:
			defaultStride *= 3;
			break;
		case RGBA32:
			defaultStride *= 4;
			break;
		case Y8:
			defaultStride *= 1;
			break;
		default:
			break;
		}

		return defaultStride;
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked, so the original throwable leaves as is. The RuntimeException
		// return type only lets callers write throw sneakyThrow(...).
		throw (T) thrown;
	}

	private ColorSpace mColorSpace;
	private int mHeight;
	private float mResolutionDPI;
	private int mStride;
	private Buffer mBuffer;
	private int mWidth;
}
