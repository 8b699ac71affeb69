package com.jalravik.rt.MorphoLite;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * Wraps a native extractor. m_o_Instance keeps the owning MorphoLite referenced while this object
 * is alive.
 */
public class FaceExtractor
{
  private ByteBuffer pointer;
  MorphoLite m_o_Instance;

  /**
   * Extract Biometric data from an image.
   * @param location_in input location to read
   * @param image_in Image to parse
   * @return Extracted biometric data data of the image
   * @see #extract(BiometricLocation, Image, EyesPosition)
   */
  public List<FaceTemplate> extract(
      BiometricLocation location_in,
      Image image_in) {
      // The image fields are read at call time. A null location or image throws
      // NullPointerException before native code runs.
      ByteBuffer res = MLJNI.FaceExtractor_extract(pointer(),location_in.value(),image_in.getWidth(),image_in.getHeight(),image_in.getResolution(),image_in.getBuffer());
      return new FaceTemplateArray(res);
  }

  public ByteBuffer pointer() {
    if (pointer == null) throw new IllegalStateException();
    return pointer;
  }
  
  public static ByteBuffer pointer(FaceExtractor obj) {
    if (obj == null) return null;
    return obj.pointer();
  }

  /**
   * Extract Biometric data from an  image.
   * @param location_in input location to read
   * @param image_in Image to parse
   * @param eyesPosition Manually set the eyes position for the image
   * @return Extracted biometric data data of the image
   * @see #extract(BiometricLocation, Image)
   */
  public List<FaceTemplate> extract(
      BiometricLocation location_in,
      Image image_in,
      EyesPosition eyesPosition) {
      ByteBuffer res = MLJNI.FaceExtractor_extract(pointer(),location_in.value(),image_in.getWidth(),image_in.getHeight(),image_in.getResolution(),image_in.getBuffer(),eyesPosition);
      return new FaceTemplateArray(res);
  }


  /**
   * @param peer_in Pointer to the native side
   * @param instance_in
   *          the instance holding the C++ memory space allocated.
   */
   public FaceExtractor(ByteBuffer peer_in, MorphoLite instance_in){
     this.pointer = peer_in;
     this.m_o_Instance = instance_in;
   }
  

  /**
   * Frees the memory allocated in native code. Normally called by the
   * finalizer, but can be called manually.
   */
  public synchronized void delete() {
    
    // The pointer is cleared after the native free, so a finalizer run after a manual delete does
    // nothing. The native object is freed even when an instance was supplied.
    if (pointer != null) {
        MLJNI.delete_FaceExtractor(pointer);
        pointer = null;
    }
  }

    /* Detect multiple faces from an image.
    *
    *  Every detected face takes five floats of the native result: four for the
    *  eyes position and one for the detection value.
    *  @return the detections, or null when nothing was detected
    */
    public FaceDetection[] detect_multifaces(Image image, int maxFaceCount)  {
        float[] ret_values_key = MLJNI.FaceExtractor_detectMultipleFaces(pointer(), image.getWidth(), image.getHeight(), image.getResolution(), image.getBuffer(), maxFaceCount);
        FaceDetection[] ret_values = null;
        if (ret_values_key.length != 0) {
            // For a result of 10 floats, size_final is 2; the entries start at floats 0 and 5, and
            // i / 5 gives slots 0 and 1.
            int size_final = ret_values_key.length / 5;
            ret_values = new FaceDetection[size_final];
            for (int i = 0; i < ret_values_key.length; i += 5) {
                EyesPosition pos = new EyesPosition(ret_values_key[i], ret_values_key[i + 1],
                        ret_values_key[i + 2], ret_values_key[i + 3]);
                ret_values[i / 5] = new FaceDetection(pos, ret_values_key[i + 4]);
            }

        }
        return ret_values;
    }
    /**
   * Extract Biometric data from an  image.
   * @param location_in input location to read
   * @param image_in Image to parse
   * @return Extracted biometric data data of the image
   * @see #extract(BiometricLocation, Image, EyesPosition)
   */
  public List<FaceTemplate> extract_multifaces(
      BiometricLocation location_in,
      Image image_in) {
      // Same inputs as extract, but goes through the multiple-face native entry; the result is
      // wrapped in a FaceTemplateArray the same way.
      ByteBuffer res = MLJNI.FaceExtractor_extractMultipleFaces(pointer(),location_in.value(),image_in.getWidth(),image_in.getHeight(),image_in.getResolution(),image_in.getBuffer());
      return new FaceTemplateArray(res);
  }

  @Override
  public void finalize(){
    delete();
  }
  
  /** Preinitialisation of a new detection instance
   */
  public void preinitialize() {
    // Like every native call here, this fails with IllegalStateException after delete.
    MLJNI.FaceExtractor_preint(pointer());
  }

}
