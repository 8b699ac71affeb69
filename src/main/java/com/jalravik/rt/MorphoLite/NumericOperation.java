/*
 * Numeric comparison operations paired with the integers passed across the native boundary,
 * convertible back with valueOf(int).
 */
package com.jalravik.rt.MorphoLite;

public enum NumericOperation {
	/**
	 * Always success
	 */
	ALWAYS_SUCCESS(0),
	CHECK_INTERVAL,
	EQUAL,
	INFERIOR,
	SUPERIOR,
	NO_OPERATION(77);
		
	final private int value;
	public final int value() { return value; }
	/**
	 * Takes the value after the previous constant's through the shared Next.next counter, so
	 * CHECK_INTERVAL through SUPERIOR get 1 to 4, since ALWAYS_SUCCESS left the counter at 1.
	 */
	private NumericOperation() {
		this.value = Next.next++;
	}private NumericOperation(int value) {
		this.value = value;
		Next.next = value+1;
	}
	public static NumericOperation valueOf(int p_i_Value)
	{
		final NumericOperation[] v = (NumericOperation[]) NumericOperation.class.getEnumConstants();
		if (p_i_Value<v.length && p_i_Value>=0)
		{
			NumericOperation ret = v[p_i_Value];
			if (ret.value == p_i_Value)
				return ret;
		}
		// 77 lies beyond the six positions, so NO_OPERATION is only found by this scan.
		for (NumericOperation e : v)
			if (e.value == p_i_Value)
				return e;
		throw new IllegalArgumentException("No enum " + NumericOperation.class + " with value " + p_i_Value);
	}
	public static class Next
	{
		private static int next;

		private Next() {}
	};
	private NumericOperation(NumericOperation baseValue) {
		value = baseValue.value;
		Next.next = value+1;
	}
	
}
