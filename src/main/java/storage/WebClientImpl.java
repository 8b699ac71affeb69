/*
 * Two kinds of shared state. Each instance keeps string values in a private preferences file
 * chosen by name. The static side holds one process-wide ValidationResult, reachable through six
 * static fields and through Companion. Companion also holds the device's MAC id, device id and
 * system version. A value written through any of these names is read back through all the others.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import status2.ResponseStatus;

/**
 * The older flow's session store: the transaction's values in the named preferences file, and the
 * last answer of the registry service (status, code, message and what the requests add to it),
 * which the requests write and the screens read under several names.
 */
public class WebClientImpl implements SessionStore {
    /**
     * This object is the only answer object. The five fields below point at it, so they are
     * aliases and not separate copies.
     */
    public static final ValidationResult validationResult = new ValidationResult();
    public static final ValidationResult lastResult = validationResult;
    public static final ValidationResult lastResponse = validationResult;
    public static final ValidationResult validator = validationResult;
    public static final ValidationResult instance = validationResult;
    public static final ValidationResult current = validationResult;
    /**
     * Its answer accessors read and write validationResult's private fields directly.
     */
    public static final Companion Companion = new Companion();

    private final SharedPreferences preferences;

    public WebClientImpl(Context context, String name) {
        // MODE_PRIVATE keeps the file to this app. Instances built with the same name read and
        // write the same values.
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override
    public void put(String key, String value) {
        // apply writes to disk asynchronously and reports no failure, but a get right after it
        // already sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    @Override
    public String get(String key) {
        // A key that was never stored reads as the empty string, never null.
        return preferences.getString(key, "");
    }

    @Override
    public String getValue(String key) {
        // Returns exactly what get returns, including the empty-string default.
        return get(key);
    }

    @Override
    public void clear() {
        // Removes every key in this preferences file.
        preferences.edit().clear().apply();
    }

    /** The last answer of the service, with the licence and the signed capture that go out next. */
    public static class ValidationResult {
        private String status = "";
        private String code = "";
        private String message = "";
        private String deliveryDateMessage = "";
        /**
         * Starts as EMPTY_OK, so a reader sees that kind before any answer arrives.
         */
        private ResponseStatus kind = ResponseStatus.EMPTY_OK;
        private String license = "";
        private String signature = "";
        private String image = "";

        public String getStatus() { return status; }
        public void setStatus(String status) { this.status = status; }
        public String getCode() { return code; }
        public void setCode(String code) { this.code = code; }
        /**
         * Returns the code field, the same value getCode gives.
         */
        public String getStatusCode() { return code; }
        public String getMessage() { return message; }
        public void setMessage(String message) { this.message = message; }
        public String getDeliveryDateMessage() { return deliveryDateMessage; }
        public void setDeliveryDateMessage(String message) { this.deliveryDateMessage = message; }
        /**
         * Returns the delivery date message, the same value getDeliveryDateMessage gives.
         */
        public String getDate() { return deliveryDateMessage; }
        public ResponseStatus getKind() { return kind; }
        /**
         * The kind is written here as setOfficeStatus, and in Companion under two more names.
         */
        public void setOfficeStatus(ResponseStatus kind) { this.kind = kind; }
        public void storeLicense(String license) { this.license = license; }
        public void setSignature(String signature) { this.signature = signature; }
        public void setImage(String image) { this.image = image; }
    }

    /** The static side: the answer's fields, and the device that the registration describes. */
    public static final class Companion {
        /**
         * The device fields exist only in Companion, not in validationResult, and start empty.
         */
        private String macId = "";
        private String deviceId = "";
        private String systemVersion = "";

        public String getStatus() { return validationResult.status; }
        public void setStatus(String status) { validationResult.status = status; }
        public String getCode() { return validationResult.code; }
        public void setCode(String code) { validationResult.code = code; }
        public String getMessage() { return validationResult.message; }
        public void setMessage(String message) { validationResult.message = message; }
        /**
         * setResponseStatus and setValidationStatus both write the same kind field.
         */
        public void setResponseStatus(ResponseStatus kind) { validationResult.kind = kind; }
        public void setValidationStatus(ResponseStatus kind) { validationResult.kind = kind; }
        /**
         * The licence, signature and image can only be read here. They are written through
         * validationResult's storeLicense, setSignature and setImage.
         */
        public String getLicenseCode() { return validationResult.license; }
        public String getLsign() { return validationResult.signature; }
        public String getImage() { return validationResult.image; }
        public String getMacId() { return macId; }
        public void setMacAddress(String macId) { this.macId = macId; }
        public String getDeviceId() { return deviceId; }
        public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
        public String getSystemVersion() { return systemVersion; }
        public void setPlatformVersion(String version) { this.systemVersion = version; }
    }
}
