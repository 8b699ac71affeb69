/*
 * Wraps a native iris extractor handle. extract sends an image and a biometric location to MLJNI
 * and returns the templates found as a List backed by native memory. delete frees the handle once,
 * and pointer() throws IllegalStateException after that, so extract cannot run on a freed
 * extractor.
 */
package com.jalravik.rt.MorphoLite;

import java.nio.ByteBuffer;
import java.util.List;

public class IrisExtractor {
  public ByteBuffer pointer() {
    ByteBuffer ptr = m_o_Pointer;
    if (ptr == null)
      throw new IllegalStateException();
    return ptr;
  }

  public static ByteBuffer pointer(IrisExtractor obj) {
    return obj == null ? null : obj.pointer();
  }

  public IrisExtractor(ByteBuffer ptr, MorphoLite instance) {
    m_o_Pointer = ptr;
    m_o_Instance = instance;
  }

  public synchronized void delete() {
    if (m_o_Pointer != null) {
      MLJNI.delete_IrisExtractor(pointer());
      m_o_Pointer = null;
    }
  }

  public List<IrisTemplate> extract(BiometricLocation location, Image input) throws MorphoLiteException {
    // The image is passed as raw fields: width, height, resolution and pixel bytes. Location goes
    // as its numeric code.
    Workaround ret = MLJNI.IrisExtractor_extract2(pointer(), location.value(), input.getWidth(), input.getHeight(), input.getResolution(), input.getBuffer());
    if (ret == null) {
      throw new MorphoLiteException("Unable to retrieve the Iris Template");
    } else {
      // The result's native array and its int quality data become an IrisTemplateArray, and that
      // array owns the templates.
      return new IrisTemplateArray(ret.getBuffer(), ret.getData());
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Holding this reference keeps the MorphoLite object reachable for as long as the extractor
   * lives.
   */
  private final MorphoLite m_o_Instance;
  private ByteBuffer m_o_Pointer;
}
