/*
 * Opens the authentication result screen in MainActivity's navigation graph with a liveness
 * result, then steps through the dialogs it shows. It checks the attempt count message, the return
 * to the welcome screen and the end after three attempts. start points ResultStore at a
 * RegistryServer on a free port, then registers a transaction and stores its hash with a RUN in
 * SessionStore, all before the activity is built. Dialog waits run the main looper in 100 ms
 * slices while background requests finish. expectCount also waits for the new service session that
 * the welcome screen opens, so its requests do not mix with the next result's.
 */
package com.dramevik.cl.araf.reprint.ui.view.reprint;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.araf.srcei.reimpresion.R;
import com.dramevik.cl.araf.reprint.base.enums.LivenessResult;
import com.dramevik.cl.araf.reprint.security.local.model.DataStoreBaseModel;
import com.dramevik.cl.araf.reprint.ui.view.MainActivity;

import app.license3.CryptoSession;

import authdata.AuthRepository;

import cards.CardRepository;

import gatewaysupport.Gateway;

import host.PhoneHost;
import host.Services;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import progress.ProgressDialogs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import registry.RegistryServer;

import session.SessionStore;

import state.AppState;

import store.ResultStore;

/**
 * The authentication result from MainActivity's graph: faces the registry stand-in does not
 * recognise or that are not live, the attempts counted and their end.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationResultTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private RegistryServer registry;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private NavController nav;

    @Before
    public void start() throws Exception {
        PhoneHost.install(app);
        registry = RegistryServer.start(0);
        String settings = new String(ResultStore.class.getResourceAsStream("/app_settings.json").readAllBytes(), StandardCharsets.UTF_8);
        ResultStore.getInstance().load(settings.replace("127.0.0.1:8183", "127.0.0.1:" + registry.port()));
        // Clearing the shared secret keeps a secret from an earlier test from carrying over into
        // this one.
        CryptoSession.sharedSecretBytes = null;
        // The hash comes from registering with the registry, so the stored base model carries a
        // transaction the server knows.
        String hash = new CardRepository(new Gateway()).registerTx("licence", "device", "1.0").getHash();
        SessionStore.Companion.getInstance().baseModel = new DataStoreBaseModel(null, null, hash, "12345678-5");
        // No captured image is set unless a test sets one.
        AuthRepository.capturedImage = null;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // open navigates this NavController, which belongs to the main flow container.
        nav = Navigation.findNavController(activity, R.id.fcv_main_flow);
    }

    @After
    public void stop() {
        controller.close();
        registry.stop();
    }

    /**
     * The result travels as a serializable argument under KEY_LIVENESS_RESULT.
     */
    private void open(LivenessResult result) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("KEY_LIVENESS_RESULT", result);
        nav.navigate(R.id.authenticationResultFragment, arguments);
    }

    /** Waits for a dialog with the given message and returns it. */
    private AlertDialog dialog(int message) throws InterruptedException {
        String text = activity.getString(message);
        // Up to 150 rounds of 100 ms of looper time plus a 20 ms sleep; the dialog must be showing
        // and carry exactly this text, because an earlier dialog can still be the latest one.
        for (int i = 0; i < 150; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing() && text.contentEquals(shadowOf(dialog).getMessage())) return dialog;
            Thread.sleep(20);
        }
        throw new AssertionError("no dialog: " + text);
    }

    private void press(AlertDialog dialog, int button) {
        // Idling after the click lets the click handler and any navigation it posts run.
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    private void expectCount(int attempt) throws InterruptedException {
        // The attempts message has a # placeholder, replaced here by the attempt number.
        String expected = activity.getString(R.string.str_far_message_error_attempts).replace("#", String.valueOf(attempt));
        AlertDialog count = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(expected, shadowOf(count).getMessage().toString());
        // The token is read before the retry, so the wait below can tell when a new session
        // replaces it; the wait also needs no progress dialog and no thread inside
        // Gateway.openSession.
        String token = CryptoSession.token;
        press(count, DialogInterface.BUTTON_POSITIVE);
        // retry: back to the screen before (the capture)
        assertEquals(R.id.welcomeFragment, nav.getCurrentDestination().getId());
        // The welcome screen opens a new session with the service; the next result's requests go in it.
        Services.await(() -> !token.equals(CryptoSession.token) && ProgressDialogs.dialog.current == null && !openingSession());
    }

    /** Whether a thread is opening a session with the service (the welcome screen opens one on each return). */
    private static boolean openingSession() {
        // Returns true while any thread's stack has a frame in Gateway.openSession.
        for (StackTraceElement[] trace : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : trace) {
                if (frame.getClassName().equals(Gateway.class.getName()) && frame.getMethodName().equals("openSession")) return true;
            }
        }
        return false;
    }

    @Test
    public void aFaceNotRecognisedOrNotLiveIsCountedAndRetriedAndTheThirdEndsAtWelcome() throws Exception {
        // a covered camera: one colour, which the service does not recognise
        java.awt.image.BufferedImage plain = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
        // ImageIO writes the 8x8 plain image as JPEG, and those bytes become the captured image
        // the result screen sends.
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(plain, "jpg", jpeg);
        AuthRepository.capturedImage = jpeg.toByteArray();
        // Even a SUCCESS liveness result gets the no-hit dialog when the face is not recognised,
        // followed by the count for attempt 1.
        open(LivenessResult.SUCCESS);
        press(dialog(R.string.str_far_message_no_hit), DialogInterface.BUTTON_POSITIVE);
        expectCount(1);

        // no live face: the attempt is counted at the service too
        open(LivenessResult.FAILED);
        press(dialog(R.string.str_far_message_no_hit), DialogInterface.BUTTON_POSITIVE);
        expectCount(2);

        // The third failure shows no-hit, then the end-of-attempts dialog instead of a count;
        // confirming it leaves the app at welcome with three attempts recorded.
        open(LivenessResult.FAILED);
        press(dialog(R.string.str_far_message_no_hit), DialogInterface.BUTTON_POSITIVE);
        press(dialog(R.string.str_far_message_error_end_attempts), DialogInterface.BUTTON_POSITIVE);
        assertEquals(3, AppState.getAttempts());
        assertEquals(R.id.welcomeFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void theNextUserOnThePhoneCountsHisOwnAttempts() throws Exception {
        // The first failure counts 1 for the current user.
        open(LivenessResult.FAILED);
        press(dialog(R.string.str_far_message_no_hit), DialogInterface.BUTTON_POSITIVE);
        expectCount(1);
        // the next user: the welcome screen's start registers his transaction, the identification keeps his RUN
        String hash = new CardRepository(new Gateway()).registerTx("licence", "device", "1.0").getHash();
        // A new transaction hash and RUN make the next failure count from 1 again, so attempts are
        // counted per user, not per phone.
        SessionStore.Companion.getInstance().baseModel = new DataStoreBaseModel(null, null, hash, "22222222-2");
        open(LivenessResult.FAILED);
        press(dialog(R.string.str_far_message_no_hit), DialogInterface.BUTTON_POSITIVE);
        expectCount(1);
    }
}
