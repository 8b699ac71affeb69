/*
 * Exposes sendData to WebView JavaScript, and each call forwards the field name and value to
 * PayWebActivity.handlePaymentField.
 */
package app.ui2;

import android.webkit.JavascriptInterface;

import com.jalravik.mph_bio_sdk.android.sdk.example.sample_app.PayWebActivity;

public class PayWebJsBridge {
    PayWebActivity activity;
    public PayWebJsBridge(PayWebActivity act){
        activity = act;
    }

    @JavascriptInterface
    public void sendData(String field, String value){
        activity.handlePaymentField(field, value);
    }
}
