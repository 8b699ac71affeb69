/*
 * Drives single screens of the older sample flow with no service behind them. Each test builds one
 * activity from the intent the screen before would send, acts on its views, and checks the next
 * started activity, a toast, the values stored in the web_view session, or the clipboard. tap,
 * follow and deliver are static so that OlderServiceTest can chain the same steps. Because setup
 * pauses the choreographer, tap must advance the clock for frames and layout to happen.
 */
package com.jalravik.mph_bio_sdk.android.sdk.example.sample_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.resources.ids.DrawableIds;
import app.resources.ids.ViewIds;
import catalog.CatalogRepository;
import host.OlderRunner;
import host.PhoneHost;
import storage.WebClientImpl;

/** The older program's screens, each from its own start, as the screen before starts it. */
@RunWith(OlderRunner.class)
public class OlderScreensTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void host() throws Exception {
        // This runs before every test, and the choreographer is paused only after the host is
        // installed.
        PhoneHost.install(RuntimeEnvironment.getApplication());
        // The identification screen sets its button's layout on every layout pass, as a phone
        // draws frame after frame: frames come with the clock, not all at once.
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Dispatches a down and an up at (1,1) in the view's own coordinates, using one timestamp for
     * both. The final idle runs the click that the view posts on ACTION_UP, so the handler's
     * effects can be seen once tap returns.
     */
    static void tap(View view) {
        // the screen is drawn before the finger lands on it
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Pops the next intent started from `from`, so a second call sees the intent after it. It
     * checks that intent's target class, then builds that screen from the same intent through
     * create, start and resume, so the extras carry over.
     */
    static Activity follow(Activity from, Class<? extends Activity> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    @Test
    public void requirementsLeadToIdentification() {
        Intent intent = new Intent(app, RequirementsActivity.class).putExtra("licenseDramevik", "L1");
        RequirementsActivity requirements = Robolectric.buildActivity(RequirementsActivity.class, intent).setup().get();
        tap(requirements.findViewById(ViewIds.startButton));
        Intent next = shadowOf(requirements).getNextStartedActivity();
        assertEquals(IdentificationActivity.class.getName(), next.getComponent().getClassName());
        // The license extra is passed on unchanged to the next screen.
        assertEquals("L1", next.getStringExtra("licenseDramevik"));
    }

    @Test
    public void identificationFormatsTheRunAndRefusesAWrongCheckDigit() {
        IdentificationActivity identification = Robolectric.setupActivity(IdentificationActivity.class);
        EditText run = identification.findViewById(DrawableIds.runInput);
        // The field formats as it is typed: nine digits become 12.345.678-4, and an appended
        // letter is dropped, leaving the text as it was.
        run.setText("12345678");
        run.append("4");
        assertEquals("12.345.678-4", run.getText().toString());
        run.append("x");
        assertEquals("12.345.678-4", run.getText().toString());
        // The formatted value is still refused on submit, shown by the toast and by no screen
        // being started.
        tap(identification.findViewById(DrawableIds.submitButton));
        assertEquals("El RUN ingresado no es válido.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(identification).getNextStartedActivity());
    }

    @Test
    public void deliveryPicksReasonRegionCommuneAndOfficeThroughTheListPicker() throws Exception {
        // One JSON row serves as the region, commune and office lists alike, so each of those
        // pickers has a single entry at position 0. The unquoted keys and single quotes are
        // accepted by org.json's lenient parser.
        CatalogRepository.OfficeRepositoryImpl offices = CatalogRepository.repository;
        JSONArray list = new JSONArray("[{regionCod:'13',regionDesc:'Metropolitana',comunaCod:'13101',"
                + "comunaDesc:'Santiago',oficinaCod:'501',oficinaDesc:'Santiago Centro'}]");
        offices.setRegions(list);
        offices.setCommunes(list);
        offices.setOffices(list);
        Intent start = new Intent(app, AdditionalInformationActivity.class).putExtra("idUser", "12345678-5").putExtra("hash", "h");
        Activity delivery = Robolectric.buildActivity(AdditionalInformationActivity.class, start).setup().get();
        // Next stays disabled until all four choices are made.
        assertFalse(delivery.findViewById(R.id.next_button).isEnabled());
        delivery = deliver(delivery);
        int[] rows = {R.id.reason_row, R.id.region_row, R.id.commune_row, R.id.office_row};
        String[] picked = {"Robo", "Metropolitana", "Santiago", "Santiago Centro"};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(picked[i], ((TextView) delivery.findViewById(rows[i])).getText().toString());
        }
        // The next-button click at the end of deliver is what started this intent.
        Intent next = shadowOf(delivery).getNextStartedActivity();
        assertEquals(AutenticationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("12345678-5", next.getStringExtra("idUser"));
        WebClientImpl session = new WebClientImpl(app, "web_view");
        // The reason is stored as its code rather than its name, and the office as the oficinaCod
        // value of the list row.
        assertEquals("00002", session.get("MotivoSol"));
        assertEquals("501", session.get("OfficeDelivery"));
    }

    /** Picks the reason "Robo" and the first region, commune and office through the list picker, then goes on. */
    static Activity deliver(Activity delivery) {
        // Each pass clicks a row, follows into the picker, selects an item and follows back. The
        // picker starts a new delivery screen, so `delivery` is replaced and the next row is
        // clicked on that new screen.
        int[] rows = {R.id.reason_row, R.id.region_row, R.id.commune_row, R.id.office_row};
        for (int i = 0; i < rows.length; i++) {
            delivery.findViewById(rows[i]).performClick();
            Activity picker = follow(delivery, List_Items_Activity.class);
            RecyclerView items = picker.findViewById(R.id.items_recycler);
            // Nothing lays out the list by itself, and findViewHolderForAdapterPosition returns
            // null for a position that is not bound. A measure with an unspecified spec and a
            // 480x800 layout make the holders exist.
            items.measure(0, 0);
            items.layout(0, 0, 480, 800);
            int position = i == 0 ? 3 : 0; // reasons sort by name: Cambio de datos, Deterioro, Extravío, Robo
            items.findViewHolderForAdapterPosition(position).itemView.performClick();
            tap(picker.findViewById(R.id.select_button));
            delivery = follow(picker, AdditionalInformationActivity.class);
        }
        // The intent started by next is left queued for the caller to read.
        delivery.findViewById(R.id.next_button).performClick();
        return delivery;
    }

    @Test
    public void theActivationCodeScreenShowsAndCopiesTheCode() {
        Intent intent = new Intent(app, Result_hit_cod_act.class).putExtra("CodAct", "AB12CD");
        Result_hit_cod_act result = Robolectric.buildActivity(Result_hit_cod_act.class, intent).setup().get();
        // Each character of AB12CD is followed by two spaces, including the last one.
        assertEquals("A  B  1  2  C  D  ", ((TextView) result.findViewById(DrawableIds.activationCodeText)).getText().toString());
        result.findViewById(DrawableIds.copyCodeButton).performClick();
        // The copy button puts the raw code on the clipboard, without the spacing.
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("AB12CD", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
