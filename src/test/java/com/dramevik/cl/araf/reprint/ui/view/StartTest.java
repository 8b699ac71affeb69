/*
 * Launches the reprint app as Android does, through PhoneHost.install and the package's launch
 * intent, and checks that the splash reports the host's certificate as not genuine and stays put.
 * A second test checks that MainActivity is declared and that its native check returns false.
 */
package com.dramevik.cl.araf.reprint.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.araf.srcei.reimpresion.R;
import com.dramevik.cl.araf.reprint.ui.BaseApp;
import com.dramevik.cl.araf.reprint.ui.view.splash.SplashActivity;

import host.PhoneHost;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The reprint app's start, as Android launches it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherSplashReportsTheHostsCertificateAsNotGenuineAndStays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // PhoneHost.install prepares the host before any activity starts.
        PhoneHost.install(app);
        assertEquals(BaseApp.class, app.getClass());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent's component must be the splash, so the launcher entry points there.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        try (ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launch).setup()) {
            SplashActivity splash = controller.get();
            // The view model's message value is false, and the splash shows the not-genuine text
            // for the host's certificate.
            assertFalse((Boolean) splash.getViewModel().message.getValue());
            TextView message = splash.findViewById(R.id.tv_as_message);
            assertEquals(splash.getString(R.string.str_splash_not_genuine), message.getText().toString());
            // Five seconds of main-looper time let delayed tasks run, yet no activity is started,
            // so the splash stays.
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            assertNull(shadowOf(splash).getNextStartedActivity());
        }
    }

    @Test
    public void mainActivityIsDeclaredAndItsNativeCheckFindsNoReverseTools() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getActivityInfo throws for an undeclared activity, so a non-null result shows
        // MainActivity is declared.
        assertNotNull(app.getPackageManager().getActivityInfo(new ComponentName(app, MainActivity.class), 0));
        // checkReverseTools is called on a new MainActivity that has no lifecycle, and must return
        // false here.
        assertFalse(MainActivity.checkReverseTools(new MainActivity()));
    }
}
