package com.jalravik.rt.MorphoLite;

import java.nio.ByteBuffer;
import java.util.List;

public class MinutiaeExtractor {
	/**
	 * Null once delete has run; pointer() then throws instead of handing a null handle to the
	 * native calls.
	 */
	private ByteBuffer m_o_Pointer;
	@SuppressWarnings({"unused", "FieldCanBeLocal"}) // used to keep a reference to m_o_Instance
	private final MorphoLite m_o_Instance;
	
	/**
	 * Extract finger print templates from a finger print image.
	 * @param p_o_Image the image to extract templates from
	 * @return array of extracted finger print templates
	 */
	public List<FingerPrintTemplate> extract(Image p_o_Image) {
		// Width, height, resolution and pixel buffer are passed separately, and the native pointer
		// that comes back is wrapped as the returned list.
		ByteBuffer ptr = MLJNI.MinutiaeExtractor_extract(pointer(), p_o_Image.getWidth(), p_o_Image.getHeight(), p_o_Image.getResolution(), p_o_Image.getBuffer());
		return new FingerPrintTemplateArray(ptr);
	}
	
	public ByteBuffer pointer() {
		if (m_o_Pointer != null)
			return m_o_Pointer;
		else
			throw new IllegalStateException();
	}
	static public ByteBuffer pointer(MinutiaeExtractor o) { return o == null ? null : o.pointer(); }
	
	/**
	 * Extract finger print templates from a finger print image in the given format.
	 * @param p_o_Image the image to extract templates from
	 * @param p_Format output format to be used for extraction
	 * @return array of extracted templates
	 */
	public List<FingerPrintTemplate> extract(Image p_o_Image, FingerTemplateFormat p_Format) {
		ByteBuffer ptr = MLJNI.MinutiaeExtractor_extract(pointer(), p_o_Image.getWidth(), p_o_Image.getHeight(), p_o_Image.getResolution(), p_o_Image.getBuffer(), p_Format.value());
		return new FingerPrintTemplateArray(ptr);
	}
	
	public MinutiaeExtractor(ByteBuffer ptr, MorphoLite p_o_Instance) {
		m_o_Pointer = ptr;
		m_o_Instance = p_o_Instance;
	}
	
	/**
	 * Consolidates several templates of the same finger and selects the best one.
	 * @param fingers Array of extracted templates of the same person, index represents the order of extraction.
	 * @return the consolidated templates and the best one among them
	 */
	public ConsolidationResult consolidate(List<FingerPrintTemplate> fingers) {
		FingerPrintTemplateArray input = FingerPrintTemplateArray.create(fingers);
		
		// One-element array used as an out-parameter. The native call writes the best template's
		// index into slot 0.
		int[] outIndex = new int[1];
		return new ConsolidationResult(
				new FingerPrintTemplateArray(MLJNI.MinutiaeExtractor_consolidate(
						pointer(), 
						FingerPrintTemplateArray.pointer(input), 
						outIndex)),
				outIndex[0]);
	}
	
	/**
	 * Results of the consolidate operation
	 */
	public static class ConsolidationResult {
		public final List<FingerPrintTemplate> consolidatedTemplates;
		/**
		 * Index of the best template in consolidatedTemplates
		 */
		public final int bestTemplateIndex;
		
		public final FingerPrintTemplate bestTemplate;
		
		public ConsolidationResult(List<FingerPrintTemplate> consolidatedTemplates, int bestTemplateIndex) {
			this.consolidatedTemplates = consolidatedTemplates;
			this.bestTemplateIndex = bestTemplateIndex;
			// List.get throws IndexOutOfBoundsException if the index returned by the native call
			// falls outside consolidatedTemplates.
			this.bestTemplate = consolidatedTemplates.get(bestTemplateIndex);
		}
	}
	
	
	/**
	 * Synchronized and idempotent, so the native extractor is freed at most once, even if finalize
	 * and an explicit call overlap.
	 */
	public synchronized void delete() {
		if (m_o_Pointer != null) {
			MLJNI.delete_MinutiaeExtractor(m_o_Pointer);
			m_o_Pointer = null;
		}
	}
	public void finalize() {
		delete();
	}
}
