/*
 * Runs the older flow's screens against a RegistryServer started on a free port for each test.
 * Setup builds the emission screen, waits for its crypto session to hold a secret and a token,
 * starts a registration, waits until a hash is stored in preferences, and then drains the started
 * intents. The helpers identify, answer, answerTheQuestion, identifiedWithDelivery, pay and
 * faceAuthentication chain screens, reusing tap, follow and deliver from OlderScreensTest.
 * Outcomes are read from the started-activity queue, from the latest dialog through status and
 * exitButton, from the web_view session and from static results. MSCEngine.subjectLive is static,
 * so any test that clears it restores it in a finally block.
 */
package com.jalravik.mph_bio_sdk.android.sdk.example.sample_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.face.FaceCapture;
import app.license3.CryptoSession;
import app.license3.RegistrationTask;
import app.resources.ids.DrawableIds;
import app.resources.ids.StringIds;
import com.dramevik.biometricsdkuiextensions.ui.scene.pointer.Pointer;
import com.dramevik.biometricsdkuiextensions.ui.scene.view.SceneView;
import host.OlderRunner;
import host.PhoneHost;
import host.Services;

import paymentpage.PaymentPageServer;

import store.ResultStore;
import registry.RegistryServer;
import storage.WebClientImpl;
import ui.capture.CaptureFragment;

/**
 * The older flow's screens against the registry service on a free port, behind the licence: the
 * emission screen's session key and registration as its start makes them, then each screen.
 */
@RunWith(OlderRunner.class)
public class OlderServiceTest {
    private RegistryServer server;
    private EmisionActivity emision;

    @Before
    public void behindTheLicence() throws Exception {
        PhoneHost.install(RuntimeEnvironment.getApplication());
        // Its own process: the capture SDK's logger that an earlier test's program installed is not this one's.
        unnamed.AppLogger.enabled = false;
        // Granting these permissions up front means the screens find them already held and show no
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Frames are paused as in OlderScreensTest, so OlderScreensTest.tap drives the layout.
        ShadowChoreographer.setPaused(true);
        // Port 0 lets the system pick a free port, which is read back through port().
        server = RegistryServer.start(0);
        Services.pointAt(server.port(), 1);
        emision = Robolectric.buildActivity(EmisionActivity.class).setup().get();
        // The registration below is started only once the emission screen's session holds both a
        // shared secret and a non-empty token.
        Services.await(() -> CryptoSession.sharedSecretBytes != null && !CryptoSession.token.isEmpty());
        // The licence replacement refuses; the registration that follows it is started here.
        new RegistrationTask().start(emision, emision, false, "1");
        android.content.SharedPreferences prefs = emision.getSharedPreferences(emision.getString(StringIds.preferencesName), 0);
        // The stored hash key signals that the registration has finished.
        Services.await(() -> prefs.contains(emision.getString(StringIds.hashKey)));
        // Each call pops one intent, so this empty loop drains the queue until it returns null.
        // Later reads of started activities then see only what the tests themselves cause.
        while (shadowOf(emision).getNextStartedActivity() != null) {
            // The emission screen's own requests (permissions) are not this test's.
        }
    }

    @After
    public void stop() {
        server.stop();
        // Clearing the latest-dialog record keeps status and exitButton from finding a dialog left
        // over from an earlier test.
        ShadowDialog.reset();
    }

    /**
     * Types the nine digits unformatted and relies on the field to format them. It then waits for
     * either outcome: a queued next screen, read with peek so the caller can still pop it, or a
     * status dialog.
     */
    private Activity identify(String run) throws Exception {
        IdentificationActivity identification = Robolectric.setupActivity(IdentificationActivity.class);
        ((EditText) identification.findViewById(DrawableIds.runInput)).setText(run);
        OlderScreensTest.tap(identification.findViewById(DrawableIds.submitButton));
        Services.await(() -> shadowOf(identification).peekNextStartedActivity() != null
                || status() != null);
        return identification;
    }

    /** The message of the status dialog on the screen, or null. */
    static String status() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // The result is null when there is no dialog, when the dialog is hidden, or when the
        // dialog lacks this text view.
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(DrawableIds.drawableT0);
        return message == null ? null : message.getText().toString();
    }

    @Test
    public void aKnownRunGoesOnToTheMothersName() throws Exception {
        // The typed digits 123456785 arrive as idUser 12345678-5, in the dashed form.
        Intent next = shadowOf(identify("123456785")).getNextStartedActivity();
        assertEquals(NonMadreActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("12345678-5", next.getStringExtra("idUser"));
    }

    @Test
    public void anUnknownRunShowsItsDialog() throws Exception {
        // A RUN that the server does not know starts no screen and shows the error 101 message.
        Activity identification = identify("111111111");
        assertNull(shadowOf(identification).getNextStartedActivity());
        assertEquals(identification.getString(StringIds.error101Message), status());
    }

    @Test
    public void theMothersNameIsAskedAgainWhenWrongAndGoesOnToTheCommuneWhenRight() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), NonMadreActivity.class).putExtra("idUser", "12345678-5");
        NonMadreActivity mother = Robolectric.buildActivity(NonMadreActivity.class, start).setup().get();
        EditText name = mother.findViewById(R.id.mother_name_input);
        name.setText("Ana");
        OlderScreensTest.tap(mother.findViewById(R.id.next_button));
        // The first name given is refused and the question is asked again.
        Services.await(() -> status() != null);
        assertEquals("Vuelve a ingresar el dato solicitado", status());
        // Dismissing makes status return null again, so the second attempt is judged only by the
        // started screen.
        ShadowDialog.getLatestDialog().dismiss();
        name.setText("Carmen");
        OlderScreensTest.tap(mother.findViewById(R.id.next_button));
        Services.await(() -> shadowOf(mother).peekNextStartedActivity() != null);
        Intent next = shadowOf(mother).getNextStartedActivity();
        assertEquals(ComunaActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("12345678-5", next.getStringExtra("idUser"));
    }

    @Test
    public void theCommuneIsOfferedFromTheServiceAndTheRightOneGoesOn() throws Exception {
        // With this RUN the service sends identification straight to the commune screen, and the
        // mother's-name step is skipped.
        Activity identification = identify("222222222");
        Intent next = shadowOf(identification).getNextStartedActivity();
        assertEquals(ComunaActivity.class.getName(), next.getComponent().getClassName());
        ComunaActivity commune = Robolectric.buildActivity(ComunaActivity.class, next).setup().get();
        android.widget.AutoCompleteTextView input = commune.findViewById(DrawableIds.comunaInput);
        // The offered names come from the service through the field's adapter.
        android.widget.ListAdapter offered = input.getAdapter();
        java.util.List<Object> names = new java.util.ArrayList<>();
        for (int i = 0; i < offered.getCount(); i++) names.add(offered.getItem(i));
        assertEquals(true, names.contains("NUNOA") && names.contains("PROVIDENCIA"));
        // The name is typed in lower case, and the screen still goes on.
        input.setText("nunoa");
        OlderScreensTest.tap(commune.findViewById(DrawableIds.sendButton));
        Services.await(() -> shadowOf(commune).peekNextStartedActivity() != null);
        assertEquals(AdditionalInformationActivity.class.getName(), shadowOf(commune).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDoubleAuthenticationAsksTheDocumentNumberOrADateAndTheRightAnswerGoesOn() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ActivityDobleAutentication.class).putExtra("idUser", "12345678-5");
        ActivityDobleAutentication twice = Robolectric.buildActivity(ActivityDobleAutentication.class, start).setup().get();
        answerTheQuestion(twice);
        assertEquals(AdditionalInformationActivity.class.getName(), shadowOf(twice).getNextStartedActivity().getComponent().getClassName());
    }

    /** Answers the question asked of 12345678-5 (the document number, or a date through the date picker) and sends it. */
    private static void answerTheQuestion(ActivityDobleAutentication twice) throws Exception {
        // The question's text picks the branch, because the screen asks either for the document
        // number or for a date.
        String asked = ((TextView) twice.findViewById(DrawableIds.instructionText)).getText().toString();
        EditText input = twice.findViewById(DrawableIds.inputField);
        if (asked.contains("número de documento")) {
            input.setText("512345678");
        } else {
            // The click opens a date picker. Idling and running the pending fragment transactions
            // make its dialog the latest one.
            input.performClick();
            ShadowLooper.idleMainLooper();
            twice.getSupportFragmentManager().executePendingTransactions();
            android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
            // DatePicker months are zero-based, so 2 is March, which the field then shows as
            // 01/03/yyyy. The year is 2019 when the question mentions emisión and 2029 otherwise.
            picker.updateDate(asked.contains("emisión") ? 2019 : 2029, 2, 1);
            picker.onClick(picker, android.content.DialogInterface.BUTTON_POSITIVE);
            ShadowLooper.idleMainLooper();
            assertEquals(asked.contains("emisión") ? "01/03/2019" : "01/03/2029", input.getText().toString());
        }
        OlderScreensTest.tap(twice.findViewById(DrawableIds.submitButton));
        Services.await(() -> shadowOf(twice).peekNextStartedActivity() != null);
    }

    /** Types the answer on the screen, sends it and follows to the screen the service's answer opens. */
    private static Activity answer(Activity screen, int input, String text, int send, Class<? extends Activity> next) throws Exception {
        ((EditText) screen.findViewById(input)).setText(text);
        OlderScreensTest.tap(screen.findViewById(send));
        // The wait uses peek so that follow can pop the same intent and build the screen.
        Services.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return OlderScreensTest.follow(screen, next);
    }

    @Test
    public void theActivationCodePathFromTheStartControlsRegistrationShowsTheServicesCode() throws Exception {
        android.content.SharedPreferences prefs = emision.getSharedPreferences(emision.getString(StringIds.sessionPrefsName), 0);
        // A missing key reads as an empty string, so the wait below still ends once any hash is
        // stored.
        String reprint = prefs.getString(emision.getString(StringIds.hashKey), "");
        // The start controls' registration, behind the licence, and the requirements screen it opens.
        new RegistrationTask().start(emision, emision, true, "1");
        Services.await(() -> !reprint.equals(prefs.getString(emision.getString(StringIds.hashKey), "")));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), RequirementsCodActActivity.class).putExtra("licenseDramevik", "L1");
        Activity requirements = Robolectric.buildActivity(RequirementsCodActActivity.class, start).setup().get();
        OlderScreensTest.tap(requirements.findViewById(DrawableIds.continueButton));
        Activity identification = OlderScreensTest.follow(requirements, IdentificationActivity.class);
        Activity mother = answer(identification, DrawableIds.runInput, "123456785", DrawableIds.submitButton, NonMadreActivity.class);
        Activity commune = answer(mother, R.id.mother_name_input, "Carmen", R.id.next_button, ComunaActivity.class);
        Activity twice = answer(commune, DrawableIds.comunaInput, "providencia", DrawableIds.sendButton, ActivityDobleAutentication.class);
        answerTheQuestion((ActivityDobleAutentication) twice);
        OlderScreensTest.follow(twice, AutenticationActivity.class);
        // The face capture on the authentication screen runs until the service's recognition
        // dialog offers its Ok.
        Services.await(() -> exitButton() != null);
        exitButton().performClick();
        Services.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The result screen is started from the application context, so it is read from the
        // application's queue, not from an activity's.
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Result_hit_cod_act.class.getName(), shown.getComponent().getClassName());
        String code = shown.getStringExtra("CodAct");
        assertEquals(true, code.matches("[0-9A-F]{8}"));
        Activity result = Robolectric.buildActivity(Result_hit_cod_act.class, shown).setup().get();
        // The replacement $0 followed by two spaces repeats each character with two spaces after
        // it, the layout the screen shows.
        assertEquals(code.replaceAll(".", "$0  "), ((TextView) result.findViewById(DrawableIds.activationCodeText)).getText().toString());
    }

    /** Identifies 12345678-5 at the service and picks the delivery among the service's offices. */
    private WebClientImpl identifiedWithDelivery() throws Exception {
        // Identification's intent supplies idUser and hash to the delivery screen, just as that
        // screen would be started.
        Intent next = shadowOf(identify("123456785")).getNextStartedActivity();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AdditionalInformationActivity.class)
                .putExtra("idUser", next.getStringExtra("idUser")).putExtra("hash", next.getStringExtra("hash"));
        // The face authentication that the delivery step opens is not this path's.
        shadowOf(OlderScreensTest.deliver(Robolectric.buildActivity(AdditionalInformationActivity.class, start).setup().get())).getNextStartedActivity();
        // The returned session is the web_view store that the delivery choices were written to.
        return new WebClientImpl(RuntimeEnvironment.getApplication(), "web_view");
    }

    @Test
    public void showInfoSavesTheAppDataAtTheServiceAndShowsTheNameAndExpiry() throws Exception {
        identifiedWithDelivery();
        ShowInfoActivity info = Robolectric.setupActivity(ShowInfoActivity.class);
        assertEquals("MARIA JOSE GONZALEZ ROJAS", ((TextView) info.findViewById(DrawableIds.nameText)).getText().toString());
        assertEquals("01 de marzo de 2029.", ((TextView) info.findViewById(DrawableIds.dateText)).getText().toString());
        // The save at the service ends asynchronously, so the test waits on the static validation
        // result's code.
        Services.await(() -> "714".equals(WebClientImpl.validationResult.getCode()));
        // The expected delivery message is the run date plus ten days, formatted dd/MM/yyyy.
        String delivery = java.time.LocalDate.now().plusDays(10).format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        assertEquals(delivery, WebClientImpl.validationResult.getDeliveryDateMessage());
    }

    /** After show info saved the app data, opens the web payment and hands the page's answer to the screen's form to its bridge. */
    private PayWebActivity pay(PaymentPageServer page) throws Exception {
        // Identification, delivery and the show-info save run first, so the session holds the
        // values the payment form sends.
        WebClientImpl session = identifiedWithDelivery();
        Robolectric.setupActivity(ShowInfoActivity.class);
        Services.await(() -> "714".equals(WebClientImpl.validationResult.getCode()));
        String settings = new String(ResultStore.class.getResourceAsStream("/app_settings.json").readAllBytes(), "UTF-8");
        // The settings' two fixed local addresses are rewritten to this test's registry and
        // payment-page ports, so the payment URL points at the live page.
        ResultStore.getInstance().load(settings.replace("127.0.0.1:8183", "127.0.0.1:" + server.port())
                .replace("127.0.0.1:8184", "127.0.0.1:" + page.port()));
        PayWebActivity pay = Robolectric.setupActivity(PayWebActivity.class);
        app.ui2.PayWebJsBridge bridge = (app.ui2.PayWebJsBridge) shadowOf((android.webkit.WebView) pay.findViewById(
                app.resources.ids.ViewIds.webView)).getJavascriptInterface("Android");
        // Robolectric's WebView runs no page: the test posts the screen's form and hands the page's calls to the bridge.
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(
                ResultStore.getInstance().getValue("urlWebPay")).openConnection();
        connection.setDoOutput(true);
        // The form carries four session values, the same ones the screen posts: nationality, hash,
        // delivery office and reason.
        connection.getOutputStream().write(("inf=" + session.get("Nacionalidad_ind") + "&HashId=" + session.get("Hash")
                + "&CodOffice=" + session.get("OfficeDelivery") + "&ReasonPrint=" + session.get("MotivoSol")).getBytes("UTF-8"));
        String html = new String(connection.getInputStream().readAllBytes(), "UTF-8");
        // Every Android.sendData('a', 'b') call found in the returned page is passed with its two
        // quoted arguments to the bridge, in order.
        java.util.regex.Matcher call = java.util.regex.Pattern.compile("Android\\.sendData\\('([^']*)', '([^']*)'\\)").matcher(html);
        while (call.find()) bridge.sendData(call.group(1), call.group(2));
        // The 100 ms advance runs the UI work that the bridge's calls post, such as the result
        // dialog.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        return pay;
    }

    @Test
    public void theWebPaymentPageAnswersUnpaidAndTheScreenSaysSo() throws Exception {
        // Without approve the page answers unpaid, and the screen's dialog reports the rejection.
        PaymentPageServer page = new PaymentPageServer(0);
        try {
            pay(page);
            android.app.Dialog result = ShadowDialog.getLatestDialog();
            assertEquals("Transacción rechazada!", ((TextView) result.findViewById(DrawableIds.drawableC0)).getText().toString());
        } finally {
            page.stop();
        }
    }

    @Test
    public void aPaidPaymentCreatesTheRequestAndTheReceiptShowsItsBarCodeAndTheDelivery() throws Exception {
        PaymentPageServer page = new PaymentPageServer(0);
        try {
            // Approval must be set before pay posts the form, because the page's answer is read
            // then.
            page.approve(true);
            PayWebActivity pay = pay(page);
            ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            Services.await(() -> shadowOf(pay).peekNextStartedActivity() != null);
            Activity receipt = OlderScreensTest.follow(pay, ComprobanteSolicActivity.class);
            assertEquals("MARIA JOSE GONZALEZ ROJAS", ((TextView) receipt.findViewById(DrawableIds.nameText)).getText().toString());
            assertEquals(true, ((TextView) receipt.findViewById(DrawableIds.messageText)).getText().toString().contains("la oficina OFICINA NUNOA, el "));
            assertEquals("maria@example.org", ((TextView) receipt.findViewById(DrawableIds.emailText)).getText().toString());
            android.graphics.Bitmap code = ((android.graphics.drawable.BitmapDrawable)
                    ((android.widget.ImageView) receipt.findViewById(DrawableIds.codeImage)).getDrawable()).getBitmap();
            // The bar code image width is checked as rendered, not just that an image is present.
            assertEquals(271, code.getWidth());
            // After the request is created, the session's C1 value reads empty.
            assertEquals("", new WebClientImpl(receipt, "web_view").get("C1"));
        } finally {
            page.stop();
        }
    }

    /** Identifies 12345678-5 at the service and opens the face authentication for that RUN. */
    private ActivityController<AutenticationActivity> faceAuthentication() throws Exception {
        // Identification is done at the service first, and its started intent is popped and
        // dropped because the face screen is built directly.
        shadowOf(identify("123456785")).getNextStartedActivity();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AutenticationActivity.class).putExtra("idUser", "12345678-5");
        // The controller is returned, not the activity, so tests can pause and resume the screen.
        return Robolectric.buildActivity(AutenticationActivity.class, start).setup();
    }

    @Test
    public void aLiveFaceIsSignedAndAuthenticatedAndTheExitDialogGoesOnToShowInfo() throws Exception {
        AutenticationActivity face = faceAuthentication().get();
        Services.await(() -> exitButton() != null);
        // the pointer was drawn where the face is: the middle of the camera's frame, so the middle of the scene
        SceneView scene = face.findViewById(app.resources.ids.ViewIds.sceneView);
        Pointer pointer = scene.getPointer();
        // The pointer's centre is its position plus half its size, and it must match the challenge
        // frame's centre to within 1 pixel.
        assertEquals(scene.getChallengeFrame().getWidth() / 2f, pointer.getX() + pointer.getWidth() / 2f, 1f);
        assertEquals(scene.getChallengeFrame().getHeight() / 2f, pointer.getY() + pointer.getHeight() / 2f, 1f);
        exitButton().performClick();
        Services.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(ShowInfoActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSpoofIsOfferedAnotherTryAndNoGoesOnToTheAdditionalInformation() throws Exception {
        // A subject that is not live makes the capture report a spoof, and this static value is
        // restored in finally for the tests that follow.
        morpho.urt.msc.mscengine.MSCEngine.subjectLive = false;
        try {
            AutenticationActivity face = faceAuthentication().get();
            Services.await(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog && "¿Desea Intentarlo nuevamente?"
                    .equals(String.valueOf(shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getMessage())));
            android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("¿Desea Intentarlo nuevamente?", shadowOf(dialog).getMessage().toString());
            // Declining the new try moves the flow on to the additional information screen.
            dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
            Services.await(() -> true);
            assertEquals(AdditionalInformationActivity.class.getName(), shadowOf(face).getNextStartedActivity().getComponent().getClassName());
        } finally {
            morpho.urt.msc.mscengine.MSCEngine.subjectLive = true;
        }
    }

    @Test
    public void leavingTheFaceCaptureReleasesItsSessionAndComingBackStartsAnother() throws Exception {
        // captureSession is static, so the current value is kept in order to wait for the screen
        // to replace it.
        FaceCapture before = CaptureFragment.captureSession;
        ActivityController<AutenticationActivity> face = faceAuthentication();
        Services.await(() -> CaptureFragment.captureSession != before);
        FaceCapture first = CaptureFragment.captureSession;
        // Pausing the screen finishes the session, and resuming it creates a new session that is
        // not finished.
        face.pause();
        assertEquals(true, first.isFinished());
        face.resume();
        Services.await(() -> CaptureFragment.captureSession != first);
        assertEquals(false, CaptureFragment.captureSession.isFinished());
    }

    @Test
    public void anAttemptReportThatCannotReachTheServiceShowsTheConnectionError() throws Exception {
        morpho.urt.msc.mscengine.MSCEngine.subjectLive = false;
        try {
            faceAuthentication();
            // Stopping the server after the screen is open means the spoof attempt's report cannot
            // reach the service.
            server.stop();
            Services.await(() -> status() != null);
            // The status text begins with the connection error message, so only its prefix is
            // compared.
            assertEquals(true, status().startsWith(RuntimeEnvironment.getApplication().getString(StringIds.connectionError)));
        } finally {
            morpho.urt.msc.mscengine.MSCEngine.subjectLive = true;
        }
    }

    /** The "Ok" of the dialog the capture shows once the service recognised the face, or null. */
    private static android.widget.Button exitButton() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a showing AlertDialog qualifies, which leaves out status dialogs and date pickers.
        if (!(dialog instanceof android.app.AlertDialog) || !dialog.isShowing()) return null;
        android.widget.Button ok = ((android.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE);
        // contentEquals compares the button's CharSequence by content, which also works when the
        // text is not a String.
        return ok != null && "Ok".contentEquals(ok.getText()) ? ok : null;
    }
}
