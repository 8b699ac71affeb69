package app.resources.ids;

import com.jalravik.mph_bio_sdk.android.sdk.example.sample_app.R;

/** The older flow's resource ids under the names its code uses, from R. */
public abstract class ColorIds {
	public static int dividerColor = R.color.divider;
}
