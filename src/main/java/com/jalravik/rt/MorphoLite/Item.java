package com.jalravik.rt.MorphoLite;

import java.nio.ByteBuffer;
import java.util.LinkedHashMap;

///
/// Represents a biometric item containing registrations.
/// Registrations can be added by the addRegistration member function.
///
public class Item
{
	/// smartPointer of the c-structure to store.
	private ByteBuffer pointer;
	/**
	 * Throws once delete() has released the native item, so no call reaches the native side with a
	 * freed pointer.
	 */
	public ByteBuffer pointer()
	{
		if (pointer == null)
			throw new IllegalStateException();
		return pointer;
	}
	/**
	 * Null-safe form for passing an optional item to the native side: a null item gives a null
	 * pointer.
	 */
	public static ByteBuffer pointer(Item o) {
		return o == null ? null : o.pointer();
	}

	/// \brief Creates an Item from an identifier.
	/// \param pin    Identifier of the Item
	public Item(String pin)
	{
		// The native item is allocated first; the pin is kept on the Java side so getPin() needs
		// no native call.
		this.pointer = MLJNI.new_Item(pin);
		this.pin = pin;
	}

	/// \brief Release in the heap all images associated to Item.
	public void releaseImages()
	{
		// Walks every slot of every set of every registration; the Java maps are the only record
		// of which slots hold images.
		for (Registration registration : registrations.values()) {
			for (BiometricSet set : registration.sets.values())
				for (BiometricSlot slot : set.m_o_Slots)
					slot.releaseImage();
		}
	}
	
	/// \brief Convert the different buffer in an Item to image.
	/// On failure, every image is released again.
	public void bindImages() throws MorphoLiteException
	{
		try {
			for (Registration registration : registrations.values()) {
				for (BiometricSet set : registration.sets.values())
					for (BiometricSlot slot : set.m_o_Slots)
						slot.bindImage();
			}
		} catch (Throwable e) {
			// Releases all slots, including those bound before the failing one, so a partial bind
			// leaves no image behind before the error is rethrown.
			releaseImages();
			throw new MorphoLiteException("Item.bindImages failed", e);
		}
	}

	/// \brief Adds a registration to the item.
	/// \param id identifier of the registration.
	/// \return the new Registration instance.
	public Registration addRegistration(long id)
	{
		// A repeated id replaces the map entry but keeps its original position, since
		// LinkedHashMap keeps the first insertion order.
		Registration r = new Registration(MLJNI.Item_addRegistration(pointer(), id), id, this);
		registrations.put(id, r);
		return r;
	}

	///
	/// Delete the C++ allocated memory.
	///
	public synchronized void delete()
	{
		// Idempotent: a second call, or the finalizer after an explicit delete, does nothing.
		if (pointer != null) {
			MLJNI.delete_Item(pointer());
			pointer = null;
		}
	}

	@Override
	public void finalize()
	{
		delete();
	}

	final String pin;
	
	/// Registrations of this item, in insertion order, keyed by id
	LinkedHashMap<Long, Registration> registrations = new LinkedHashMap<Long, Registration>();

	public Registration findRegistrationById(long id)
	{
		if (registrations.containsKey(id))
			return registrations.get(id);
		return null;
	}

	AlphaFilterSet alphaFilterSet;
	public AlphaFilterSet getAlphaFilters()
	{
		// Created on first use and cached, so every call returns the same wrapper.
		if (alphaFilterSet == null)
			alphaFilterSet = new AlphaFilterSet(MLJNI.Item_getAlphaFilters(pointer()), this);
		return alphaFilterSet;
	}
	public long getNbRegistrations()
	{
		// Counts only registrations added through this object.
		return registrations.size();
	}
	public String getPin()
	{
		return pin;
	}
	/**
	 * Index follows insertion order and costs a linear walk; a negative or too large index gives
	 * null.
	 */
	public Registration getRegistration(long index)
	{
		//returns null if not found
		long i = 0;
		for (Registration r : registrations.values()) {
			if (i++ == index)
				return r;
		}
		return null;
	}
}
