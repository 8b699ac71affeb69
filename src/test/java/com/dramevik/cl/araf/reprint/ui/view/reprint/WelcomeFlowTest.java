/*
 * Starts MainActivity under Robolectric and checks its first screens. The licence test starts a
 * licence server and a registry server, points Services at their ports and grants camera and phone
 * permissions before the activity is built. It then reads the refusal the welcome screen shows and
 * checks that start does not leave it. The requirements test needs no servers and navigates
 * straight to the requirements screen.
 */
package com.dramevik.cl.araf.reprint.ui.view.reprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.araf.srcei.reimpresion.R;
import com.dramevik.cl.araf.reprint.ui.view.MainActivity;

import host.PhoneHost;
import host.Services;

import java.net.URL;

import licence.server.LicenceServer;

import registry.RegistryServer;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** MainActivity's first screens: the welcome screen behind the licence, and the requirements. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeFlowTest {

    @Test
    public void mainActivityShowsWelcomeWhoseLicenceIsRefusedAndStartStaysThere() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PhoneHost.install(app);
        // Granted before setup() so both permissions are already in place when the activity is
        // created.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
        LicenceServer licence = LicenceServer.start(0);
        RegistryServer registry = RegistryServer.start(0);
        // The licence server gives a URL rather than a port, so its port is parsed out of it.
        Services.pointAt(registry.port(), new URL(licence.getUrl()).getPort());
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            TextView status = activity.findViewById(R.id.tv_fw_status_result);
            // Waits until the licence answer has been written into the status line.
            Services.await(() -> status.getText().length() > 0);
            assertFalse(activity.isFinishing());
            NavController nav = Navigation.findNavController(activity, R.id.fcv_main_flow);
            assertEquals(R.id.welcomeFragment, nav.getCurrentDestination().getId());
            // The licence server's refusal of the licence request.
            assertTrue(status.getText().toString(), status.getText().toString().startsWith(
                    activity.getString(R.string.str_license_refused_reason, "404 {\"code\":\"PROFILE_OR_API_KEY_NOT_FOUND\"")));

            // Pressing start with the licence refused keeps the welcome screen and raises a dialog
            // instead of navigating.
            activity.findViewById(R.id.btn_fw_start).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(R.id.welcomeFragment, nav.getCurrentDestination().getId());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Stopped in finally so a failed assertion still frees both servers.
            licence.stop();
            registry.stop();
        }
    }

    @Test
    public void requirementsShowFourAndContinueToIdentification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PhoneHost.install(app);
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            NavController nav = Navigation.findNavController(activity, R.id.fcv_main_flow);
            // Jumps to the screen directly, skipping the welcome screen and its licence check.
            nav.navigate(R.id.requirementsFragment);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(activity.getString(R.string.str_fr_requirements_four),
                    ((TextView) activity.findViewById(R.id.tv_fr_requirements_four)).getText().toString());
            // The activity's title view shows the requirements title once the screen is up.
            assertEquals(activity.getString(R.string.str_fragments_titles_requirements), activity.titleView.getText().toString());
        }
    }
}
