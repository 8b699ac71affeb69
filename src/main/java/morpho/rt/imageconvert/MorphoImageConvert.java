/*
 * Static entry point for image format detection, decoding, raw conversion, geometric edits and
 * encoding. Apart from LoadNativeLibrary, every method forwards to the same-named static call on
 * MorphoImageConvert_JNI. Some overloads first wrap a byte array in a new Buffer or supply
 * LI_R_NONE when no orientation is given. Failures surface as morpho.rt.Exception.
 */
package morpho.rt.imageconvert;

import morpho.rt.Buffer;
import morpho.rt.ColorSpace;
import morpho.rt.Exception;
import morpho.rt.Image;
import morpho.rt.Version;

public class MorphoImageConvert {

	public static Version getVersion() throws Exception {
		return MorphoImageConvert_JNI.getVersion();
	}

	public static ImageFormatType GetImageFormat(byte[] buffer) throws Exception {
		// The array is copied into a new direct Buffer; a null array gives a Buffer with no
		// storage and size 0.
		return MorphoImageConvert_JNI.GetImageFormat(new Buffer(buffer));
	}

	static public ImageFormatType GetImageFormat(Buffer b) throws Exception {
		return MorphoImageConvert_JNI.GetImageFormat(b);
	}

	public static ImageInfos GetImageInfo(byte[] buffer) throws Exception {
		// Omitting the orientation means no rotation.
		return MorphoImageConvert_JNI.GetImageInfo(new Buffer(buffer), RotationType.LI_R_NONE);
	}

	public static ImageInfos GetImageInfo(byte[] buffer, RotationType orientation) throws Exception {
		return MorphoImageConvert_JNI.GetImageInfo(new Buffer(buffer), orientation);
	}

	public static ImageInfos GetImageInfo(Buffer buffer) throws Exception {
		return MorphoImageConvert_JNI.GetImageInfo(buffer, RotationType.LI_R_NONE);
	}

	public static ImageInfos GetImageInfo(Buffer buffer, RotationType orientation) throws Exception {
		return MorphoImageConvert_JNI.GetImageInfo(buffer, orientation);
	}

	public static Image UNKNOWNToRAW(byte[] buffer, ColorSpace cs, RotationType orientation) throws Exception {
		// The input's format is not named by the caller; the result is a raw Image in the
		// requested color space.
		return MorphoImageConvert_JNI.UNKNOWNToRAW(new Buffer(buffer), cs, orientation);
	}

	public static Image UNKNOWNToRAW(Buffer buffer, ColorSpace cs, RotationType orientation) throws Exception {
		return MorphoImageConvert_JNI.UNKNOWNToRAW(buffer, cs, orientation);
	}

	public static Image[] ALLTIFFToRAW(byte[] buffer, ColorSpace cs) throws Exception {
		// Unlike the other byte-array overloads, the array is passed through without wrapping in a
		// Buffer, and an array of images comes back.
		return MorphoImageConvert_JNI.ALLTIFFToRAW(buffer, cs);
	}

	public static Image RAWToRAW(Image img, ColorSpace cs) throws Exception {
		// Without a stride argument the output stride is left to the native side.
		return MorphoImageConvert_JNI.RAWToRAW(img, cs);
	}

	public static Image RAWToRAW(Image img, ColorSpace cs, int stride) throws Exception {
		return MorphoImageConvert_JNI.RAWToRAW(img, cs, stride);
	}

	public static Image DoCrop (Image img, int x, int y, int width, int height) throws Exception {
		return MorphoImageConvert_JNI.DoCrop(img, x, y, width, height);
	}

	public static Image DoResize (Image img, int newWidth, int newHeight, SamplingAlgoType type) throws Exception {
		return MorphoImageConvert_JNI.DoResize(img, newWidth, newHeight, type);
	}

	public static Image DoFlip (Image img, FlipType type) throws Exception {
		return MorphoImageConvert_JNI.DoFlip(img, type);
	}

	public static Image DoRotation (Image img, RotationType type) throws Exception {
		// Takes a RotationType value, while DoFreeRotation below takes an arbitrary angle in
		// radians plus a sampling algorithm.
		return MorphoImageConvert_JNI.DoRotation(img, type);
	}

	public static Image DoFreeRotation (Image img, float angleRadian, SamplingAlgoType type) throws Exception {
		return MorphoImageConvert_JNI.DoFreeRotation(img, angleRadian, type);
	}

	public static Image DoRotCrop (Image img, int x1, int y1, int width,
			int height, float angleRadian, SamplingAlgoType type) throws Exception {
		// Combines a crop rectangle at x1, y1 with a rotation angle in radians.
		return MorphoImageConvert_JNI.DoRotCrop(img, x1, y1, width, height, angleRadian, type);
	}

	public static byte[] RAWToJPG(Image img, int stride) throws Exception {
		// Encoders take the Image and return the encoded file bytes.
		return MorphoImageConvert_JNI.RAWToJPG(img, stride);
	}

	public static byte[] RAWToPNG(Image img, int stride) throws Exception {
		return MorphoImageConvert_JNI.RAWToPNG(img, stride);
	}

	public static byte[] RAWToRAS(Image img) throws Exception {
		return MorphoImageConvert_JNI.RAWToRAS(img);
	}

	public static byte[] RAWToBMP(Image img) throws Exception {
		return MorphoImageConvert_JNI.RAWToBMP(img);
	}

	public static byte[] RAWToPNM(Image img) throws Exception {
		return MorphoImageConvert_JNI.RAWToPNM(img);
	}

	public static byte[] RAWToPGX(Image img) throws Exception {
		return MorphoImageConvert_JNI.RAWToPGX(img);
	}

	public static byte[] RAWToTIFF(Image[] img, FormatTiff tiff) throws Exception {
		return MorphoImageConvert_JNI.RAWToTIFF(img, tiff);
	}

	public static byte[] RAWToJPG2000(Image img, int rate) throws Exception {
		// Three JPEG 2000 variants differ only in their second argument: an int rate, a float
		// rate, or a lossless flag.
		return MorphoImageConvert_JNI.RAWToJPG2000(img, rate);
	}

	public static byte[] RAWToJPG2000_FP(Image img, float rate) throws Exception {
		return MorphoImageConvert_JNI.RAWToJPG2000_FP(img, rate);
	}

	public static byte[] RAWToJPG2000_FP2(Image img, boolean fLossLess) throws Exception {
		return MorphoImageConvert_JNI.RAWToJPG2000_FP2(img, fLossLess);
	}

	public static byte[] RAWToJPG_MAXSIZE(Image img, int maxSize) throws Exception {
		// maxSize is forwarded as given for the native side to bound the encoded output.
		return MorphoImageConvert_JNI.RAWToJPG_MAXSIZE(img, maxSize);
	}

	public static byte[] J2KFPToWSQ(byte[] buffer, float bitrate, byte TypePixel, byte TypeEncode) throws Exception {
		// Takes already-encoded bytes rather than an Image; bitrate, TypePixel and TypeEncode are
		// forwarded unchanged, as in RAWToWSQ below.
		return MorphoImageConvert_JNI.J2KFPToWSQ(buffer, bitrate, TypePixel, TypeEncode);
	}

	public static byte[] RAWToWSQ(Image img, float bitrate, byte TypePixel, byte TypeEncode) throws Exception {
		return MorphoImageConvert_JNI.RAWToWSQ(img, bitrate, TypePixel, TypeEncode);
	}

	public static  void  LoadNativeLibrary(String filename){
		// System.load expects a full file path, unlike System.loadLibrary, which takes a bare
		// library name.
		System.load(filename);
	}

}
