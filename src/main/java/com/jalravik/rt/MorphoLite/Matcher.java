package com.jalravik.rt.MorphoLite;

import java.nio.ByteBuffer;
import java.util.List;

/// \brief Performs biometric processing
/// Used to process reading, matching and modification (add/remove) of biometric items.
public class Matcher
{
	/**
	 * Holds the two out values of MFU_getNbPerson.
	 */
	public static class NbPerson {
		public final long numPerson;
		public final long internalThreshold;
		public NbPerson(long numPerson, long internalThreshold)
		{
			this.numPerson = numPerson;
			this.internalThreshold = internalThreshold;
		}
	}
	/// smartPointer on the c-structure to store.
	private ByteBuffer pointer;
	private MorphoLite instance;
	/**
	 * A null instance marks a Matcher that does not own its native memory, and delete() then never
	 * frees it.
	 */
	public Matcher(ByteBuffer nativePtr, MorphoLite instance)
	{
		this.pointer = nativePtr;
		this.instance = instance;
	}

	/// Creates a Matcher that does not own its native memory
	public static Matcher getMatcher(long instance, MorphoLite owner) throws MorphoLiteException
	{
		ByteBuffer nativePtr = MLJNI.getByteBuffer(owner, instance);
		// Passing null as owner keeps delete() and the finalizer from freeing memory that belongs
		// to the MorphoLite instance.
		return new Matcher(nativePtr, null);
	}

	public ByteBuffer getPointerForCInterface()
	{
		if (pointer == null)
			throw new IllegalStateException();
		return MLJNI.getInstanceFromMLJNIObject(pointer);
	}

	public ByteBuffer getPointer()
	{
		if (pointer == null)
			throw new IllegalStateException();
		return pointer;
	}
	public static ByteBuffer pointer(Matcher o) {
		return o == null ? null : o.getPointer();
	}

	///
	/// Delete the C++ allocated memory, only if this Matcher owns it.
	///
	public synchronized void delete()
	{
		// Frees only owned memory; a borrowed pointer is kept and stays usable.
		if (pointer != null && instance != null) {
			MLJNI.delete_Matcher(pointer);
			pointer = null;
		}
	}

	@Override
	public void finalize()
	{
		delete();
	}


	public void insertItem(byte[] buffer)
	{
		MLJNI.Matcher_insertItem(getPointer(), buffer);
	}

	/// \brief Removes an item.
	/// \param pin Identifier of the item.
	public void removeItem(String pin)
	{
		MLJNI.Matcher_removeItem(getPointer(), pin);
	}

	/// \brief Reads an item.
	/// \param pin Identifier of the item.
	/// \return the structure requested.
	public byte[] readItem(String pin)
	{
		return MLJNI.Matcher_readItem(getPointer(), pin);
	}

	/// \brief Count the number of items.
	/// \return the number of items
	public long getNbItem()
	{
		return MLJNI.Matcher_getNbItem(getPointer());
	}

	/// \brief Returns every pin.
	/// \return the list of pins
	public List<String> getPinList()
	{
		return (new PinList(MLJNI.Matcher_getPinList(getPointer()))).getPins();
	}


	/// \brief Removes an item from a subbase.
	/// \param pin Identifier of the item.
	/// \param biometry the subbase identifier.
	public void removeItem(String pin, BiometricModality biometry)
	{
		MLJNI.Matcher_removeItem2(getPointer(), pin, biometry.value());
	}

	/// \brief Reads an item from a subbase.
	/// \param pin Identifier of the item.
	/// \param biometry the subbase identifier.
	/// \return the structure requested.
	public byte[] readItem(String pin, BiometricModality biometry)
	{
		return MLJNI.Matcher_readItem2(getPointer(), pin, biometry.value());
	}

	/// \brief Count the number of items in a subbase.
	/// \param biometry the subbase identifier.
	/// \return the number of items
	public long getNbItem(BiometricModality biometry)
	{
		return MLJNI.Matcher_getNbItem2(getPointer(), biometry.value());
	}

	/// \brief Returns every pin in the subbase.
	/// \param biometry the subbase identifier.
	/// \return the list of pins
	public List<String> getPinList(BiometricModality biometry)
	{
		return (new PinList(MLJNI.Matcher_getPinList2(getPointer(), biometry.value()))).getPins();
	}


	public void createSubBase(BiometricModality biometry)
	{
		// Both AlphaFilter arguments are passed as null.
		MLJNI.Matcher_createSubBase(getPointer(), biometry.value(), null, null);
	}
	
	/// \brief Creates a subbase.
	/// \param biometry the subbase identifier.
	/// \param alphaFilterFileName the AlphaFilters, an empty set is used if null
	public void createSubBase(BiometricModality biometry, AlphaFilterSet alphaFilterFileName)
	{
		// The empty set is always passed as the second argument, and in place of the first when
		// that one is null.
		AlphaFilterSet defaultSet = new AlphaFilterSet();
		MLJNI.Matcher_createSubBase(getPointer(), biometry.value(), alphaFilterFileName != null ? alphaFilterFileName.pointer() : defaultSet.pointer(), defaultSet.pointer());
	}
	
	/// \brief Creates a subbase.
	/// \param biometry the subbase identifier.
	/// \param alphaFilterFileNameLeft the AlphaFilters for the Left iris, an empty set is used if null
	/// \param alphaFilterFileNameRight the AlphaFilters for the Right iris, an empty set is used if null
	public void createSubBase(BiometricModality biometry, AlphaFilterSet alphaFilterFileNameLeft, AlphaFilterSet alphaFilterFileNameRight)
	{
		// One empty set stands in for either side that is null.
		AlphaFilterSet defaultSet = new AlphaFilterSet();
		MLJNI.Matcher_createSubBase(getPointer(), biometry.value(), alphaFilterFileNameLeft != null ? alphaFilterFileNameLeft.pointer() : defaultSet.pointer(), alphaFilterFileNameRight != null ? alphaFilterFileNameRight.pointer() : defaultSet.pointer());
	}


	/// \brief Sets the counter of the MFU.
	/// \param counterName the counter label.
	/// \param nbCounter the counter value.
	public void MFU_setCounter(String counterName, long nbCounter)
	{
		MLJNI.Matcher_MFU_setCounter(getPointer(), counterName, nbCounter);
	}
	
	/// \brief Sets the VIP in MFU.
	/// \param vipPin pin of the VIP.
	public void MFU_setVIP(String vipPin)
	{
		MLJNI.Matcher_MFU_setVIP(getPointer(), vipPin);
	}


	/// \brief Retrieve the numPerson in MFU.
	/// \return the total number of enrolled person and the internal threshold.
	public NbPerson MFU_getNbPerson()
	{
		// Single-element arrays act as out parameters filled by the native call.
		long[] nbPerson = new long[1];
		long[] internalThreshold = new long[1];
		MLJNI.Matcher_MFU_getNbPerson(getPointer(), nbPerson, internalThreshold);
		return new NbPerson(nbPerson[0], internalThreshold[0]);
	}

	/// \brief Modify the numPerson in MFU.
	/// \param nbPerson    total number of enrolled person.
	public void MFU_setNbPerson(Long nbPerson)
	{
		MLJNI.Matcher_MFU_setNbPerson(getPointer(), nbPerson);
	}
	
	/// \brief Sets the half life numPerson mode in MFU.
	public void MFU_setNbPersonHalfLife()
	{
		MLJNI.Matcher_MFU_setNbPersonHalfLife(getPointer());
	}
	
	/// \brief Activate the auto_adjust numPerson in MFU.
	public void MFU_setNbPersonAuto()
	{
		MLJNI.Matcher_MFU_setNbPersonAuto(getPointer());
	}
	
	/// \brief Retrieve a counter of the MFU.
	/// \param counterName the counter label.
	/// \return the counter value.
	public long MFU_getCounter(String counterName)
	{
		return MLJNI.Matcher_MFU_getCounter(getPointer(), counterName);
	}


	/// \brief Main matching function.
	/// Compare an Item with the enrolled people.
	/// \param item          Item candidate for comparison.
	/// \param threshold     Threshold for matching.
	/// \param stats         Statistics, may be null.
	/// \return MatchingResult showing matching results or NULL if no result
	public MatchingResult identify(final Item item, long threshold, Stats stats) throws MorphoLiteException
	{
		// Binding happens inside the try, so images are released even when binding or matching
		// throws.
		try {
			item.bindImages();
			ByteBuffer resultPtr = MLJNI.Matcher_identify(getPointer(), item.pointer(), threshold, Stats.pointer(stats));
			// A null native result becomes a null MatchingResult, not an exception.
			return resultPtr == null ? null : new MatchingResult(resultPtr);
		} finally {
			item.releaseImages();
		}
	}

	/// \brief Matching function for access control.
	/// Compare an Item with the enrolled people.
	/// \param item          Item candidate for comparison.
	/// \param stats         Statistics, may be null.
	/// \return MatchingResult showing matching results or NULL if no result
	public MatchingResult identifyAccessControl(final Item item, long scoreMin, long scoreMax, long totalMax, Stats stats) throws MorphoLiteException
	{
		// Binding happens before the try; if it fails, bindImages has already released the images
		// itself.
		item.bindImages();
		try {
			ByteBuffer resultPtr = MLJNI.Matcher_identifyAccessControl(getPointer(), item.pointer(), scoreMin, scoreMax, totalMax, Stats.pointer(stats));
			return resultPtr == null ? null : new MatchingResult(resultPtr);
		} finally {
			item.releaseImages();
		}
	}

	/// \brief Creates a Template from an Item.
	/// \param searchItem The Item to project.
	/// \return the projected item.
	public byte[] projectItem(final Item searchItem) throws MorphoLiteException
	{
		try {
			searchItem.bindImages();
			return MLJNI.Matcher_projectItem(getPointer(), searchItem.pointer());
		} finally {
			searchItem.releaseImages();
		}
	}


	/// \brief Compares `searchItem` with `compareItem`.
	/// \param searchItem       Item to be compare.
	/// \param compareItem      Item to which `searchItem` will be compare.
	/// \param threshold        Threshold for the comparison.
	public MatchingResult authenticate(final Item searchItem, final Item compareItem, long threshold) throws MorphoLiteException
	{
		try {
			// Both items are bound before the call and both released afterwards, even when the
			// second bind fails.
			compareItem.bindImages();
			searchItem.bindImages();
			ByteBuffer resultPtr = MLJNI.Matcher_authenticate(getPointer(), Item.pointer(searchItem), Item.pointer(compareItem), threshold);
			return resultPtr == null ? null : new MatchingResult(resultPtr);
		} finally {
			compareItem.releaseImages();
			searchItem.releaseImages();
		}
	}

	/// \brief Compares `searchItem` with `compareItem` for access control.
	/// \param searchItem       Item to be compare.
	/// \param compareItem      Item to which `searchItem` will be compare.
	/// \param totalMax        	Threshold for the comparison.
	public MatchingResult authenticateAccessControl(final Item searchItem, final Item compareItem, long totalMax) throws MorphoLiteException
	{
		try {
			// Same binding and release order as authenticate.
			compareItem.bindImages();
			searchItem.bindImages();
			ByteBuffer resultPtr = MLJNI.Matcher_authenticateAccessControl(getPointer(), Item.pointer(searchItem), Item.pointer(compareItem), totalMax);
			return resultPtr == null ? null : new MatchingResult(resultPtr);
		} finally {
			compareItem.releaseImages();
			searchItem.releaseImages();
		}
	}


	/// Check if this context is usable on C++ Side
	public int is_C_pointer_OK()
	{
		return MLJNI.testInstanceMatcher(MLJNI.getInstanceFromMLJNIObject(pointer));
	}

	/// \brief Matches an Item against a list of templates to detect latents.
	/// \param searchItem Item to be compared.
	/// \param templates List of templates.
	/// \return whether the item is latent, and the returned buffer.
	public AntiLatencyResult matchLatent(final Item searchItem, List<byte[]> templates) throws MorphoLiteException
	{
		try {
			searchItem.bindImages();
			// The native call sets element 0; it becomes isLatent in the result.
			boolean[] isAntiLatencyFailure = new boolean[1];
			// The templates go across as an Object array of byte arrays.
			byte[] buffer = MLJNI.Matcher_matchLatent(getPointer(), searchItem.pointer(), templates.toArray(), isAntiLatencyFailure);
			return new AntiLatencyResult(isAntiLatencyFailure[0], buffer);
		} finally {
			searchItem.releaseImages();
		}
	}
	public static class AntiLatencyResult
	{
		public final boolean isLatent;
		public final byte[] buffer;
		public final ByteBuffer template;
		public AntiLatencyResult(boolean isLatent, byte[] ret)
		{
			this.isLatent = isLatent;
			this.buffer = ret;
			this.template = null;
		}
		/**
		 * The two-argument constructor leaves template null.
		 */
		public AntiLatencyResult(boolean isLatent, byte[] ret, ByteBuffer template)
		{
			this.isLatent = isLatent;
			this.buffer = ret;
			this.template = template;
		}
	}
	
	/// \brief Matches an Item against a list of templates to detect latents.
	/// \param searchItem Item to be compared.
	/// \param templates List of templates.
	/// \return the result built by the native side.
	public AntiLatencyResult matchLatent2(Item searchItem, List<byte[]> templates) throws MorphoLiteException
	{
		try {
			searchItem.bindImages();
			// The native side builds the AntiLatencyResult itself.
			return MLJNI.Matcher_matchLatent(getPointer(), searchItem.pointer(), templates.toArray());
		} finally {
			searchItem.releaseImages();
		}
	}

	/// \brief Enable to diag only independently for the selected PINs
	/// \param pin pin to select
	public void selectPinForDiag(String pin)
	{
		MLJNI.Matcher_selectPinForDiag(getPointer(), pin);
	}

	/// \brief Enable to unselect all PINs
	public void unselectAllPinsForDiag()
	{
		MLJNI.Matcher_unselectAllPinsForDiag(getPointer());
	}


	/// \brief Set maximum number of PIN for accesscontrol
	/// \param nMatch limit
	public void setBaseNbMaxUsers(long nMatch)
	{
		MLJNI.Matcher_setBaseNbMaxUsers(getPointer(), nMatch);
	}
}
