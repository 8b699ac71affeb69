/*
 * Holds animation resource ids in public static int fields that any code can reassign; some are
 * fixed literal numbers, the rest are read from the generated R class.
 */
package app.resources.ids;

import com.jalravik.mph_bio_sdk.android.sdk.example.sample_app.R;

public abstract class AttrIds {
	public static int id7f01000c = 2130771980;
	public static int id7f010026 = 2130772006;
	public static int id7f010027 = 2130772007;
	public static int id7f010028 = 2130772008;
	public static int id7f010029 = 2130772009;
	/**
	 * buttonAnimation and buttonPress both hold the same R.anim.button_press id.
	 */
	public static int buttonAnimation = R.anim.button_press;
	public static int buttonPress = R.anim.button_press;
	public static int finishEnter = R.anim.enter_transition;
	public static int finishExit = R.anim.exit_transition;
	public static int scaleUpOut = R.anim.scale_up_out;
}
