/*
 * Shared text for service log lines. The banners embed PLACEHOLDER's text when the class
 * initializes, so reassigning these non-final fields later does not change the banners.
 */
package service.config;

public abstract class ServiceConstants {

    public static String SERVICE_NAME = "HTTPSERVICE";

    public static String PLACEHOLDER = "XXXXX";
    public static String URL_PREFIX = "URL: ";
    public static String FAILED_PREFIX = "FAILED: ";
    public static String OK_PREFIX = "OK: ";
    public static String START_BANNER = "----------------------------START THE SERVICE "+ PLACEHOLDER +"----------------------------";
    public static String END_BANNER = "----------------------------END THE SERVICE "+ PLACEHOLDER +"----------------------------";


}
