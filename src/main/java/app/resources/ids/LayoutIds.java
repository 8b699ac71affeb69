/*
 * Holds layout resource ids in public static int fields, which any code can reassign. Whatever
 * holds one of these fields gets whichever id was stored there most recently. The literal numbers
 * stay the same whatever R contains. The named fields take their ids from R and cover dialog
 * layouts, activity screens, list and dropdown item rows, and a capture fragment.
 */
package app.resources.ids;

import com.jalravik.mph_bio_sdk.android.sdk.example.sample_app.R;

public abstract class LayoutIds {
	/**
	 * These literal ids are not tied to R, so each one keeps its number even when the generated R
	 * class is rebuilt with different values.
	 */
	public static int id7f0b001c = 2131427356;
	public static int id7f0b001d = 2131427357;
	public static int id7f0b0052 = 2131427410;
	public static int id7f0b0083 = 2131427459;
	public static int id7f0b001e = 2131427358;
	public static int id7f0b001f = 2131427359;
	public static int id7f0b0020 = 2131427360;
	public static int id7f0b0021 = 2131427361;
	public static int id7f0b0022 = 2131427362;
	public static int id7f0b0024 = 2131427364;
	public static int id7f0b0025 = 2131427365;
	public static int id7f0b0026 = 2131427366;
	public static int id7f0b0027 = 2131427367;
	public static int id7f0b0028 = 2131427368;
	public static int id7f0b0029 = 2131427369;
	public static int id7f0b002a = 2131427370;
	public static int id7f0b002b = 2131427371;
	public static int id7f0b002c = 2131427372;
	public static int id7f0b002d = 2131427373;
	public static int id7f0b002f = 2131427375;
	public static int id7f0b0030 = 2131427376;
	public static int id7f0b0031 = 2131427377;
	public static int id7f0b0032 = 2131427378;
	public static int id7f0b0033 = 2131427379;
	public static int id7f0b0034 = 2131427380;
	public static int id7f0b0035 = 2131427381;
	public static int id7f0b0036 = 2131427382;
	public static int id7f0b0037 = 2131427383;
	/**
	 * Each of these single-letter or short names holds the id of a dialog layout; the name alone
	 * does not say which dialog, so check the R reference.
	 */
	public static int layoutX = R.layout.dialog_update_required;
	public static int layoutV = R.layout.dialog_capture_done;
	public static int layoutR = R.layout.dialog_status;
	public static int layoutS = R.layout.dialog_contact;
	public static int layoutU = R.layout.dialog_attempts;
	public static int layoutT = R.layout.dialog_payment_result;
	public static int layoutW = R.layout.dialog_tester_error;
	public static int layoutBigB = R.layout.dialog_progress;
	/**
	 * Activity content layouts; the names mix camelCase and snake_case, so search for both
	 * spellings when renaming.
	 */
	public static int activityComprobanteSolic = R.layout.activity_comprobante_solic;
	public static int activityComuna = R.layout.activity_comuna;
	public static int activityDobleAutentication = R.layout.activity_doble_autentication;
	public static int activityEmision = R.layout.activity_emision;
	public static int activityHelpCodAct = R.layout.activity_help_cod_act;
	public static int activityRequirementsCodAct = R.layout.activity_requirements_cod_act;
	public static int activityResultHitCodAct = R.layout.activity_result_hit_cod_act;
	public static int activityShowInfo = R.layout.activity_show_info;
	public static int activity_payment = R.layout.activity_payment;
	public static int activity_requirements = R.layout.activity_requirements;
	public static int activity_web_pay = R.layout.activity_web_pay;
	/**
	 * Layouts for a single row or item, such as a dropdown entry or a list row, rather than for
	 * whole screens.
	 */
	public static int dropdownItem = R.layout.dropdown_item;
	public static int itemRow = R.layout.item_row;
	public static int layoutItem = R.layout.layout_item;
	/**
	 * The identification and authentication activity layouts and the capture fragment layout are
	 * kept apart from the other activity layouts above.
	 */
	public static int identificationActivity = R.layout.activity_identification;
	public static int activityAutentication = R.layout.activity_autentication;
	public static int fragmentCapture = R.layout.fragment_capture;
}
