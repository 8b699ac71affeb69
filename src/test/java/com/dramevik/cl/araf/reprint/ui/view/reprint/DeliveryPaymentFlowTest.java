/*
 * Runs the delivery, payment and voucher screens of MainActivity against a local registry server
 * and payment page server under Robolectric. start() launches both servers and rewrites the app
 * settings to their ports. It also registers a transaction for its hash and fills the session's
 * base, user and delivery models before building the activity, so every screen reads a prepared
 * session. The helpers waitFor, pick and payOnPage move through the screens by clicks and
 * navigation, turning the main looper while server calls finish. stop() closes the activity and
 * both servers.
 */
package com.dramevik.cl.araf.reprint.ui.view.reprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.araf.srcei.reimpresion.R;
import com.dramevik.cl.araf.reprint.security.local.model.DataStoreBaseModel;
import com.dramevik.cl.araf.reprint.security.local.model.DataStoreDeliveryModel;
import com.dramevik.cl.araf.reprint.security.local.model.DataStoreUserModel;
import com.dramevik.cl.araf.reprint.ui.view.MainActivity;

import app.license3.CryptoSession;

import cards.CardRepository;

import gatewaysupport.Gateway;

import host.PhoneHost;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import paymentpage.PaymentPageServer;

import registry.RegistryServer;

import session.SessionStore;

import store.ResultStore;

/** The delivery, payment and voucher screens from MainActivity's graph, on the registry and payment page stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryPaymentFlowTest {
    /**
     * Recreated in start() and shut down in stop() for every test, so no server or activity is
     * shared between tests.
     */
    private RegistryServer registry;
    private PaymentPageServer page;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private NavController nav;

    @Before
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PhoneHost.install(app);
        registry = RegistryServer.start(0);
        page = new PaymentPageServer(0);
        // The bundled settings name fixed ports 8183 and 8184; both are replaced with the ports
        // the servers report, since they were started with port 0 rather than on those fixed ones.
        String settings = new String(ResultStore.class.getResourceAsStream("/app_settings.json").readAllBytes(), StandardCharsets.UTF_8);
        ResultStore.getInstance().load(settings.replace("127.0.0.1:8183", "127.0.0.1:" + registry.port())
                .replace("127.0.0.1:8184", "127.0.0.1:" + page.port()));
        // A static field, cleared so a value from an earlier test does not carry into this one.
        CryptoSession.sharedSecretBytes = null;
        SessionStore session = SessionStore.Companion.getInstance();
        // Registering a transaction gives the hash kept in the base model; payOnPage later posts
        // that same hash as HashId.
        String hash = new CardRepository(new Gateway()).registerTx("licence", "device", "1.0").getHash();
        // The session models are filled before the activity is built so the screens find them when
        // they are created; the delivery model's reason 2 and office 201 match the form payOnPage
        // posts.
        session.baseModel = new DataStoreBaseModel(null, null, hash, "12345678-5");
        session.userModel = new DataStoreUserModel("MARIA JOSE", "GONZALEZ", "ROJAS", null, "C", null, null, null);
        session.deliveryModel = new DataStoreDeliveryModel("maria@example.org", "2", "201", "OFICINA VALPARAISO", null);
        // setup() takes the activity through create, start and resume, so the navigation host
        // exists when findNavController runs.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        nav = Navigation.findNavController(activity, R.id.fcv_main_flow);
    }

    @After
    public void stop() {
        controller.close();
        registry.stop();
        page.stop();
    }

    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 100 times; each round advances the main looper by 100 ms and sleeps 20 ms of
        // real time so server replies on other threads can arrive, about two seconds of real
        // waiting in all.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // Checked once more after the loop, so a condition still false after 100 rounds fails the
        // test here.
        assertTrue(condition.getAsBoolean());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Opens a delivery list through its row, checks how many choices it holds, and picks the one
     * at position before returning to the delivery screen.
     */
    private void pick(int row, int position, int expectedCount) throws InterruptedException {
        activity.findViewById(row).performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.recyclerViewFragment && activity.findViewById(R.id.rv_frv_contain) != null);
        RecyclerView list = activity.findViewById(R.id.rv_frv_contain);
        // Lets the list bind its rows, so the item count and the view holder looked up below are
        // there.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(expectedCount, list.getAdapter().getItemCount());
        // Accepting with nothing chosen must leave the list open, which the next assertion checks.
        activity.findViewById(R.id.fab_frv_accept).performClick();
        assertEquals("nothing chosen yet", R.id.recyclerViewFragment, nav.getCurrentDestination().getId());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        activity.findViewById(R.id.fab_frv_accept).performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.deliveryFragment && activity.findViewById(R.id.tv_fd_region) != null);
    }

    @Test
    public void deliveryChoicesComeFromTheServiceAndTheListsFilterByRegionAndCommune() throws Exception {
        nav.navigate(R.id.deliveryFragment);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Each call gives row, position and expected count: here the second of three reasons, then
        // the second of two regions, the first of two communes and the only office.
        pick(R.id.cl_fd_reason, 1, 3);
        pick(R.id.cl_fd_region, 1, 2);
        pick(R.id.cl_fd_commune, 0, 2);
        pick(R.id.cl_fd_office, 0, 1);
        // a new region: the commune and office chosen under the old one go
        pick(R.id.cl_fd_region, 0, 2);
        assertEquals("VALPARAISO", text(R.id.tv_fd_region));
        assertEquals(activity.getString(R.string.str_fd_commune), text(R.id.tv_fd_commune));
        assertEquals(activity.getString(R.string.str_fd_office), text(R.id.tv_fd_office));
        // After the region reset the second commune and its one office are picked again; the
        // reason chosen earlier is untouched by the region change.
        pick(R.id.cl_fd_commune, 1, 2);
        assertEquals("VINA DEL MAR", text(R.id.tv_fd_commune));
        pick(R.id.cl_fd_office, 0, 1);
        assertEquals("Robo", text(R.id.tv_fd_reason));
        assertEquals("OFICINA VINA DEL MAR", text(R.id.tv_fd_office));

        ((TextView) activity.findViewById(R.id.et_fd_email)).setText("maria@example");
        activity.findViewById(R.id.btn_fd_continue).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(R.id.deliveryFragment, nav.getCurrentDestination().getId());
        assertTrue(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString()
                .contains(activity.getString(R.string.str_fe_email_incorrect)));

        ((TextView) activity.findViewById(R.id.et_fd_email)).setText("maria@example.org");
        activity.findViewById(R.id.btn_fd_continue).performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.paymentUserInfoFragment);
        // The accepted choices land in the session's delivery model, replacing the office 201 set
        // in start() with 202.
        DataStoreDeliveryModel delivery = SessionStore.Companion.getInstance().deliveryModel;
        assertEquals("2", delivery.getCodReason());
        assertEquals("202", delivery.getCodOffice());
        assertEquals("maria@example.org", delivery.getEmail());
    }

    @Test
    public void theNextUsersDeliveryScreenOpensWithoutThePreviousUsersChoices() throws Exception {
        nav.navigate(R.id.deliveryFragment);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        pick(R.id.cl_fd_reason, 1, 3);
        pick(R.id.cl_fd_region, 0, 2);
        // Goes back to the welcome screen, leaving the delivery screen off the back stack, as a
        // finished user would.
        nav.popBackStack(R.id.welcomeFragment, false);
        // the next user's start registers his transaction
        new CardRepository(new Gateway()).registerTx("licence", "device", "1.0");
        nav.navigate(R.id.deliveryFragment);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Both rows show their placeholder texts again, not the reason and region picked above.
        assertEquals(activity.getString(R.string.str_fd_reason), text(R.id.tv_fd_reason));
        assertEquals(activity.getString(R.string.str_fd_region), text(R.id.tv_fd_region));
    }

    @Test
    public void paymentUserInfoSavesTheAppDataAndShowsThePayer() throws Exception {
        nav.navigate(R.id.paymentUserInfoFragment);
        // Waits until the screen has both set the delivery date message in the session and shown
        // the payer's full name built from the three name parts set in start().
        waitFor(() -> SessionStore.Companion.getInstance().deliveryModel.getDeliveryDateMessage() != null
                && "MARIA JOSE GONZALEZ ROJAS".equals(text(R.id.tv_fpui_user_name)));
        activity.findViewById(R.id.btn_fpui_continue).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(R.id.paymentFragment, nav.getCurrentDestination().getId());
    }

    /** Plays the browser: posts the app's form to the page and hands the page's fields to the bridge. */
    private void payOnPage() throws Exception {
        nav.navigate(R.id.paymentFragment);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        activity.findViewById(R.id.btn_fp_continue).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(R.id.paymentWebPayFragment, nav.getCurrentDestination().getId());
        // The WebView's JavaScript interface registered as Android is the fragment itself, which
        // is why it is cast to PaymentWebPayFragment below.
        Object bridge = shadowOf((android.webkit.WebView) activity.findViewById(R.id.wb_fpwp_web_pay)).getJavascriptInterface("Android");
        assertNotNull(bridge);
        // Plays the WebView's part over HTTP: the form goes to the urlWebPay address from the
        // rewritten settings, carrying the session's hash.
        HttpURLConnection connection = (HttpURLConnection) new URL(ResultStore.getInstance().getUrl("urlWebPay")).openConnection();
        connection.setDoOutput(true);
        String hash = SessionStore.Companion.getInstance().baseModel.getHash();
        connection.getOutputStream().write(("inf=C&HashId=" + hash + "&CodOffice=201&ReasonPrint=2").getBytes(StandardCharsets.UTF_8));
        String html = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Every Android.sendData('a', 'b') call written into the returned page is found, and its
        // two quoted arguments are handed to the bridge in page order, as the page's script would.
        Matcher call = Pattern.compile("Android\\.sendData\\('([^']*)', '([^']*)'\\)").matcher(html);
        while (call.find()) ((PaymentWebPayFragment) bridge).sendData(call.group(1), call.group(2));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void paymentPageAnswersUnpaidAndTheScreenSaysSo() throws Exception {
        // The page server answers unpaid unless approve(true) was called, so the screen stays on
        // the payment page and shows the refusal.
        payOnPage();
        assertEquals(R.id.paymentWebPayFragment, nav.getCurrentDestination().getId());
        assertEquals(activity.getString(R.string.str_fpwp_refused),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void approvedPaymentCreatesTheRequestAndTheVoucherShowsItsCodeAndBarCode() throws Exception {
        // Switches the page to approving before any payment is posted.
        page.approve(true);
        // Goes through the payer screen first so the session's delivery date message is set before
        // paying.
        nav.navigate(R.id.paymentUserInfoFragment);
        waitFor(() -> SessionStore.Companion.getInstance().deliveryModel.getDeliveryDateMessage() != null);
        payOnPage();
        // The voucher screen counts as ready only once its bar-code image has been drawn.
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.voucherFragment
                && ((ImageView) activity.findViewById(R.id.iv_fv_bar_code)).getDrawable() != null);
        assertEquals("MARIA JOSE GONZALEZ ROJAS", text(R.id.tv_fv_user_name));
        assertEquals("maria@example.org", text(R.id.tv_fv_email));
        assertTrue(text(R.id.tv_fv_message_institution).endsWith("40000000011"));
        assertTrue(((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_fv_bar_code)).getDrawable()).getBitmap().getWidth() >= 271);
    }
}
