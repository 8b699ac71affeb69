/*
 * Exercises the e-mailed code screen under Robolectric. The atTheCode helper identifies a RUN that
 * is asked no mother's name, answers the commune right and stops at the code screen. The type
 * helper fills the four boxes one digit each and presses continue. One test follows the right code
 * on to the face capture, the other spends three wrong codes.
 */
package com.dramevik.cl.araf.reprint.ui.view.reprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import com.araf.srcei.reimpresion.R;

import host.Flow;
import host.Services;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The code sent to the person's e-mail, after a right commune: four boxes, checked by the service. */
@RunWith(RobolectricTestRunner.class)
public class VerificationCodeTest {

    /** Identifies the person without a mother's-name question and answers the commune right. */
    private static Flow atTheCode() throws Exception {
        Flow flow = new Flow(R.id.identificationFragment);
        ((EditText) flow.activity.findViewById(R.id.et_fi_number_run)).setText("22.222.222-2");
        flow.click(R.id.btn_fi_continue);
        Services.await(() -> flow.destination() == R.id.communeNameFragment);
        // Reads the commune screen's information dialog before closing it.
        flow.dialog();
        flow.closeDialog();
        ((EditText) flow.activity.findViewById(R.id.actv_fcn_commune_name)).setText("nunoa");
        flow.click(R.id.btn_fcn_continue);
        Services.await(() -> flow.destination() != R.id.communeNameFragment);
        assertEquals(R.id.verificationCodeFragment, flow.destination());
        return flow;
    }

    private static void type(Flow flow, String code) {
        int[] boxes = {R.id.et_fvc_code_one, R.id.et_fvc_code_two, R.id.et_fvc_code_three, R.id.et_fvc_code_four};
        for (int i = 0; i < 4; i++) {
            EditText box = flow.activity.findViewById(boxes[i]);
            // Each box must already hold focus when its digit is set, so the code screen itself
            // moves focus along the boxes; if focus stops moving, this check fails.
            assertTrue(box.hasFocus());
            box.setText(code.substring(i, i + 1));
        }
        flow.click(R.id.btn_fvc_continue);
    }

    @Test
    public void theRightCodeGoesOnToTheFaceAuthentication() throws Exception {
        try (Flow flow = atTheCode()) {
            // The message names the address the service has on file for this RUN.
            assertEquals("Enviamos un código de 4 dígitos a juan@example.org",
                    ((TextView) flow.activity.findViewById(R.id.tv_fcv_code_send)).getText().toString());
            // the capture screen itself is left out here
            flow.activity.getSupportFragmentManager().setFragmentFactory(new FragmentFactory() {
                @Override
                public Fragment instantiate(ClassLoader loader, String name) {
                    return name.endsWith(".AuthenticationFragment") ? new Fragment() : super.instantiate(loader, name);
                }
            });
            type(flow, "1357");
            Services.await(() -> flow.destination() != R.id.verificationCodeFragment);
            assertEquals(R.id.authenticationFragment, flow.destination());
        }
    }

    @Test
    public void aWrongCodeIsAskedAgainAndTheThirdEndsTheRequest() throws Exception {
        try (Flow flow = atTheCode()) {
            for (int attempt = 1; attempt <= 3; attempt++) {
                type(flow, "0000");
                assertEquals(flow.activity.getString(attempt < 3 ? R.string.str_fq_wrong_answer : R.string.str_fq_attempts_end_message),
                        flow.dialog());
                // The last box is emptied after each wrong code, the third included.
                assertEquals("", ((EditText) flow.activity.findViewById(R.id.et_fvc_code_four)).getText().toString());
                flow.closeDialog();
            }
            // Closing the third wrong code's end message sends the flow home.
            assertEquals(R.id.welcomeFragment, flow.destination());
        }
    }
}
