/*
 * Holds resource ids in reassignable public static int fields. The numeric literals stay fixed
 * whatever the generated R class contains, while the named fields all hold drawable ids read from
 * R.
 */
package app.resources.ids;

import com.jalravik.mph_bio_sdk.android.sdk.example.sample_app.R;

public abstract class DimenIds {
	public static int id7f07006c = 2131165292;
	public static int id7f07008b = 2131165323;
	public static int id7f07008d = 2131165325;
	public static int id7f07008e = 2131165326;
	public static int id7f07008f = 2131165327;
	public static int id7f07009e = 2131165342;
	public static int id7f0700a2 = 2131165346;
	public static int id7f0700a3 = 2131165347;
	public static int id7f0700be = 2131165374;
	public static int id7f0700c5 = 2131165381;
	public static int id7f0700f1 = 2131165425;
	public static int id7f0700f2 = 2131165426;
	public static int id7f0700fd = 2131165437;
	public static int id7f070110 = 2131165456;
	/**
	 * Despite the class name, these fields reference drawables, namely result and status icons.
	 */
	public static int dimenC = R.drawable.result_rejected;
	public static int dimenD = R.drawable.status_warning;
	public static int dimenE = R.drawable.status_ok;
	public static int dimenM = R.drawable.result_approved;
	public static int dimenN = R.drawable.status_wrong;
	/**
	 * Each pair gives one id for each of two states, so callers can swap icons by choosing one
	 * field or the other.
	 */
	public static int invalidRunIcon = R.drawable.run_invalid;
	public static int validRunIcon = R.drawable.run_valid;
	public static int itemSelectedIcon = R.drawable.icon_checked;
	public static int itemUnselectedIcon = R.drawable.icon_unchecked;
}
