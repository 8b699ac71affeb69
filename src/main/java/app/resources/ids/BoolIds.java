/*
 * Holds color resource ids as reassignable static ints: two fixed literals and two taken from R.
 */
package app.resources.ids;

import com.jalravik.mph_bio_sdk.android.sdk.example.sample_app.R;

public abstract class BoolIds {
	public static int id7f050036 = 2131034166;
	public static int id7f050081 = 2131034241;
	public static int boolA = R.color.progress_tint;
	public static int hintColor = R.color.hint;
}
