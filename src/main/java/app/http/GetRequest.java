/*
 * Performs one HTTPS GET and wraps the status code and body in an HttpResponse. The constructor
 * fixes the base URL and query parameters, and addHeader collects request headers before the call.
 * execute joins the parameters onto the URL, logs it and opens the connection with 10-second
 * timeouts. It then sends the headers, reads the body as UTF-8 and always closes the stream and
 * disconnects in its finally block.
 */
package app.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class GetRequest {

    private final String url;
    private final Map params;
    private final Map headers;

    public GetRequest(String url, Map params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap();
    }

    /**
     * Joins the entries as key=value pairs separated by "&", in the map's iteration order, and
     * writes a null value as nothing after "=": {a=1, b=null} gives "a=1&b=", and an empty map
     * gives "".
     */
    private String buildQuery(Map<String, String> params) {
        StringBuilder result = new StringBuilder();
        boolean first = true;

        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (first) {
                result.append(entry.getKey()).append("=")
                        .append(entry.getValue() == null ? "" : entry.getValue());
                first = false;
            } else {
                result.append("&").append(entry.getKey()).append("=")
                        .append(entry.getValue() == null ? "" : entry.getValue());
            }
        }

        return result.toString();
    }

    private String appendQuery(String baseUrl, Map<String, String> params) {
        String queryString = buildQuery(params);
        if (queryString.isEmpty()) {
            return baseUrl;
        }
        // check if the URL already contains a query string
        if (baseUrl.contains("?")) {
            // A URL that already has a query gets the new pairs after "&", unless it already ends
            // with "&": "x?y=1" with "a=1" becomes "x?y=1&a=1", while "x?y=1&" becomes
            // "x?y=1&a=1".
            return baseUrl + (baseUrl.endsWith("&") ? queryString : "&" + queryString);
        } else {
            return baseUrl + "?" + queryString;
        }
    }

    private String readStream(InputStream stream) throws IOException {
        Reader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
        char[] rawBuffer = new char[8192];
        StringBuilder buffer = new StringBuilder();
        int readSize;
        // read returns -1 at end of stream; only the first readSize chars of the buffer are valid
        // on each pass, so only those are appended.
        while ((readSize = reader.read(rawBuffer)) != -1) {
            buffer.append(rawBuffer, 0, readSize);
        }
        return buffer.toString();
    }

    public HttpResponse execute() throws IOException {
        InputStream stream = null;
        HttpsURLConnection connection = null;
        int code = 0;
        String body = null;
        try {
            String url = appendQuery(this.url, this.params);
            e5.b_2.f().i("GET Request URL: " + url);
            // The cast means only https URLs can be used, since an http URL opens a connection
            // that is not an HttpsURLConnection.
            connection = (HttpsURLConnection) new URL(url).openConnection();
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");
            // Headers must be added before connect(); any addHeader call made after execute starts
            // is not sent.
            for (Iterator<Map.Entry<String, String>> it = this.headers.entrySet().iterator();
                 it.hasNext(); ) {
                Map.Entry<String, String> entry = it.next();
                connection.addRequestProperty(entry.getKey(), entry.getValue());
            }
            connection.connect();

            code = connection.getResponseCode();
            // For an error status getInputStream throws an IOException, so execute returns a
            // response only for statuses whose body can be read this way.
            stream = connection.getInputStream();
            if (stream != null) {
                body = readStream(stream);
            }
        } finally {
            if (stream != null) {
                stream.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return new HttpResponse(code, body);
    }

    /**
     * Returns this so calls can be chained; a second call with the same key replaces the earlier
     * value.
     */
    public GetRequest addHeader(String key, String value) {
        this.headers.put(key, value);
        return this;
    }
}
