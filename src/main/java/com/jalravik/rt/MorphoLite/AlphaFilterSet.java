package com.jalravik.rt.MorphoLite;

import java.nio.ByteBuffer;

/**
 * Java handle over a native filter set. The ByteBuffer is the native reference and is cleared by
 * delete.
 */
public class AlphaFilterSet {
  private ByteBuffer pointer;

  /**
   * Creates the native side
   */
  public AlphaFilterSet() {
    pointer = MLJNI.new_AlphaFilterSet();
  }

  public ByteBuffer pointer() {
    // After delete, every method ends here with IllegalStateException instead of passing null to
    // native code.
    if (pointer == null) throw new IllegalStateException();
    return pointer;
  }

  public static ByteBuffer pointer(AlphaFilterSet obj) {
    if (obj == null) return null;
    return obj.pointer();
  }

private Item container;
  /**
   * @param loadFromPointer Read the information from a the pointer
   * @param container
   *          the container holding the C++ memory space allocated.
   */
   public AlphaFilterSet(ByteBuffer loadFromPointer, Item container) {
     this.pointer = loadFromPointer;
     this.container = container;
   }
  /** Add a filter on a binary field of the template
   * @param fieldId Id of the field
   * @param binaryOperation Operation to run
   * @param mask Mask
   */
  public void addBinaryFilter(
      int fieldId,
      BinaryOperation binaryOperation,
      byte [] mask) {
      MLJNI.AlphaFilterSet_addBinaryFilter(pointer(),fieldId,binaryOperation.getValue(),mask);
  }

  /** Add a filter on a numeric field of the template
   * @param fieldId Id of the field
   * @param numericOperation Operation ran
   * @param min Min value of the range
   * @param max Max value of the range
   */
  public void addNumericFilter(
      long fieldId,
      NumericOperation numericOperation,
      long min,
      long max) {
      MLJNI.AlphaFilterSet_addNumericFilter(pointer(),fieldId,numericOperation.value(),min,max);
  }

  /**
   * Synchronized and returns early once the pointer is null, so an explicit call and the finalizer
   * cannot free the native object twice.
   */
  public synchronized void delete() {
    if (pointer == null) return;
    // Native memory is freed only when this object owns it, that is, when no container was
    // supplied.
    if(container == null) MLJNI.delete_AlphaFilterSet(pointer(),true);
        container = null;
pointer = null;
  }

  @Override
  public void finalize(){
    delete();
  }
}
