/*
 * Product type codes with their native integers, converted back by valueOf(int).
 */
package com.jalravik.rt.MorphoLite;

/**
 * Product type
 */
public enum ProductType {
	MLT_PT_UNSPECIFIED(0),
	MLT_PT_FEATURE_EXTRACTOR_GABOR_FAST(256),
	MLT_PT_FEATURE_MATCHER_GABOR_FAST_AUTH(257),
	MLT_PT_FEATURE_MATCHER_GABOR_FAST_MOC(258);
	
	final private int value;
	public final int value() { return value; }
	ProductType(int value) {
		this.value = value;
		Next.next = value+1;
	}
	
	public static ProductType valueOf(int p_i_Value)
	{
		final ProductType[] v = (ProductType[]) ProductType.class.getEnumConstants();
		if (p_i_Value<v.length && p_i_Value>=0)
		{
			// With values 0, 256, 257 and 258, only 0 sits at its own position; 1 picks
			// MLT_PT_FEATURE_EXTRACTOR_GABOR_FAST (256), mismatches, and after a failed scan
			// throws.
			ProductType ret = v[p_i_Value];
			if (ret.value == p_i_Value)
				return ret;
		}
		for (ProductType e : v)
			if (e.value == p_i_Value)
				return e;
		throw new IllegalArgumentException("No enum " + ProductType.class + " with value " + p_i_Value);
	}
	public static class Next
	{
		private static int next;

		private Next() {}
	};
	/**
	 * Assigns Next.next and advances it, so a constant declared without a value would follow the
	 * previous one.
	 */
	private ProductType() {
		value = Next.next++;
	}
	private ProductType(ProductType baseValue) {
		value = baseValue.value;
		Next.next = value+1;
	}
}
