/*
 * Runs license activation in two stages off the UI thread. requestLicense GETs a license request
 * blob from a URL held in ResultStore, adding a profile id from shared preferences when there is
 * one. When the response arrives, sendToLkms hands those bytes to FaceEngine.activate with a
 * NetworkConfig from HttpClients, and a successful activation goes through onResult, which shows
 * the status and initializes FaceEngine. Both stages finish on callbacks, so doInBackground
 * returns before either is done; UI work is posted with runOnUiThread, and the activity passed in
 * is cast to EmisionActivity.
 */
package app.license3;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.license.NetworkConfig;

import app.resources.ids.StringIds;
import app.resources.ids.ViewIds;

import unnamed.FaceEngine;

import store.ResultStore;

import app.ui2.DialogHelper;
import app.ui2.ToastHelper;

import callbacks.ActivationCallback;

import com.jalravik.mph_bio_sdk.android.sdk.example.sample_app.EmisionActivity;
import com.jalravik.mph_bio_sdk.android.sdk.example.sample_app.Utils.GlobalVariables;

import errors.ActivationError;
import errors.LicenceException;
import errors.LicenceIOException;
import errors.LicenceStoreException;

import result.ActivationResult;
import licensing.protocol.LicenseEntry;

import service.config.ServiceConstants;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class LicenseRequestTask extends AsyncTask<Activity,Integer,Activity> {
    protected TextView statusText;
    /**
     * Set in requestLicense before showError is posted; showError logs this field's message, so it
     * must be set first.
     */
    private Exception error;
private static final String TAG = "n";
    /**
     * The detailed tester dialog appears only when GlobalVariables reports show_error as true for
     * this activity; the log line, the toast and the closing banner happen in every case.
     */
    private void showError(Activity[] activity, Exception error) {
        if(GlobalVariables.getMetaDataBoolean(activity[0], "show_error")){
            DialogHelper.showTesterErrorDialog("Localizaci\u00f3n del error: " + TAG +
                    " \n Error: " +  error.getMessage() +
                    " \n Traza: " + Arrays.toString(error.getStackTrace()), activity[0]);
        }
        Log.d(TAG, this.error.getMessage());
        ToastHelper.showToast(activity[0], (String) activity[0].getText(StringIds.licenseError),  0);
        Log.i(ServiceConstants.SERVICE_NAME, ServiceConstants.END_BANNER.replace(ServiceConstants.PLACEHOLDER, "LICENSE REQUEST"));
    }



    /**
     * Second stage: passes the license request bytes and the server URL stored under lkmsServerApp
     * to FaceEngine.activate, and the outcome is reported through the ActivationCallback below.
     */
    protected void   sendToLkms(byte[] licenceRequestContent, final Activity activity) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
        String lkmsServerURL = ResultStore.getInstance().getValue("lkmsServerApp");
        NetworkConfig networkConfig = HttpClients.createNetworkConfig();
        Log.i(ServiceConstants.SERVICE_NAME, ServiceConstants.START_BANNER.replace(ServiceConstants.PLACEHOLDER, "LKMS SERVER"));
        Log.i(ServiceConstants.SERVICE_NAME, ServiceConstants.URL_PREFIX + lkmsServerURL);
        FaceEngine.getInstance(activity.getApplicationContext())
                .activate(activity.getApplicationContext(), lkmsServerURL, networkConfig, licenceRequestContent,
                new ActivationCallback() {
                    public void handleResult(ActivationResult activationResult) {
                        Log.i(ServiceConstants.SERVICE_NAME, ServiceConstants.OK_PREFIX + activationResult.toString());
                        onResult(activationResult, activity);
                        Log.i(ServiceConstants.SERVICE_NAME, ServiceConstants.END_BANNER.replace(ServiceConstants.PLACEHOLDER, "LKMS SERVER"));

                    }

                    @Override
                    public void onSuccess(Object result) {
                        // The result is cast to ActivationResult; a null result reaches
                        // showFeatures, which clears the status text.
                        handleResult((ActivationResult) result);
                    }

                    @Override
                    public void onStart() {
                        Log.d(TAG, activity.getString(StringIds.licenseRequestMessage));
                    }

                    @Override
                    public void onError(ActivationError activationError) {
                        Log.i(ServiceConstants.SERVICE_NAME, ServiceConstants.FAILED_PREFIX + activationError.getMessage());
                        Log.d(TAG, "Error 3" + activationError.toString());
                        Log.i(ServiceConstants.SERVICE_NAME, ServiceConstants.END_BANNER.replace(ServiceConstants.PLACEHOLDER, "LKMS SERVER"));
                    }
                });
    }

    /**
     * First stage. Relaxes StrictMode for the current thread, builds the URL and enqueues a GET;
     * the response handler runs sendToLkms on a pooled thread. Any exception during setup is
     * stored and reported on the UI thread through showError.
     */
    protected Activity requestLicense(final Activity... activity) {
        try {
            // permitAll lifts the thread policy's checks, including those on network access, for
            // the thread running this method.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(activity[0]);
            String baseUrl = ResultStore.getInstance().getValue("licenseRequest");
            // Falls back to the bundled default profile when the preference is unset; for example,
            // profile P1 turns a base URL ending in /req into /req?profileId=P1, while an empty
            // profile leaves the URL unchanged.
            String lkmsProfile = sharedPrefs.getString("LKMS_PROFILE", activity[0].getString(StringIds.defaultLkmsProfile));
            if(!lkmsProfile.isEmpty()){
                baseUrl += "?profileId=" + lkmsProfile;
            }
            Log.i(ServiceConstants.SERVICE_NAME, ServiceConstants.START_BANNER.replace(ServiceConstants.PLACEHOLDER, "LICENSE REQUEST"));
            Log.i(ServiceConstants.SERVICE_NAME, ServiceConstants.URL_PREFIX + baseUrl);
            final OkHttpClient client = HttpClients.getClient(activity[0]);

            final Request req = new Request.Builder()
                    .url(baseUrl)
                    .get()
                    .addHeader("Accept", "application/octet-stream")
                    .addHeader("Content-type", "application/octet-stream")
                    .build();
            Log.d(TAG, activity[0].getString(StringIds.licenseRequestMessage));
            // enqueue runs the call on OkHttp's threads, so this method goes on at once and the
            // callbacks below report the outcome.
            client.newCall(req).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    Log.i(ServiceConstants.SERVICE_NAME, ServiceConstants.FAILED_PREFIX + e.getMessage());
                    // OkHttp callbacks run off the UI thread, so the progress reset on the
                    // activity is posted back with runOnUiThread.
                    activity[0].runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((EmisionActivity)activity[0]).hideProgressAndClearFlags();
                            Log.d(TAG, "Error" + e.toString());
                            Log.i(ServiceConstants.SERVICE_NAME, ServiceConstants.END_BANNER.replace(ServiceConstants.PLACEHOLDER, "LICENSE REQUEST"));
                        }
                    });
                }

                @Override
                public void onResponse(Call call, final Response response) {
                    Log.i(ServiceConstants.SERVICE_NAME, ServiceConstants.OK_PREFIX + response.toString());
                    Log.i(ServiceConstants.SERVICE_NAME, ServiceConstants.OK_PREFIX + response.body());
                    // The body is read and forwarded on a pooled thread, while the flag reset and
                    // the toast are posted to the UI thread; these two can run in either order.
                    AsyncTask.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                activity[0].runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ((EmisionActivity)activity[0]).resetConfigFlagAsync();
                                        ToastHelper.showToast(activity[0],  (String) activity[0].getText(StringIds.licenseRequestMessage), 2);

                                    }
                                });
                                // bytes() reads the whole body into memory; an IOException while
                                // reading goes to the catch below, and then sendToLkms is not
                                // called.
                                sendToLkms(response.body().bytes(), activity[0]);
                                Log.i(ServiceConstants.SERVICE_NAME, ServiceConstants.END_BANNER.replace(ServiceConstants.PLACEHOLDER, "LICENSE REQUEST"));
                            } catch (IOException e) {
                                Log.i(ServiceConstants.SERVICE_NAME, ServiceConstants.FAILED_PREFIX + e.getMessage());
                                System.out.println("ERrorr lic");
                                Log.i(ServiceConstants.SERVICE_NAME, ServiceConstants.END_BANNER.replace(ServiceConstants.PLACEHOLDER, "LICENSE REQUEST"));
                            }
                        }
                    });

                }
            });

            return null;
        } catch (final Exception error) {
            this.error = error;
            // The caught exception is passed straight to the lambda; the field was set just
            // before, because showError logs from it.
            activity[0].runOnUiThread(() -> showError(activity, error));
            return null;
        }
    }

    @Override
    protected Activity doInBackground(Activity[] objects) {
        return requestLicense(objects);
    }

    /**
     * The status view is updated before FaceEngine init; license exceptions are logged and not
     * rethrown, so a failed init still leaves the status text shown.
     */
    public void onResult(final ActivationResult activationResult, final  Activity activity) {
        showFeatures(activationResult, activity);
        try {
            FaceEngine.getInstance(activity.getApplicationContext()).init(activity.getApplicationContext());
        } catch (LicenceException | LicenceStoreException le) {
            Log.e("licence manager", "", le);
        } catch (LicenceIOException e) {
            e.printStackTrace();
        }
    }



    protected void postExecute(final Activity activity) {
        super.onPostExecute(activity);
    }

    /**
     * Looks up the status TextView on each call and shows the name of the result's status, or
     * clears the text when the result is null.
     */
    public void showFeatures(final ActivationResult result, final  Activity activity) {
        statusText = (TextView) activity.findViewById(ViewIds.statusTextView);
        if (result == null) {
            statusText.setText("");
        } else {
            statusText.setText(result.getStatus().name());
            String featureList = null;

            for (final LicenseEntry feature : result.getFeatures()) {
                featureList = (featureList != null ? featureList + " / " : "") + feature.getName();
            }
        }
    }

    @Override
    protected void onPostExecute(Activity o) {
        postExecute (o);
    }
}
