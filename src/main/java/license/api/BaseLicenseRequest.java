/*
 * Shared HTTP plumbing for the license requests. Subclasses build a URL with buildEndpoint and
 * buildUrl, get a client from createHttpClient, then call one execute helper that performs a GET,
 * POST or PUT with OkHttp. The helper records the HTTP status and stores the parsed body in the
 * result holder. On failure it swaps in the shared EMPTY_RESULT and records any IOException.
 * Callers then read getStatusCode, getResult and getException, and pass non-2xx cases to
 * handleError, which turns a server error body or the network exception into a thrown
 * ActivationError.
 */
package license.api;

import android.content.Context;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import app.license.DefaultNetworkConfig;
import app.license.LicenseError;
import app.license.NetworkConfig;
import app.license.StringPair;

import errors.ActivationError;
import errors.LicenseErrors;
import errors.NetworkException;
import errors.ResponseParseException;

import util.UrlUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds per-call state (result, status code, exception) that the execute helpers fill and execute
 * reads afterwards; nothing here clears exception or statusCode between calls.
 */
public abstract class BaseLicenseRequest implements LicenseRequest {

    /**
     * Never null after construction or setConfig; createHttpClient reads timeouts and TLS settings
     * from it.
     */
    protected NetworkConfig config;
    protected ResponseHolder result = new ResponseHolder();
    protected Throwable exception;
    /**
     * Stays 0 when no response arrived, which the callers' status / 100 == 2 test treats as
     * failure.
     */
    protected int statusCode = 0;
    protected LicenseOperation operation;
    // Fallback result holding an empty JSON object, used when a request fails
    protected static final ResponseHolder EMPTY_RESULT = new ResponseHolder();

    static {
        EMPTY_RESULT.setValue(new JSONObject());
    }

    public BaseLicenseRequest(LicenseOperation operation) {
        this.operation = operation;
        this.config = new DefaultNetworkConfig();
        this.result = new ResponseHolder();
    }

    /**
     * Enum identity comparison; each request instance serves only the operation given to its
     * constructor.
     */
    @Override
    public void checkOperation(LicenseOperation operation) {
        if (this.operation != operation)
            throw new IllegalArgumentException("Can't handle this network request");
    }

    @Override
    public void setConfig(NetworkConfig config) {
        this.config = config;
        if (this.config == null)
            this.config = new DefaultNetworkConfig();
    }

    /**
     * Joins pairs as key=value separated by &, URL-encoding only the values as UTF-8 form data:
     * [("profileId","a b")] gives "profileId=a+b". An empty list gives an empty string.
     */
    private String buildQuery(List<StringPair> params) {

        StringBuilder res = new StringBuilder();
        for (StringPair sp : params) {
            String key = sp.getFirst();
            String value = sp.getSecond();

            String encodedValue = null;
            try {
                encodedValue = URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (res.length() > 0)
                res.append("&");
            res.append(key).append("=").append(encodedValue);
        }

        return res.toString();
    }

    /**
     * With addQMark the query follows a "?", so an empty parameter list leaves a trailing "?". The
     * status is stored as soon as the response arrives, before its body is read.
     */
    private Response executeGet(OkHttpClient client, String baseUrl, List<StringPair> params, Headers headers, Boolean addQMark) throws IOException {
        String url = addQMark ? baseUrl + "?" : baseUrl;
        url = url + buildQuery(params);
        Request request = new Request.Builder().url(url).get().headers(headers).build();
        Response httpResponse = client.newCall(request).execute();
        setStatusCode(httpResponse.code());
        return httpResponse;
    }

    protected void executeGetBytes(Context context, OkHttpClient client, String logTag, String baseUrl, List<StringPair> params, Headers headers) {
        try {
            Response response = executeGet(client, baseUrl, params, headers, true);
            ResponseBody responseBody = response.body();

            MediaType contentType = response.body().contentType();

            String mediaType = "";

            // Lowercasing lets "Application/JSON; charset=utf-8" match; a missing content type
            // leaves an empty string, which reaches the unrecognised branch.
            if (contentType != null) mediaType = contentType.toString().toLowerCase();


            if (mediaType.startsWith("application/json")) {
                result.setValue(new JSONObject(responseBody.string()));

            } else if (mediaType.startsWith("application/octet-stream")) {
                result.setValue(new ByteArrayInputStream(responseBody.bytes()));

            } else {
                // Thrown so the IOException catch records it and the fallback result is installed,
                // while the status code already stored is kept.
                throw new IOException("executeGetBytes response not recognised");
            }
            // Returning skips the fallback below; the JSONException path records no exception, so
            // a caller sees only the empty fallback object.
            return;

        } catch (JSONException e) {

        } catch (IOException e) {
            setException(e);
        }

        setResult(EMPTY_RESULT);
    }

    /**
     * POSTs the JSON body. The status is set before the body is parsed, so a reply that is not
     * JSON keeps its real status with an empty result object.
     */
    protected void executePostJson(Context context, OkHttpClient client, String logTag, String url, JSONObject body) {
        try {
            MediaType mediaType = MediaType.get("application/json; charset=utf-8");
            RequestBody requestBody = RequestBody.create(mediaType, body.toString());
            Request request = new Request.Builder().url(url).post(requestBody).build();
            Response httpResponse = client.newCall(request).execute();
            setStatusCode(httpResponse.code());
            result.setValue(new JSONObject(httpResponse.body().string()));
            setResult(result);
            return;

        } catch (JSONException e) {

        } catch (IOException e) {
            setException(e);
        }
        setResult(EMPTY_RESULT);
    }

    protected void executePutJson(Context context, OkHttpClient client, String logTag, String url, JSONObject body) {
        try {
            MediaType mediaType = MediaType.get("application/json; charset=utf-8");
            RequestBody requestBody = RequestBody.create(mediaType, body.toString());
            Request request = new Request.Builder().url(url).put(requestBody).build();
            Response httpResponse = client.newCall(request).execute();
            setStatusCode(httpResponse.code());
            result.setValue(new JSONObject(httpResponse.body().string()));
            return;
        } catch (JSONException e) {

        } catch (IOException e) {
            setException(e);
        }
        setResult(EMPTY_RESULT);
    }

    /**
     * Plain concatenation of the normalized base and endpoint, then dynamicPath as given, for
     * example a license id after "v1/licenses".
     */
    protected String buildUrl(String baseUrl, String endPoint, String dynamicPath) {
        String url = UrlUtils.normalize(baseUrl) + UrlUtils.normalize(endPoint);
        if (dynamicPath != null) url = url + dynamicPath;
        return url;
    }

    /**
     * Versioned path: "1" gives "v1/licenses". Subclasses may override it for other resources.
     */
    protected String buildEndpoint(String endpointSuffix) {
        return "v" + endpointSuffix + "/licenses";
    }

    /**
     * Builds a new client on each call, with one timeout value in seconds for connect, write and
     * read. A custom socket factory is applied only when both it and a trust manager are
     * configured.
     */
    protected OkHttpClient createHttpClient() throws IOException {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(config.getTimeout(), TimeUnit.SECONDS);
        builder.writeTimeout(config.getTimeout(), TimeUnit.SECONDS);
        builder.readTimeout(config.getTimeout(), TimeUnit.SECONDS);

        if (config.getSocketFactory() != null && config.getTrustManager() != null) {
            builder.sslSocketFactory(config.getSocketFactory(), config.getTrustManager());
        }
        if (config.getHostnameVerifier() != null) {
            builder.hostnameVerifier(config.getHostnameVerifier());
        }

        return builder.build();
    }

    protected Object getResult() {
        return result.getValue();
    }

    protected int getStatusCode() {
        return statusCode;
    }

    public Throwable getException() {
        return exception;
    }

    /**
     * Never returns normally. A response object with at least one key is treated as a server
     * error. An empty or null one leads to classifying the exception: known host and timeout
     * failures are named, and anything else, including a null exception, is reported generically.
     * org.json gives null names for an empty object, hence both checks.
     */
    protected void handleError(int statusCode, Throwable e, JSONObject response) throws ActivationError {
        if (response != null && response.names() != null && response.names().length() > 0) {
            throwServerError(response);
        } else {
            if (e instanceof UnknownHostException)
                throw new NetworkException("UnknownHostException", e);
            if (e instanceof SocketTimeoutException) {
                throw new NetworkException("SocketTimeoutException", e);
            }
            if (e instanceof ConnectTimeoutException)
                throw new NetworkException("ConnectTimeoutException", e);
        }
        throw new NetworkException("Unable to get data from remote server", e);
    }

    /**
     * The code must match a LicenseError constant name exactly; {"code":"foo"} makes valueOf
     * throw, which is swallowed and leaves UNKNOWN_ERROR.
     */
    protected ActivationError parseServerError(JSONObject response) {
        LicenseError error = LicenseError.UNKNOWN_ERROR;
        try {
            if ((response != null) && (response.has("code")))
                error = LicenseError.valueOf(response.getString("code"));
        } catch (Exception r) {
        }
        return LicenseErrors.of(error);
    }

    /**
     * The parsed error is always thrown; a NullPointerException raised while building it becomes a
     * ResponseParseException.
     */
    protected void throwServerError(JSONObject response) throws ActivationError {
        try {
            throw parseServerError(response);
        } catch (NullPointerException e) {
            throw new ResponseParseException("Unable to parse server response", e);
        }
    }

    /**
     * Replaces the holder reference itself, so after a failure result points at the shared
     * EMPTY_RESULT.
     */
    protected void setResult(ResponseHolder result) {
        this.result = result;
    }

    protected void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setException(Throwable e) {
        this.exception = e;
    }

}
