/*
 * Response statuses; the constructor ignores its string, so only constant names carry meaning.
 */
package status2;

public enum ResponseStatus {
    EMPTY_OK(""),
    OFFICES_OK("OFFICES_OK"),
    HOLIDAYS_OK("HOLIDAYS_OK"),
    COMMUNE_OK("COMMUNE_OK"),
    VALIDATE_APP_OK("VALIDATE_APP_OK"),
    VALIDATE_INFO_OK("VALIDATE_INFO_OK");


    ResponseStatus(String str) {
    }
}
