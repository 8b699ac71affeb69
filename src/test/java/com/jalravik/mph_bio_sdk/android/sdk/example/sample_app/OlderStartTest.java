/*
 * Checks the older program's start under OlderRunner, so its own manifest and resources are used.
 * Before each test the phone host is installed and the camera, call and media permissions are
 * granted. The launcher MainEmptyActivity must hand its version check result to EmisionActivity
 * and finish. A disallowed version must get a dialog that can't be dismissed. Pressing start while
 * the licence is refused must only toast and start no explicit activity.
 */
package com.jalravik.mph_bio_sdk.android.sdk.example.sample_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.resources.ids.DrawableIds;
import host.OlderRunner;
import host.PhoneHost;

/** The older program's start: its version check, then the emission start behind the licence. */
@RunWith(OlderRunner.class)
public class OlderStartTest {

    @Before
    public void host() throws Exception {
        // Gives the app a release-tagged build and a package signature from a certificate made at
        // run time, set before any activity is built in the test.
        PhoneHost.install(RuntimeEnvironment.getApplication());
        // The user grants what the start asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_MEDIA_IMAGES);
    }

    @Test
    public void launcherChecksTheVersionAndOpensTheEmissionStart() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof com.jalravik.mph_bio_sdk.android.sdk.example.sample_app.Utils.GlobalVariables);
        MainEmptyActivity start = Robolectric.setupActivity(MainEmptyActivity.class);
        // Advances the main looper by one simulated second so work the launcher posts with a delay
        // runs before the next started activity is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(EmisionActivity.class.getName(), next.getComponent().getClassName());
        // The check's outcome travels as the boolean extra "version"; with false as the default, a
        // missing extra fails this assertion.
        assertTrue(next.getBooleanExtra("version", false));
        assertTrue(start.isFinishing());
    }

    @Test
    public void aVersionNotAllowedGetsTheBlockingUpdateDialog() {
        // Builds the intent by hand with "version" false, skipping the launcher, to reach the
        // branch a disallowed version takes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmisionActivity.class).putExtra("version", false);
        Robolectric.buildActivity(EmisionActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        // A non-cancelable dialog can't be dismissed by back press or an outside touch, which is
        // what makes the update dialog blocking.
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
    }

    @Test
    public void theRefusedLicenceStopsTheEmissionBeforeRegistration() {
        EmisionActivity emision = Robolectric.buildActivity(EmisionActivity.class).setup().get();
        // Three simulated seconds let the screen's start-up work settle before the start button is
        // touched.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        View start = emision.findViewById(DrawableIds.startButton);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point go through dispatchTouchEvent, so any touch listener
        // on the button sees the press as a finger would make it.
        start.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        start.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("Licencia no disponible, conéctese a internet", ShadowToast.getTextOfLatestToast());
        // Drains every started intent, and each must lack a component, so no explicit activity was
        // started after the refusal.
        for (Intent next; (next = shadowOf(emision).getNextStartedActivity()) != null; ) {
            assertNull(next.getComponent());
        }
    }
}
