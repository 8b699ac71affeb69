package com.jalravik.rt.MorphoLite;

import java.nio.ByteBuffer;

public abstract class BiometricSlot
{
  protected Image m_o_Image;
  protected ByteBuffer m_o_Pointer;
  protected Item m_o_Container;

  public ByteBuffer pointer() {
    if (m_o_Pointer == null) throw new IllegalStateException();
    return m_o_Pointer;
  }

  public static ByteBuffer pointer(BiometricSlot obj) {
    if (obj == null) return null;
    return obj.pointer();
  }

  private BiometricLocation location;
  /**
   * @param pointer Pointer to the native side
   * @param container
   *          the container holding the C++ memory space allocated.
   */

  public BiometricSlot(ByteBuffer pointer, BiometricLocation location, Item container) {
    this.m_o_Pointer = pointer;
    this.m_o_Container = container;
    this.location = location;
  }

  /** Bind the image to the slot */
  public void bindImage() {
    if(m_o_Image == null) return;
    // Sends the slot's modality value and the image's width, height, resolution and buffer to
    // native code. Does nothing if getImage was never called.
    MLJNI.BiometricSlot_bindImage(pointer(),this.getBiometry().value(), m_o_Image.getWidth(), m_o_Image.getHeight(), m_o_Image.getResolution(), m_o_Image.getBuffer());
  }
  
  /**
   * Releases the references held by this slot. Also called by the finalizer.
   */
  public synchronized void delete() {
    // Only drops the references; native memory is not freed here, and later pointer() calls throw.
    this.m_o_Pointer = null;
    this.m_o_Container = null;
    this.m_o_Image = null;
  }

  @Override
  public void finalize(){
    delete();
  }

  
  /** Returns the biometric template linked to this slot */
  public abstract BiometricTemplate getBiometricTemplate();
  /** Retrieve the type (modality) of the image / biometric template of this slot */
  public abstract BiometricModality getBiometry();
  /** Get stored image */
  public Image getImage() {
    // Created lazily, so once getImage has been called, bindImage and releaseImage act on this
    // image even if it holds no data.
    if(m_o_Image == null) m_o_Image = new Image();
    return m_o_Image;
  }
  /** Get the position of the slot */
  public BiometricLocation getPosition() {
    return location;
  }
  /** Return true if the slot has no biometric data (template and image) */
  public boolean isEmpty(){
    // Empty only when the image is absent or empty and the template is empty too.
    // getBiometricTemplate must not return null here.
    return (m_o_Image == null || m_o_Image.isEmpty()) && getBiometricTemplate().isEmpty();
  }

  /** Release the image bound to the slot */
  public void releaseImage(){
    if(m_o_Image == null) return;
    MLJNI.BiometricSlot_ReleaseImage(pointer());
  }
}
