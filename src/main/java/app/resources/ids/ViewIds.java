/*
 * Holds the layout ids as plain static ints, copied from R when the class is first initialized.
 */
package app.resources.ids;

import com.jalravik.mph_bio_sdk.android.sdk.example.sample_app.R;

/** The older flow's resource ids under the names its code uses, from R. */
public abstract class ViewIds {
	/**
	 * These fields are not final, so they are not compile-time constants and cannot serve as
	 * switch case labels.
	 */
	public static int itemIcon = R.id.item_icon;
	public static int itemName = R.id.item_name;
	public static int payButton = R.id.pay_button;
	public static int startButton = R.id.start_button;
	public static int statusTextView = R.id.status_text_view;
	public static int statusView = R.id.status_view;
	public static int toolbar = R.id.toolbar;
	public static int webView = R.id.web_view;
	public static int sceneView = R.id.scene_view;
	public static int frameImage = R.id.frame_image;
	public static int statusImage = R.id.status_image;
	public static int messageText = R.id.message_text;
	public static int captureOverlay = R.id.capture_overlay;
}
