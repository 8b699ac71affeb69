/*
 * Checks the identification screen under Robolectric: RUN entry through the on-screen keypad, the
 * local check-digit rule with its formatting, and how the screen reacts to what the service
 * answers for known and unknown RUNs. The type helper turns a string into keypad clicks, and each
 * Flow is closed by try-with-resources.
 */
package com.dramevik.cl.araf.reprint.ui.view.reprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.araf.srcei.reimpresion.R;

import host.Flow;
import host.Services;

import identification.IdentificationUseCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The identification screen in MainActivity: the keypad, the RUN's rules and the service's answers. */
@RunWith(RobolectricTestRunner.class)
public class IdentificationTest {

    private static void type(Flow flow, String keys) {
        for (char key : keys.toCharArray()) {
            // Maps 'K' to the K key and each digit to its key by key - '0', e.g. '7' gives index
            // 7; any other character falls outside the array.
            flow.click(key == 'K' ? R.id.btn_vk_k : new int[]{R.id.btn_vk_zero, R.id.btn_vk_one, R.id.btn_vk_two,
                    R.id.btn_vk_three, R.id.btn_vk_four, R.id.btn_vk_five, R.id.btn_vk_six, R.id.btn_vk_seven,
                    R.id.btn_vk_eight, R.id.btn_vk_nine}[key - '0']);
        }
    }

    @Test
    public void aPersonOfTheServiceGoesOnToTheQuestionItAsks() throws Exception {
        try (Flow flow = new Flow(R.id.identificationFragment)) {
            // The nine keys are formatted as they are typed, dots and dash included.
            type(flow, "222222222");
            EditText run = flow.activity.findViewById(R.id.et_fi_number_run);
            assertEquals("22.222.222-2", run.getText().toString());
            flow.click(R.id.btn_vk_accept);
            Services.await(() -> run.getText().length() > 0);
            assertEquals("22.222.222-2", run.getText().toString());
            assertEquals(View.GONE, flow.activity.findViewById(R.id.i_fi_keyboard).getVisibility());
            flow.click(R.id.btn_fi_continue);
            Services.await(() -> flow.destination() != R.id.identificationFragment);
            assertEquals(R.id.communeNameFragment, flow.destination());
        }
    }

    @Test
    public void aWrongCheckDigitIsRefusedOnTheScreenAndTheKeypadComesBack() throws Exception {
        try (Flow flow = new Flow(R.id.identificationFragment)) {
            // 12345678 needs check digit 5, so the 0 is refused before anything is sent; the
            // keypad stays hidden while the dialog shows and returns once it is closed.
            type(flow, "123456780");
            flow.click(R.id.btn_fi_continue);
            assertEquals(flow.activity.getString(R.string.str_fi_run_invalid), flow.dialog());
            assertEquals(View.GONE, flow.activity.findViewById(R.id.i_fi_keyboard).getVisibility());
            flow.closeDialog();
            assertEquals(View.VISIBLE, flow.activity.findViewById(R.id.i_fi_keyboard).getVisibility());
            assertEquals(R.id.identificationFragment, flow.destination());
        }
    }

    @Test
    public void aRunTheServiceDoesNotKnowShowsItsCodesDialogAndGoesHome() throws Exception {
        try (Flow flow = new Flow(R.id.identificationFragment)) {
            // 11111111 has check digit 1 (weights 2,3,4,5,6,7,2,3 sum to 32, 32 mod 11 is 10, 11 −
            // 10 = 1), so the RUN passes the local rule and it is the service that refuses it with
            // code 101.
            type(flow, "111111111");
            flow.click(R.id.btn_fi_continue);
            assertEquals(flow.activity.getString(R.string.str_fi_error_101), flow.dialog());
            flow.closeDialog();
            assertEquals(R.id.welcomeFragment, flow.destination());
        }
    }

    @Test
    public void theCheckDigitIsModulo11WithKForTenAndZeroForEleven() {
        IdentificationUseCase rules = new IdentificationUseCase();
        // For 12345678 the weights from the right give 16+21+24+25+24+21+4+3 = 138; 138 mod 11 is
        // 6 and 11 − 6 = 5.
        assertTrue(rules.isValid("12.345.678-5"));
        assertTrue(rules.isValid("10000013-K"));
        assertTrue(rules.isValid("10000004-0"));
        // 6 × 2 = 12, remainder 1, 11 − 1 = 10, written as K.
        assertTrue(rules.isValid("6-K"));
        assertFalse(rules.isValid("12.345.678-K"));
        assertFalse(rules.isValid("1234K678-5"));
        assertFalse(rules.isValid(""));
        // The last character is taken as the check digit and the rest gets thousands dots; a
        // lower-case k comes out as K.
        assertEquals("1.234-5", rules.format("12345"));
        assertEquals("12.345.678-K", rules.format("12345678k"));
    }
}
