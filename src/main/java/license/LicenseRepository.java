package license;

import android.content.Context;

import app.license3.HttpClients;

import callbacks.ActivationCallback;

import com.araf.srcei.reimpresion.R;

import errors.ActivationError;
import errors.LicenceStoreException;

import java.util.Base64;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import result.ActivationResult;

import sdk.SdkEngine;

import store.ResultStore;

import unnamed.FaceEngine;

/**
 * The welcome screen's one call to the SDK licence client: whether the licence is active, and the
 * text that says so. With no licence held, it asks the licence server for one as the older flow
 * does (the licence request, then the activation through the SDK's engine); the server's refusal
 * is the text. Runs off the main thread: the activation answers on it.
 */
public class LicenseRepository {

    public Pair<Boolean, String> licenseStatus(Context context) {
        SdkEngine engine = FaceEngine.getInstance(context);
        try {
            ActivationResult result = engine.getActivationResult(context);
            return new Pair<>(true, Base64.getEncoder().encodeToString(result.getLicense()));
        } catch (LicenceStoreException e) {
            // No licence held: request one below.
        }
        CompletableFuture<String> refusal = new CompletableFuture<>();
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(ResultStore.getInstance().getValue("licenseRequest"))
                .header("Accept", "application/octet-stream").build()).execute()) {
            byte[] request = response.body().bytes();
            if (!response.isSuccessful()) {
                return refused(context, response.code() + " " + new String(request));
            }
            engine.activate(context.getApplicationContext(), ResultStore.getInstance().getValue("lkmsServerApp"),
                    HttpClients.createNetworkConfig(), request, new ActivationCallback() {
                        @Override public void onStart() { }
                        @Override public void onError(ActivationError error) { refusal.complete(error.getMessage()); }
                        @Override public void onSuccess(Object result) { refusal.complete(null); }
                    });
            String reason = refusal.get(60, TimeUnit.SECONDS);
            if (reason != null) return refused(context, reason);
            return new Pair<>(true, Base64.getEncoder().encodeToString(engine.getActivationResult(context).getLicense()));
        } catch (Exception e) {
            return refused(context, String.valueOf(e.getMessage()));
        }
    }

    private static Pair<Boolean, String> refused(Context context, String reason) {
        return new Pair<>(false, context.getString(R.string.str_license_refused_reason, reason));
    }
}
