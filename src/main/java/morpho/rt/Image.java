/*
 * Describes a raw image by color space, width, height, row stride and resolution, with its pixel
 * bytes held in a Buffer, and converts it to an Android ARGB_8888 Bitmap. Constructors derive a
 * default stride from the color space; the overloads that take a stride compute that default first
 * and then overwrite it. getBitmap expands every pixel to four bytes in R, G, B, A order, reading
 * packed formats through per-format byte offset tables and converting NV12 or NV21 through a YCbCr
 * formula.
 */
package morpho.rt;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public class Image {

	private int m__width;
	private int m__height;
	private int m__stride;
	private ColorSpace m__colorspace;
	private float m__resolutionDPI;
	private Buffer m__buffer = null;

	/**
	 * Each table gives the byte within one source pixel that feeds output R, G, B and, for RGBA,
	 * A. The mono table repeats byte 0, so gray fills all three channels.
	 */
	private static int[] bOffsRGBA = {0,1,2,3};
	private static int[] bOffsRGB = {0,1,2};
	private static int[] bOffsBGR = {2,1,0};
	private static int[] bOffsMono = {0,0,0};

	public Image(ColorSpace colorspace, int width, int height) {
		m__colorspace = colorspace;
		m__width = width;
		m__height = height;
		m__resolutionDPI = (float) 0.0;
		// Depends on width and color space, so both must be assigned before this call.
		m__stride = getDefaultSrideFromColorSpace();
	}

	public Image(ColorSpace colorspace, int width, int height,  float resolutionDPI) {
		m__colorspace = colorspace;
		m__width = width;
		m__height = height;
		m__resolutionDPI = resolutionDPI;
		m__stride = getDefaultSrideFromColorSpace();
	}

	public Image(ColorSpace colorspace, int width, int height, int stride) {
		this(colorspace, width, height);
		m__stride = stride;
	}

	public Image(ColorSpace colorspace, int width, int height, int stride,  float resolutionDPI) {
		this(colorspace, width, height, resolutionDPI);
		m__stride = stride;
	}

	/**
	 * Example: RGB24 at width 640 gives 1920 bytes per row; NV12 and NV21 fall to the default of
	 * width, the length of one luma row.
	 */
	private int getDefaultSrideFromColorSpace() {
		int res = 0;
		ColorSpace colorSpp = getColorSpace();
		switch (colorSpp){
			case BGR24:
			case RGB24:
				res = getWidth()*3;
				break;
			case RGBA32:
				res = getWidth()*4;
				break;
			case Y8:
				res = getWidth()*1;
				break;
			default:
				res = getWidth()*1;
				break;
		}
		return res;
	}

	public void setBuffer(byte[] b) {
		m__buffer = new Buffer(b);
	}

	public void setBuffer(Buffer b) {
		m__buffer = b;
	}

	public ColorSpace getColorSpace() {
		return m__colorspace;
	}

	public int getWidth() {
		return m__width;
	}

	public int getStride() {
		return m__stride;
	}

	public int getHeight() {
		return m__height;
	}

	public float getResolutionDPI() {
		return m__resolutionDPI;
	}

	public byte[] getBuffer() {
		// Throws NullPointerException when no buffer has been set, and copies the whole buffer on
		// every call.
		return m__buffer.data();
	}

	@Override
	public String toString() {
		String res = "Image@"+Integer.toHexString(hashCode());
		res += " - ColorSpace="+getColorSpace();
		res += " - Width="+getWidth();
		res += " - Height="+getHeight();
		res += " - ResolutionDPI = "+getResolutionDPI();

		return res;
	}

	public Bitmap getBitmap() {
		if (m__buffer == null){
			return null;
		}

		int[] bOffset = null;
		boolean isSemiPlanar = false;
		int nbBytesPerPixel;
		ColorSpace colorspace = this.getColorSpace();
		switch (colorspace){
			case BGR24:
				bOffset = bOffsBGR;
				nbBytesPerPixel = 3;
				break;
			case RGB24:
				bOffset = bOffsRGB;
				nbBytesPerPixel = 3;
				break;
			case RGBA32:
				bOffset = bOffsRGBA;
				nbBytesPerPixel = 4;
				break;
			case NV12 :
			case NV21 :
				isSemiPlanar = true;
				nbBytesPerPixel = 1;
				break;
			case Y8:
				bOffset = bOffsMono;
				nbBytesPerPixel = 1;
				break;
			default:
				return null;
		}

		// Four output bytes per pixel, with rows packed without padding.
		byte[] pixels = new byte[this.getWidth()*this.getHeight()*4];
		int pix;

		if (!isSemiPlanar){
			for (int y = 0 ; y < this.getHeight() ; y++){
				for (int x = 0 ; x < this.getWidth() ; x++){
					// Source rows advance by stride. Example: RGB24 with stride 1920 at x=2, y=1
					// starts at byte 1926.
					pix = (this.getStride())*y + x*nbBytesPerPixel;
					int pixT = this.getWidth()*y*4 + x*4;
					pixels[pixT+0] = (byte) (this.getBuffer()[pix + bOffset[0]]);
					pixels[pixT+1] = (byte) (this.getBuffer()[pix + bOffset[1]]);
					pixels[pixT+2] = (byte) (this.getBuffer()[pix + bOffset[2]]);
					// Alpha is read from the source only for RGBA32; every other format is fully
					// opaque.
					pixels[pixT+3] = (byte) ((colorspace == ColorSpace.RGBA32)
							? 255 & this.getBuffer()[pix + bOffset[3]] : (byte) 0xFF);
				}
			}

		}
		else {
			// The interleaved chroma plane starts right after width*height luma bytes; this path
			// uses width rather than stride for both planes.
			int uOffset = this.getHeight()*this.getWidth();
			for (int y = 0 ; y < this.getHeight() ; y++){
				for (int x = 0 ; x < this.getWidth() ; x++){
					int pixY = this.getWidth()*y + x;
					int pixTRGB = this.getWidth()*y*4 + x*4;

					int pixCr,pixCb;
					if (ColorSpace.NV12 == colorspace){
						// Example: for x=5, y=3 the pair starts at uOffset + width + 4. NV12 reads
						// Cb there and Cr at the next byte, NV21 the reverse.
						pixCr = uOffset+(this.getWidth())*(y>>1)+((x>>1)<<1) + 1;
						pixCb = uOffset+(this.getWidth())*(y>>1)+((x>>1)<<1) + 0;
					}
					else {
						pixCr = uOffset+(this.getWidth())*(y>>1)+((x>>1)<<1) + 0;
						pixCb = uOffset+(this.getWidth())*(y>>1)+((x>>1)<<1) + 1;
					}
					// Masking with 255 turns the signed byte into 0..255 before the arithmetic.
					int Y = 255 & (this.getBuffer()[pixY]);
					int Cb = 255 & (this.getBuffer()[pixCb]);
					int Cr = 255 & (this.getBuffer()[pixCr]);
					int r;

					int g;
					int b;

					// YCbCr to RGB conversion, luma clamped to its minimum of 16
					Y = Y < 16 ? 16 : Y;
					// Example: Y=235 with Cb=Cr=128 gives r=(int)(1.164*219)=254, and g and b the
					// same, so near white.
					r = (int)(1.164F * (Y - 16) + 1.596F * (Cr-128));
					g = (int)(1.164F * (Y - 16) - 0.813F * (Cr-128) - 0.391F * (Cb-128));
					b = (int)(1.164F * (Y - 16) + 2.018F * (Cb-128));

					// Results can fall outside 0..255 for saturated colors, so each channel is
					// clamped before narrowing to a byte.
					if (r < 0) { r = 0; } else if (r > 255) { r = 255; }
					if (g < 0) { g = 0; } else if (g > 255) { g = 255; }
					if (b < 0) { b = 0; } else if (b > 255) { b = 255; }

					pixels[pixTRGB + 0] = (byte) r;
					pixels[pixTRGB + 1] = (byte) g;
					pixels[pixTRGB + 2] = (byte) b;
					pixels[pixTRGB + 3] = (byte) 0xFF;
				}
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(this.getWidth(),this.getHeight(), Bitmap.Config.ARGB_8888);
		ByteBuffer buf = java.nio.ByteBuffer.wrap(pixels);
		// ARGB_8888 pixels are stored in memory as R, G, B, A bytes, matching the layout built
		// above, so the array is copied without reordering.
		bitmap.copyPixelsFromBuffer(buf);
		return bitmap;
	}
}
