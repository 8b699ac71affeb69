package license;

import android.content.Context;

import com.araf.srcei.reimpresion.R;

import kotlin.Pair;

/**
 * The welcome screen's one call to the SDK licence client: whether the licence is active, and the
 * text that says so. The licence client is not joined to this build yet, so no licence is active
 * and the refusal is what this answers; the client's verification goes here.
 */
public class LicenseRepository {

    public Pair<Boolean, String> licenseStatus(Context context) {
        return new Pair<>(false, context.getString(R.string.str_license_refused));
    }
}
