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
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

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
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowChoreographer.setPaused(true);
        server = RegistryServer.start(0);
        Services.pointAt(server.port(), 1);
        emision = Robolectric.buildActivity(EmisionActivity.class).setup().get();
        Services.await(() -> CryptoSession.sharedSecretBytes != null && !CryptoSession.token.isEmpty());
        // The licence replacement refuses; the registration that follows it is started here.
        new RegistrationTask().start(emision, emision, false, "1");
        android.content.SharedPreferences prefs = emision.getSharedPreferences(emision.getString(StringIds.preferencesName), 0);
        Services.await(() -> prefs.contains(emision.getString(StringIds.hashKey)));
        while (shadowOf(emision).getNextStartedActivity() != null) {
            // The emission screen's own requests (permissions) are not this test's.
        }
    }

    @After
    public void stop() {
        server.stop();
        ShadowDialog.reset();
    }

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
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(DrawableIds.drawableT0);
        return message == null ? null : message.getText().toString();
    }

    @Test
    public void aKnownRunGoesOnToTheMothersName() throws Exception {
        Intent next = shadowOf(identify("123456785")).getNextStartedActivity();
        assertEquals(NonMadreActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("12345678-5", next.getStringExtra("idUser"));
    }

    @Test
    public void anUnknownRunShowsItsDialog() throws Exception {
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
        Services.await(() -> status() != null);
        assertEquals("Vuelve a ingresar el dato solicitado", status());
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
        Activity identification = identify("222222222");
        Intent next = shadowOf(identification).getNextStartedActivity();
        assertEquals(ComunaActivity.class.getName(), next.getComponent().getClassName());
        ComunaActivity commune = Robolectric.buildActivity(ComunaActivity.class, next).setup().get();
        android.widget.AutoCompleteTextView input = commune.findViewById(DrawableIds.comunaInput);
        android.widget.ListAdapter offered = input.getAdapter();
        java.util.List<Object> names = new java.util.ArrayList<>();
        for (int i = 0; i < offered.getCount(); i++) names.add(offered.getItem(i));
        assertEquals(true, names.contains("NUNOA") && names.contains("PROVIDENCIA"));
        input.setText("nunoa");
        OlderScreensTest.tap(commune.findViewById(DrawableIds.sendButton));
        Services.await(() -> shadowOf(commune).peekNextStartedActivity() != null);
        assertEquals(AdditionalInformationActivity.class.getName(), shadowOf(commune).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDoubleAuthenticationAsksTheDocumentNumberOrADateAndTheRightAnswerGoesOn() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ActivityDobleAutentication.class).putExtra("idUser", "12345678-5");
        ActivityDobleAutentication twice = Robolectric.buildActivity(ActivityDobleAutentication.class, start).setup().get();
        String asked = ((TextView) twice.findViewById(DrawableIds.instructionText)).getText().toString();
        EditText input = twice.findViewById(DrawableIds.inputField);
        if (asked.contains("número de documento")) {
            input.setText("512345678");
        } else {
            input.performClick();
            ShadowLooper.idleMainLooper();
            twice.getSupportFragmentManager().executePendingTransactions();
            android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateDate(asked.contains("emisión") ? 2019 : 2029, 2, 1);
            picker.onClick(picker, android.content.DialogInterface.BUTTON_POSITIVE);
            ShadowLooper.idleMainLooper();
            assertEquals(asked.contains("emisión") ? "01/03/2019" : "01/03/2029", input.getText().toString());
        }
        OlderScreensTest.tap(twice.findViewById(DrawableIds.submitButton));
        Services.await(() -> shadowOf(twice).peekNextStartedActivity() != null);
        assertEquals(AdditionalInformationActivity.class.getName(), shadowOf(twice).getNextStartedActivity().getComponent().getClassName());
    }

    /** Identifies 12345678-5 at the service and leaves the delivery step's choices in the session. */
    private WebClientImpl identifiedWithDelivery() throws Exception {
        shadowOf(identify("123456785")).getNextStartedActivity();
        WebClientImpl session = new WebClientImpl(RuntimeEnvironment.getApplication(), "web_view");
        session.put("OfficeDelivery", "101");
        session.put("OfficeNameDelivery", "OFICINA PROVIDENCIA");
        session.put("MotivoSol", "00002");
        session.put("email", "maria@example.org");
        return session;
    }

    @Test
    public void showInfoSavesTheAppDataAtTheServiceAndShowsTheName() throws Exception {
        identifiedWithDelivery();
        ShowInfoActivity info = Robolectric.setupActivity(ShowInfoActivity.class);
        assertEquals("MARIA JOSE GONZALEZ ROJAS", ((TextView) info.findViewById(DrawableIds.nameText)).getText().toString());
        Services.await(() -> status() != null);
        String delivery = java.time.LocalDate.now().plusDays(10).format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        assertEquals(delivery, WebClientImpl.validationResult.getDeliveryDateMessage());
    }

    @Test
    public void theReceiptShowsTheNameAndTheRequestsBarCode() throws Exception {
        identifiedWithDelivery().put("C1", "4000000001");
        ComprobanteSolicActivity receipt = Robolectric.setupActivity(ComprobanteSolicActivity.class);
        assertEquals("MARIA JOSE GONZALEZ ROJAS", ((TextView) receipt.findViewById(DrawableIds.nameText)).getText().toString());
        android.graphics.Bitmap code = ((android.graphics.drawable.BitmapDrawable)
                ((android.widget.ImageView) receipt.findViewById(DrawableIds.codeImage)).getDrawable()).getBitmap();
        assertEquals(271, code.getWidth());
        assertEquals("", new WebClientImpl(receipt, "web_view").get("C1"));
    }
    @Test
    public void theWebPaymentPageAnswersUnpaidAndTheScreenSaysSo() throws Exception {
        PaymentPageServer page = new PaymentPageServer(0);
        try {
            WebClientImpl session = identifiedWithDelivery();
            session.put("Nacionalidad_ind", "C");
            String settings = new String(ResultStore.class.getResourceAsStream("/app_settings.json").readAllBytes(), "UTF-8");
            ResultStore.getInstance().load(settings.replace("127.0.0.1:8183", "127.0.0.1:" + server.port())
                    .replace("127.0.0.1:8184", "127.0.0.1:" + page.port()));
            PayWebActivity pay = Robolectric.setupActivity(PayWebActivity.class);
            app.ui2.PayWebJsBridge bridge = (app.ui2.PayWebJsBridge) shadowOf((android.webkit.WebView) pay.findViewById(
                    app.resources.ids.ViewIds.webView)).getJavascriptInterface("Android");
            // Robolectric's WebView runs no page: the test posts the screen's form and hands the page's calls to the bridge.
            java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(
                    ResultStore.getInstance().getValue("urlWebPay")).openConnection();
            connection.setDoOutput(true);
            connection.getOutputStream().write(("inf=C&HashId=" + session.get("Hash") + "&CodOffice=101&ReasonPrint=00002").getBytes("UTF-8"));
            String html = new String(connection.getInputStream().readAllBytes(), "UTF-8");
            java.util.regex.Matcher call = java.util.regex.Pattern.compile("Android\\.sendData\\('([^']*)', '([^']*)'\\)").matcher(html);
            while (call.find()) bridge.sendData(call.group(1), call.group(2));
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            android.app.Dialog result = ShadowDialog.getLatestDialog();
            assertEquals("Transacción rechazada!", ((TextView) result.findViewById(DrawableIds.drawableC0)).getText().toString());
        } finally {
            page.stop();
        }
    }

    /** Identifies 12345678-5 at the service and opens the face authentication for that RUN. */
    private AutenticationActivity faceAuthentication() throws Exception {
        shadowOf(identify("123456785")).getNextStartedActivity();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AutenticationActivity.class).putExtra("idUser", "12345678-5");
        return Robolectric.buildActivity(AutenticationActivity.class, start).setup().get();
    }

    @Test
    public void aLiveFaceIsSignedAndAuthenticatedAndTheExitDialogGoesOnToShowInfo() throws Exception {
        AutenticationActivity face = faceAuthentication();
        Services.await(() -> exitButton() != null);
        // the pointer was drawn where the face is: the middle of the camera's frame, so the middle of the scene
        SceneView scene = face.findViewById(app.resources.ids.ViewIds.sceneView);
        Pointer pointer = scene.getPointer();
        assertEquals(scene.getChallengeFrame().getWidth() / 2f, pointer.getX() + pointer.getWidth() / 2f, 1f);
        assertEquals(scene.getChallengeFrame().getHeight() / 2f, pointer.getY() + pointer.getHeight() / 2f, 1f);
        exitButton().performClick();
        Services.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(ShowInfoActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSpoofIsOfferedAnotherTryAndNoGoesOnToTheAdditionalInformation() throws Exception {
        morpho.urt.msc.mscengine.MSCEngine.subjectLive = false;
        try {
            AutenticationActivity face = faceAuthentication();
            Services.await(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog && "¿Desea Intentarlo nuevamente?"
                    .equals(String.valueOf(shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getMessage())));
            android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("¿Desea Intentarlo nuevamente?", shadowOf(dialog).getMessage().toString());
            dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
            Services.await(() -> true);
            assertEquals(AdditionalInformationActivity.class.getName(), shadowOf(face).getNextStartedActivity().getComponent().getClassName());
        } finally {
            morpho.urt.msc.mscengine.MSCEngine.subjectLive = true;
        }
    }

    /** The "Ok" of the dialog the capture shows once the service recognised the face, or null. */
    private static android.widget.Button exitButton() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (!(dialog instanceof android.app.AlertDialog) || !dialog.isShowing()) return null;
        android.widget.Button ok = ((android.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE);
        return ok != null && "Ok".contentEquals(ok.getText()) ? ok : null;
    }
}
