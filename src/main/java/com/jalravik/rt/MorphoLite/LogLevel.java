package com.jalravik.rt.MorphoLite;

public enum LogLevel
{
	/**
	 * With the no-argument constructor the values follow declaration order, counting up from 0:
	 * DEBUG 0 up to ERROR 3.
	 */
	DEBUG,
	INFO,
	WARNING,
	ERROR;
	
	private final int value;
	
	///
	/// \brief Automatically incrementing counter for the enum values.
	///		Not for direct usage.
	///
	public static class Next {
		private static int next = 0; 
		private Next() {}
	}
	/**
	 * Copies another constant's value and continues the numbering from it.
	 */
	LogLevel(LogLevel k) { value = k.value; Next.next = value+1; }
	///
	/// \brief Constructor for automatic increment of values.
	///		Not for direct usage.
	///
	private LogLevel() { value = Next.next++; }
	
	///
	/// \brief Returns the integer value of the enumerated type. 
	///		For direct access.
	/// \return integer value of the enum.
	///
	public final int value() { return value; }

	///
	/// \brief Initialised the enum constant with a specific integer value.
	///		Not for direct usage.
	/// \param i Specific value to be used by the enum constant.
	///
	private  LogLevel(int i) {
		value = i;
		Next.next = value+1;
	}
	
	///
	/// \brief Returns the enumeral type with a specific value.
	/// \param i Integer value of the enum. Must be defined to be found.
	/// \return Enum with the `i` value. Throws IllegalArgumentException if no enum with the given value exists.
	///
	@SuppressWarnings("unchecked")
	public static LogLevel valueOf(int i)
	{
		// Fast path when the value equals the position in the declaration; otherwise a linear
		// scan.
		LogLevel [] enums = ((Class<LogLevel>) LogLevel.class).getEnumConstants();
		if (i < enums.length && i >= 0 && enums[i].value == i)
			return enums[i];
		for (LogLevel e : enums)
			if (e.value == i)
				return e;
		throw new IllegalArgumentException("No enum "+LogLevel.class+" with value "+i);
	}
}
