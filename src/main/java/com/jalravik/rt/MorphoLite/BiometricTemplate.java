package com.jalravik.rt.MorphoLite;

import java.nio.ByteBuffer;

/**
 * Base for templates backed by native memory. The container is typed Object, unlike the Item used
 * by slots and sets.
 */
public abstract class BiometricTemplate
{
  protected ByteBuffer m_o_Pointer;
  // the container holding the C++ memory space allocated
  protected Object m_o_Container;

  public ByteBuffer getPointer() {
    // Throws IllegalStateException once the pointer has been cleared, so subclasses should reach
    // native code through this accessor.
    if (m_o_Pointer == null) throw new IllegalStateException();
    return m_o_Pointer;
  }
  
  public static ByteBuffer getPointer(BiometricTemplate obj) {
    if (obj == null) return null;
    return obj.getPointer();
  }
  
  /**
   * @param pointer Pointer to the native side
   * @param container
   *          the container holding the C++ memory space allocated.
   */
  public BiometricTemplate(ByteBuffer pointer, Object container) {
    this.m_o_Pointer = pointer;
    this.m_o_Container = container;
  }
  /**
   * Deletes the biometric template.
   */
  public abstract void delete();
  /**
   * Returns the BiometricModality enum
   */
  public abstract BiometricModality getBiometry();

  /** Retrieve the coder quality of the biometric template. */
  public abstract short getCoderQuality();

  /** Returns the template buffer
   */
  public abstract byte[] getTemplateBuffer();
  
  public abstract boolean isEmpty();
  
}
