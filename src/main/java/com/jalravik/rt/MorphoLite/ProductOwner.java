/*
 * Product owner codes with their native integers, converted back by valueOf(int).
 */
package com.jalravik.rt.MorphoLite;

/**
 * Product owner
 */

public enum ProductOwner {
	MLT_PO_UNSPECIFIED(0),
	MLT_PO_INCITS_M1(27),
	MLT_PO_SAGEM(29),
	MLT_PO_ISO_SC37(257);
	final private int value;
	public final int value() { return value; }
	ProductOwner(int value) {
		this.value = value;
		// Leaves Next.next one past the latest declared value, 258 after MLT_PO_ISO_SC37.
		Next.next = value+1;
	}
	
	public static ProductOwner valueOf(int p_i_Value)
	{
		final ProductOwner[] v = (ProductOwner[]) ProductOwner.class.getEnumConstants();
		// Only 0 matches its own position here; 27, 29 and 257 exceed the four positions and are
		// found by the scan below, and unmatched values throw IllegalArgumentException.
		if (p_i_Value<v.length && p_i_Value>=0)
		{
			ProductOwner ret = v[p_i_Value];
			if (ret.value == p_i_Value)
				return ret;
		}
		for (ProductOwner e : v)
			if (e.value == p_i_Value)
				return e;
		throw new IllegalArgumentException("No enum " + ProductOwner.class + " with value " + p_i_Value);
	}
	public static class Next
	{
		private static int next;

		private Next() {}
	};
	private ProductOwner() {
		value = Next.next++;
	}
	private ProductOwner(ProductOwner baseValue) {
		value = baseValue.value;
		Next.next = value+1;
	}
}
