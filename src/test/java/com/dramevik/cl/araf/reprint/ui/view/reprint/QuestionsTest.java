/*
 * Follows the service's knowledge questions after identification, under Robolectric: one RUN is
 * asked the mother's name and then the commune, another goes straight to the commune. The identify
 * helper puts the RUN into the field and waits for the expected question screen. The tests count
 * wrong answers to show that the third one ends the request at the welcome screen.
 */
package com.dramevik.cl.araf.reprint.ui.view.reprint;

import static org.junit.Assert.assertEquals;

import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.araf.srcei.reimpresion.R;

import host.Flow;
import host.Services;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The service's questions after the identification: the mother's name, then the home commune. */
@RunWith(RobolectricTestRunner.class)
public class QuestionsTest {

    private static void identify(Flow flow, String run, int question) throws InterruptedException {
        ((EditText) flow.activity.findViewById(R.id.et_fi_number_run)).setText(run);
        flow.click(R.id.btn_fi_continue);
        Services.await(() -> flow.destination() == question);
        assertEquals(question, flow.destination());
    }

    @Test
    public void theMothersNameTakesTheServiceToTheCommuneQuestion() throws Exception {
        try (Flow flow = new Flow(R.id.identificationFragment)) {
            identify(flow, "12.345.678-5", R.id.progenitorNameFragment);
            EditText name = flow.activity.findViewById(R.id.et_fpn_progenitor_name);
            name.setText("rosa");
            flow.click(R.id.btn_fpn_continue);
            // A condition that never holds, so the screen gets the whole wait to react to the
            // wrong name before it is checked to still be showing.
            Services.await(() -> false);
            assertEquals(R.id.progenitorNameFragment, flow.destination());
            name.setText("carmen");
            flow.click(R.id.btn_fpn_continue);
            Services.await(() -> flow.destination() != R.id.progenitorNameFragment);
            assertEquals(R.id.communeNameFragment, flow.destination());
            // back from the commune question: the accepted name does not lead on again
            flow.dialog();
            flow.closeDialog();
            flow.click(R.id.ib_cab_back);
            Services.await(() -> true);
            // Back from the commune question lands on the name question again instead of moving
            // straight on with the name accepted before.
            assertEquals(R.id.progenitorNameFragment, flow.destination());
        }
    }

    @Test
    public void aWrongMothersNameIsClearedAndAskedAgainAndUsedUpAttemptsGoHome() throws Exception {
        try (Flow flow = new Flow(R.id.identificationFragment)) {
            identify(flow, "12.345.678-5", R.id.progenitorNameFragment);
            EditText name = flow.activity.findViewById(R.id.et_fpn_progenitor_name);
            for (int attempt = 1; attempt <= 3; attempt++) {
                name.setText("rosa");
                flow.click(R.id.btn_fpn_continue);
                // The first two wrong names give the wrong-answer message and clear the field; the
                // third gives the end message, and closing it goes home.
                assertEquals(flow.activity.getString(attempt < 3 ? R.string.str_fq_wrong_answer
                        : R.string.str_fpn_progenitor_name_attempts_end_message), flow.dialog());
                if (attempt < 3) assertEquals("", name.getText().toString());
                flow.closeDialog();
            }
            assertEquals(R.id.welcomeFragment, flow.destination());
        }
    }

    @Test
    public void theCommuneOffersTheServicesCommunesAndEndsAfterThreeWrongAnswers() throws Exception {
        try (Flow flow = new Flow(R.id.identificationFragment)) {
            identify(flow, "22.222.222-2", R.id.communeNameFragment);
            assertEquals(flow.activity.getString(R.string.str_fcn_commune_information), flow.dialog());
            flow.closeDialog();
            AutoCompleteTextView commune = flow.activity.findViewById(R.id.actv_fcn_commune_name);
            // Four communes come from the service for this RUN.
            assertEquals(4, commune.getAdapter().getCount());
            for (int attempt = 1; attempt <= 3; attempt++) {
                commune.setText("PROVIDENCIA");
                flow.click(R.id.btn_fcn_continue);
                // Used only as the failure message of the field check below.
                String expected = attempt < 3 ? "str_fq_wrong_answer" : "str_fq_attempts_end_message";
                assertEquals(flow.activity.getString(attempt < 3 ? R.string.str_fq_wrong_answer : R.string.str_fq_attempts_end_message),
                        flow.dialog());
                // The field is emptied after every wrong answer, the third included.
                assertEquals(expected, "", commune.getText().toString());
                flow.closeDialog();
            }
            assertEquals(R.id.welcomeFragment, flow.destination());
        }
    }
}
