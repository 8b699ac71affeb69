/*
 * Maps each minutiae ordering to the integer used on the native side, and back through
 * valueOf(int).
 */
package com.jalravik.rt.MorphoLite;

public enum MinutiaeOrder {
	/**
	 *  As they are dectected
	 */
	MLT_MO_NoOrdering(0),
	MLT_MO_Ascending(1),
	MLT_MO_Descending(2),
	MLT_MO_CartesianXY(4),
	MLT_MO_CartesianYX(8),
	MLT_MO_Angle(12),
	MLT_MO_Polar(16);
	
	final private int value;
	public final int value() { return value; }
	MinutiaeOrder(int value) {
		this.value = value;
		Next.next = value+1;
	}
	/**
	 * Checks the constant at position p_i_Value first, then scans all; 2 returns MLT_MO_Descending
	 * directly, 4 lands on CartesianYX (8) and is found by the scan, and 3 throws.
	 */
	public static MinutiaeOrder valueOf(int p_i_Value)
	{
		final MinutiaeOrder[] v = (MinutiaeOrder[]) MinutiaeOrder.class.getEnumConstants();
		if (p_i_Value<v.length && p_i_Value>=0)
		{
			MinutiaeOrder ret = v[p_i_Value];
			if (ret.value == p_i_Value)
				return ret;
		}
		for (MinutiaeOrder e : v)
			if (e.value == p_i_Value)
				return e;
		throw new IllegalArgumentException("No enum " + MinutiaeOrder.class + " with value " + p_i_Value);
	}
	public static class Next
	{
		private static int next;

		private Next() {}
	};
	private MinutiaeOrder(MinutiaeOrder baseValue) {
		value = baseValue.value;
		Next.next = value+1;
	}
}
