package com.jalravik.rt.MorphoLite;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Java view over a native biometric set. The slot list starts empty, and nothing in this class
 * adds to it.
 */
public abstract class BiometricSet
{
  final ArrayList<BiometricSlot> m_o_Slots = new ArrayList<BiometricSlot>();

  protected ByteBuffer m_o_Pointer;
  protected Item m_o_Container;

  public ByteBuffer pointer() {
    if (m_o_Pointer == null) throw new IllegalStateException();
    return m_o_Pointer;
  }
  
  public static ByteBuffer pointer(BiometricSet obj) {
    if (obj == null) return null;
    return obj.pointer();
  }
protected long m_l_Id;


  
  /**
   * @param pointer Pointer to the native side
   * @param container
   *          the container holding the C++ memory space allocated.
   * @param id owned identifier
   */

  public BiometricSet(ByteBuffer pointer, Item container, long id) {
    this.m_o_Pointer = pointer;
    this.m_o_Container = container;
    this.m_l_Id = id;
  }

  /** Releases the references to the native object and its container. */
  public void delete() {
    // Only drops the references: no native delete call is made, and pointer() throws from then on.
    m_o_Pointer = null;
    m_o_Container = null;
  }
  /** Returns the ID associated with this object (convenience) */
  public long getId(){
    return m_l_Id;
  }/* Retrieve the type (modality) of this biometric set */
  public abstract BiometricModality getType();

  /** Get the number of slots in the set. */
  public long size() {
    // Counts the Java-side slot list, not the native set.
    return m_o_Slots.size();
  }
}
