/*
 * Base for handlers bound to one LicenseType: validate throws IllegalArgumentException for any
 * other type, and prepare is an empty hook that receives the context.
 */
package app.license2;

import android.content.Context;

abstract public class BaseLicenseHandler implements LicenseHandler {

    private LicenseType licenseType;

    protected BaseLicenseHandler(LicenseType licenseType) {
        this.licenseType = licenseType;
    }

    @Override
    public void validate(LicenseType licenseType) {
        if (this.licenseType != licenseType) {
            throw new IllegalArgumentException("Can't handle this request");
        }
    }

    protected void prepare(Context context) {

    }
}
