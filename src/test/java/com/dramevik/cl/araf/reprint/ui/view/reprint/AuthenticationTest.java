/*
 * Drives the face-authentication step through MainActivity with Robolectric. A shared helper walks
 * from identification through the commune and e-mailed-code questions to the capture screen, and
 * each test then waits for the result screen and checks its dialogs. The static
 * MSCEngine.subjectLive flag picks a live or a spoofed face, so the tests share that state and
 * depend on tearDown putting it back.
 */
package com.dramevik.cl.araf.reprint.ui.view.reprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.araf.srcei.reimpresion.R;

import host.Flow;
import host.Services;

import morpho.urt.msc.mscengine.MSCEngine;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import authdata.AuthRepository;

import state.AppState;

/**
 * The face authentication from MainActivity's graph: the capture SDK on its engine stand-in, then
 * the result screen, which signs and sends the face to the registry stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationTest {

    @After
    public void tearDown() {
        // Restores the live-face default after every test; without it the spoof test's false would
        // carry into whichever test runs next.
        MSCEngine.subjectLive = true;
    }

    /** Identifies the person, answers the commune and the e-mailed code right: on to the capture. */
    private static Flow atTheCapture() throws Exception {
        // Cleared first because it is static: the spoof test's assertNull would otherwise see an
        // image left by an earlier live run.
        AuthRepository.capturedImage = null;
        Flow flow = new Flow(R.id.identificationFragment);
        ((EditText) flow.activity.findViewById(R.id.et_fi_number_run)).setText("22.222.222-2");
        flow.click(R.id.btn_fi_continue);
        Services.await(() -> flow.destination() == R.id.communeNameFragment);
        // The commune screen opens with a dialog that has to be closed before its field is filled.
        flow.closeDialog();
        ((EditText) flow.activity.findViewById(R.id.actv_fcn_commune_name)).setText("nunoa");
        flow.click(R.id.btn_fcn_continue);
        Services.await(() -> flow.destination() == R.id.verificationCodeFragment);
        int[] boxes = {R.id.et_fvc_code_one, R.id.et_fvc_code_two, R.id.et_fvc_code_three, R.id.et_fvc_code_four};
        // Puts one digit of 1357 into each of the four boxes, e.g. i = 2 puts "5" in the third.
        for (int i = 0; i < 4; i++) {
            ((EditText) flow.activity.findViewById(boxes[i])).setText("1357".substring(i, i + 1));
        }
        flow.click(R.id.btn_fvc_continue);
        Services.await(() -> flow.destination() == R.id.authenticationFragment);
        return flow;
    }

    @Test
    public void aLiveFaceIsRecognisedAndGoesOnToDelivery() throws Exception {
        try (Flow flow = atTheCapture()) {
            Services.await(() -> flow.destination() == R.id.authenticationResultFragment);
            assertEquals(flow.activity.getString(R.string.str_far_message_success), flow.dialog());
            flow.closeDialog();
            assertEquals(R.id.deliveryFragment, flow.destination());
        }
    }

    @Test
    public void aSpoofFailsAndIsCountedAsAnAttempt() throws Exception {
        MSCEngine.subjectLive = false;
        try (Flow flow = atTheCapture()) {
            Services.await(() -> flow.destination() == R.id.authenticationResultFragment);
            assertNull(AuthRepository.capturedImage);
            assertEquals(flow.activity.getString(R.string.str_far_message_no_hit), flow.dialog());
            flow.closeDialog();
            // The attempts message carries a '#' placeholder; after one failed capture it reads
            // with 1 in its place, matching the count in AppState.
            assertEquals(flow.activity.getString(R.string.str_far_message_error_attempts).replace("#", "1"), flow.dialog());
            assertEquals(1, AppState.getAttempts());
        }
    }
}
