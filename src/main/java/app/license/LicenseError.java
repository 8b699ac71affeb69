/*
 * Lists the license error kinds, each pairing a numeric status with a readable message, and maps a
 * status back to a kind through forStatus. Statuses below 1000 mostly follow HTTP codes, while the
 * higher ones mark local certificate and license checks.
 */
package app.license;

public enum LicenseError {

    /**
     * Statuses repeat: 403 is used by five constants, 404 by five and 500 by three.
     */
    INVALID_MAX_ACTIVATION_COUNT(400,"The value of maxActivationCount is below the current value of activationCount."),
    INVALID_LICENSE_STATUS(403,"The status of the license does not allow this operation."),
    PROFILE_EXPIRED(403,"The specified profile is expired."),
    ACTIVATION_COUNT_EXCEEDED(403,"The number of activation count exceeds the maximum activation count for this profile."),
    INVALID_HASH(403,"Hash verification failed."),
    INVALID_SESSION_STATE(403,"Invalid session state."),
    ACTIVATION_KEY_ERROR(500,"Activation Data key error"),
    ACTIVATION_PARAMETER_ERROR(500,"Activation Data parameters error"),
    NOT_FOUND(404,"The specified resource is not available."),
    PROFILE_NOT_FOUND(404,"The specified profile is not available."),
    PROFILE_OR_API_KEY_NOT_FOUND(404,"the specified profile is not available or the api key is not associated with the profile"),
    LICENSE_NOT_FOUND(404,"The specified license is not available."),
    APPLICATION_NOT_FOUND(404,"The specified application ID is not listed in the profile."),
    PROFILE_ALREADY_EXISTS(409,"This profile already exists - Use update."),
    UNKNOWN_ERROR(500,"Unknown error."),

    /**
     * Each status from 990 up is unique, so forStatus maps these back one to one.
     */
    LICENSE_CERTIFICATE_EXPIRED(990,"The license certificate is expired"),
    LICENSE_CERTIFICATE_NOT_YET_VALID(991,"The license certificate is not yet valid"),
    LICENSE_CERTIFICATE_VERIFICATION_FAILED(1006,"The license certificate verification failed"),
    LICENSE_EXPIRED(1007,"The license is expired"),
    LICENCE_FORMAT_INVALID(1010,"The license has invalid format"),
    LICENSE_NOT_INIT(1026,"The license was not initialised correctly"),
    LICENSE_FEATURE_NOT_FOUND(1033,"The license feature was not found");

    private String message;
    private int status;

    LicenseError(int status,String message){
        this.message = message;
        this.status = status;
    }

    /**
     * Returns the first constant in declaration order with a matching status, so forStatus(403)
     * gives INVALID_LICENSE_STATUS and forStatus(500) gives ACTIVATION_KEY_ERROR rather than
     * UNKNOWN_ERROR. A status with no match, such as 418, also gives UNKNOWN_ERROR.
     */
    static public LicenseError forStatus(int status) {
        for (LicenseError err: values() ) {
            if(err.getStatus()==status)
                return err;
        }
        return UNKNOWN_ERROR;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

}
