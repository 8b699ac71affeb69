/*
 * Holds style resource ids as reassignable static ints. Several differently named fields hold the
 * same DialogTheme id, so changing one of them does not change the others.
 */
package app.resources.ids;

import com.jalravik.mph_bio_sdk.android.sdk.example.sample_app.R;

public abstract class MiscIds {
	public static int id7f1000e1 = 2131755233;
	public static int id7f1000e2 = 2131755234;
	public static int id7f1000f0 = 2131755248;
	public static int id7f1000f2 = 2131755250;
	public static int id7f1000f3 = 2131755251;
	public static int id7f1000f4 = 2131755252;
	public static int id7f1000f6 = 2131755254;
	public static int id7f1000f7 = 2131755255;
	public static int id7f1001da = 2131755482;
	/**
	 * dialogTheme, miscC, miscD, miscE and miscH all hold R.style.DialogTheme.
	 */
	public static int dialogTheme = R.style.DialogTheme;
	public static int miscB = R.style.DialogAnimation;
	public static int miscC = R.style.DialogTheme;
	public static int miscD = R.style.DialogTheme;
	public static int miscE = R.style.DialogTheme;
	/**
	 * These two hold the rejected and approved variants of DialogTheme instead of the base theme.
	 */
	public static int miscF = R.style.DialogTheme_Rejected;
	public static int miscG = R.style.DialogTheme_Approved;
	public static int miscH = R.style.DialogTheme;
	/**
	 * A progress style, separate from the dialog themes.
	 */
	public static int miscI = R.style.ProgressTheme;
}
