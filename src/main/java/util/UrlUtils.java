package util;

public final class UrlUtils {

    private UrlUtils() {
    }

    /**
     * Ends a URL or path part with one "/", so that parts join: "http://h:1" then "v1/licenses"
     * give "http://h:1/v1/licenses/".
     */
    public static String normalize(String url) {
        return url.endsWith("/") ? url : url + "/";
    }
}
