package com.jalravik.rt.MorphoLite;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * Wraps a native converter handle. Every operation passes that handle to MLJNI, and once delete()
 * has cleared it, getPointer throws IllegalStateException.
 */
public class TemplateConverter {

	public TemplateConverter(ByteBuffer pointer, MorphoLite mlInstance) {
		this.pointer = pointer;
		this.mlInstance = mlInstance;
	}

	public FaceTemplate compress(FaceTemplate in) {
		return MLJNI.TemplateConverter_compress(this.pointer, BiometricTemplate.getPointer(in));
	}

	/**
	 * Provides conversion between proprietary formats.
	 *
	 * @param in
	 *            Input template.
	 * @param inFormat
	 *            Format of the input template.
	 * @param outFormat
	 *            Desired output format.
	 * @return The converted template.
	 * @throws MorphoLiteException
	 *             If the conversion between the two specified formats is not
	 *             supported (only MIMA to MOC is).
	 */
	public FaceTemplate convert(FaceTemplate in, FaceTemplate.Format inFormat, FaceTemplate.Format outFormat)
			throws MorphoLiteException {
		// Only the MIMA to MOC pair reaches native code. Any other pair, including the same format
		// on both sides, throws before anything is called. The formats are taken from the
		// arguments, not read from the template.
		if ((inFormat == FaceTemplate.Format.MIMA) && (outFormat == FaceTemplate.Format.MOC)) {
			return MLJNI.TemplateConverter_convert(this.pointer, BiometricTemplate.getPointer(in));
		} else
			throw new MorphoLiteException("Unsupported template format");
	}

	/**
	 * Concatenates several templates into a single template.
	 *
	 * @param templates
	 *            The templates to concatenate.
	 * @return The concatenated template.
	 */
	public FingerPrintTemplate concat(List<FingerPrintTemplate> templates) {
		// The list is packed into one FingerPrintTemplateArray so the native call receives a
		// single handle for all templates.
		FingerPrintTemplateArray TemplateArray = FingerPrintTemplateArray.create(templates);
		ByteBuffer resultPointer = MLJNI.TemplateConverter_concat(this.getPointer(), TemplateArray.pointer());
		return new FingerPrintTemplate(resultPointer, null);
	}

	/**
	 * Split a multi-finger template into single finger templates.
	 *
	 * @param template
	 *            The template to split.
	 * @return An array containing one single-finger template per finger found
	 *         in the multi-finger template.
	 */
	public List<FingerPrintTemplate> split(FingerPrintTemplate template) {
		// This overload always forwards true as the flag, so it is equivalent to split(template,
		// true).
		final ByteBuffer pointerTemplateArray = MLJNI.TemplateConverter_split(this.getPointer(),
				BiometricTemplate.getPointer(template), true);
		// The returned list is a FingerPrintTemplateArray built on the handle the native split
		// returned.
		return new FingerPrintTemplateArray(pointerTemplateArray);

	}

	/**
	 * Split a multi-finger template into single finger templates.
	 *
	 * @param template
	 *            The template to split.
	 * @param flag
	 *            Flag forwarded to the native split.
	 * @return An array containing one single-finger template per finger found
	 *         in the multi-finger template.
	 */
	public List<FingerPrintTemplate> split(FingerPrintTemplate template, boolean flag) {
		final ByteBuffer pointerTemplateArray = MLJNI.TemplateConverter_split(this.getPointer(),
				BiometricTemplate.getPointer(template), flag);
		return new FingerPrintTemplateArray(pointerTemplateArray);
	}

	/**
	 * Converts a template and returns the converted template.
	 *
	 * @param inputTemplate
	 *            Template to convert.
	 * @param inputTemplateFormat
	 *            Format of the input template.
	 * @param extractionFlags
	 *            Extraction flags.
	 * @param maxNumberOfminutiae
	 *            Maximum number of minutiae.
	 * @param additionalDataFlags
	 *            Additional data flags.
	 * @param insertAdditionalData
	 *            Additional data insertion.
	 * @param fingerLocation
	 *            Finger location.
	 * @param minutiaOrdering
	 *            Minutiae ordering.
	 * @param owner
	 *            Product owner.
	 * @param productType
	 *            Product type.
	 * @return The converted template.
	 * @throws IllegalStateException
	 *             If the converter has been deleted.
	 */
	@Deprecated
	public FingerPrintTemplate convert(FingerPrintTemplate inputTemplate, FingerTemplateFormat inputTemplateFormat,
			long extractionFlags, long maxNumberOfminutiae, long additionalDataFlags, long insertAdditionalData,
			BiometricLocation fingerLocation, MinutiaeOrder minutiaOrdering, ProductOwner owner,
			ProductType productType) {

		// getPointer runs first, so a deleted converter throws IllegalStateException before any
		// native work. Enum arguments cross as their value().
		final ByteBuffer pointer = MLJNI.TemplateConverter_convert(this.getPointer(),
				BiometricTemplate.getPointer(inputTemplate), inputTemplateFormat.value(), extractionFlags,
				maxNumberOfminutiae, additionalDataFlags, insertAdditionalData, fingerLocation.value(),
				minutiaOrdering.value(), owner.value(), productType.value());

		final FingerPrintTemplate outputTemplate = new FingerPrintTemplate(pointer, null);
		return outputTemplate;
	}

	/**
	 * Converts a template into a preallocated output template, combining two
	 * minutiae ordering options.
	 *
	 * @param inTemplate
	 *            Template to convert.
	 * @param inTemplateFormat
	 *            Format of the input template.
	 * @param outTemplate
	 *            Preallocated output converted template.
	 * @param extractionFlags
	 *            Extraction flags.
	 * @param maxNumberOfminutiae
	 *            Maximum number of minutiae.
	 * @param additionalDataFlags
	 *            Additional data flags.
	 * @param insertAdditionalData
	 *            Additional data insertion.
	 * @param fingerLocation
	 *            Finger location.
	 * @param minutiaOrdering
	 *            Primary minutiae ordering.
	 * @param minutiaeOrderingExcluded
	 *            Secondary minutiae ordering.
	 * @param owner
	 *            Product owner.
	 * @param productType
	 *            Product type.
	 * @throws IllegalStateException
	 *             If the converter has been deleted.
	 * @throws MorphoLiteException
	 *             If the combination of ordering options is not allowed.
	 */
	public void convert(FingerPrintTemplate inTemplate, FingerTemplateFormat inTemplateFormat,
			FingerPrintTemplate outTemplate, long extractionFlags, long maxNumberOfminutiae, long additionalDataFlags,
			long insertAdditionalData, BiometricLocation fingerLocation, MinutiaeOrder minutiaOrdering,
			MinutiaeOrder minutiaeOrderingExcluded, ProductOwner owner, ProductType productType)
			throws MorphoLiteException {
		// Rule: a NoOrdering primary requires a NoOrdering secondary, and an Ascending or
		// Descending primary requires a secondary that is none of NoOrdering, Ascending or
		// Descending. Other primary values are not checked here.
		if ((minutiaOrdering == MinutiaeOrder.MLT_MO_NoOrdering) && minutiaeOrderingExcluded != MinutiaeOrder.MLT_MO_NoOrdering)
			throw new MorphoLiteException("TemplateConverter : Incorrect ordering parameters association");
		else if ((minutiaOrdering == MinutiaeOrder.MLT_MO_Ascending || minutiaOrdering == MinutiaeOrder.MLT_MO_Descending)
				&& (minutiaeOrderingExcluded == MinutiaeOrder.MLT_MO_NoOrdering || minutiaeOrderingExcluded == MinutiaeOrder.MLT_MO_Ascending
						|| minutiaeOrderingExcluded == MinutiaeOrder.MLT_MO_Descending))
			throw new MorphoLiteException("TemplateConverter : Incorrect ordering parameters association");

		// Both orderings are merged into one native argument with bitwise OR. For example,
		// NoOrdering with NoOrdering passes NoOrdering.value() unchanged.
		final ByteBuffer pointer = MLJNI.TemplateConverter_convert(this.getPointer(),
				BiometricTemplate.getPointer(inTemplate), inTemplateFormat.value(), extractionFlags, maxNumberOfminutiae,
				additionalDataFlags, insertAdditionalData, fingerLocation.value(),
				minutiaOrdering.value() | minutiaeOrderingExcluded.value(), owner.value(), productType.value());
		// The result is first built as a separate template.
		final FingerPrintTemplate converted = new FingerPrintTemplate(pointer, null);
		// A Java parameter cannot be rebound for the caller, so outTemplate receives the result
		// through swap.
		outTemplate.swap(converted);
	}

	/**
	 * Use rather
	 * {@link TemplateConverter#convert(FingerPrintTemplate, FingerTemplateFormat, FingerPrintTemplate, long, long, long, long, BiometricLocation, MinutiaeOrder, MinutiaeOrder, ProductOwner, ProductType)}
	 * instead.
	 * 
	 * 
	 * @param inTemplate
	 *            Template to convert.
	 * @param inTemplateFormat
	 *            Format of the input template.
	 * @param outTemplate
	 *            Preallocated output converted template.
	 * @param extractionFlags
	 *            Extraction flags.
	 * @param maxNumberOfminutiae
	 *            Maximum number of minutiae.
	 * @param additionalDataFlags
	 *            Additional data flags.
	 * @param insertAdditionalData
	 *            Additional data insertion.
	 * @param fingerLocation
	 *            Finger location.
	 * @param minutiaOrdering
	 *            Minutiae ordering (only MLT_MO_NoOrdering is supported).
	 * @param owner
	 *            Product owner.
	 * @param productType
	 *            Product type.
	 * @throws IllegalStateException
	 *             If the converter has been deleted.
	 * @throws MorphoLiteException
	 *             If bad MinutiaeOrder option is provided.
	 */
	@Deprecated
	public void convert(FingerPrintTemplate inTemplate, FingerTemplateFormat inTemplateFormat,
			FingerPrintTemplate outTemplate, long extractionFlags, long maxNumberOfminutiae, long additionalDataFlags,
			long insertAdditionalData, BiometricLocation fingerLocation, MinutiaeOrder minutiaOrdering,
			ProductOwner owner, ProductType productType) throws MorphoLiteException {
		// The ordering is checked before any native call, so an unsupported value throws without
		// touching the converter.
		if (minutiaOrdering != MinutiaeOrder.MLT_MO_NoOrdering)
			throw new MorphoLiteException("TemplateConverter : Only MLT_MO_NoOrdering is supported with this method.");
		final ByteBuffer pointer = MLJNI.TemplateConverter_convert(this.getPointer(),
				BiometricTemplate.getPointer(inTemplate), inTemplateFormat.value(), extractionFlags, maxNumberOfminutiae,
				additionalDataFlags, insertAdditionalData, fingerLocation.value(), minutiaOrdering.value(),
				owner.value(), productType.value());

		final FingerPrintTemplate converted = new FingerPrintTemplate(pointer, null);
		outTemplate.swap(converted);
	}

	/**
	 * Not implemented!!
	 * 
	 * 
	 * @param pkTemplateInput
	 *            PK template.
	 * @param inImage
	 *            Image.
	 * @throws MorphoLiteException
	 *             Always.
	 */
	public void convert(FingerPrintTemplate pkTemplateInput, Image inImage) throws MorphoLiteException {
		// Always throws, whatever the arguments.
		throw new MorphoLiteException("Not implemented yet");
	}

	/**
	 * Throws IllegalStateException once delete() has cleared the handle.
	 */
	public ByteBuffer getPointer() {
		if (this.pointer != null)
			return this.pointer;
		else
			throw new IllegalStateException();
	}

	/**
	 * Being synchronized and checking for null lets delete run any number of times. A second call,
	 * or finalize after an explicit delete, does not release the native converter twice.
	 */
	public synchronized void delete() {
		if (this.pointer != null) {
			MLJNI.delete_TemplateConverter(this.pointer);
			this.pointer = null;
		}
	}

	@Override
	public void finalize() {
		// Releases the native converter if the caller never called delete().
		delete();
	}

	private ByteBuffer pointer;
	/**
	 * Never read here. Holding it keeps the MorphoLite instance reachable for as long as this
	 * converter is.
	 */
	@SuppressWarnings("unused")
	private final MorphoLite mlInstance;
}
