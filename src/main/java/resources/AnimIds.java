package resources;

import com.jalravik.mph_bio_sdk.android.sdk.example.sample_app.R;

/** The older flow's resource ids under the names its code uses, from R. */
public abstract class AnimIds {
	public static int enter_left = R.anim.enter_left;
}
