/*
 * Calls DeliveryViewModel.validateEmail directly, with no repositories, and reads the Pair it
 * leaves in deliveryResponse, whose second element is a ValidationResult holding valid and
 * message.
 */
package com.dramevik.cl.araf.reprint.ui.viewmodel.reprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.araf.srcei.reimpresion.R;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import validation.ValidationResult;

/** The delivery screen's e-mail check: a bad address is refused with the warning, a good one passes. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryViewModelTest {

    @Test
    public void emailCheckRefusesBadAddressesWithTheWarning() {
        Context context = RuntimeEnvironment.getApplication();
        DeliveryViewModel model = new DeliveryViewModel(null, null, null);
        // Empty, no at sign, nothing after it, no dot in the domain, and a space: each gets the
        // same warning.
        for (String bad : new String[] {"", "maria", "maria@", "maria@example", "maria example@x.cl"}) {
            model.validateEmail(context, bad, true);
            ValidationResult result = (ValidationResult) ((Pair<?, ?>) model.deliveryResponse.getValue()).getSecond();
            assertFalse(bad, result.valid);
            assertEquals(context.getString(R.string.str_fe_email_incorrect), result.message);
        }
        model.validateEmail(context, "maria.jose@example.org", false);
        Pair<?, ?> answer = (Pair<?, ?>) model.deliveryResponse.getValue();
        assertTrue(((ValidationResult) answer.getSecond()).valid);
        // The first element equals the false passed as validateEmail's third argument.
        assertEquals(false, answer.getFirst());
    }
}
