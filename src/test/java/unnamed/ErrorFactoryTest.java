/*
 * Checks ErrorFactory.createError's mapping from engine codes. Some codes yield particular error
 * subclasses, and codes outside the mapping give a plain BaseError. In every case shown, getCode
 * returns the code passed in.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import errors2.BaseError;

public class ErrorFactoryTest {

    @Test
    public void engineCodesMapToTheirErrors() {
        assertTrue(ErrorFactory.createError(-16) instanceof CaptureTimeoutError);
        assertTrue(ErrorFactory.createError(-10) instanceof InvalidLicenseException);
        assertTrue(ErrorFactory.createError(-18) instanceof ParameterTypeMismatchException);
        assertTrue(ErrorFactory.createError(-8) instanceof ParameterTypeMismatchError);
        assertTrue(ErrorFactory.createError(-1002) instanceof NoPreviewContextException);
        // -14 and -1000 are checked only for keeping their code, not for their type.
        for (int code : new int[]{-16, -10, -14, -1000}) {
            assertEquals(code, ErrorFactory.createError(code).getCode());
        }
    }

    @Test
    public void otherCodesBecomePlainErrorsCarryingTheCode() {
        // -17 lies between the mapped -16 and -18 yet still falls through; assertSame on the class
        // rules out any subclass of BaseError.
        for (int code : new int[]{-17, 5, -20}) {
            BaseError error = ErrorFactory.createError(code);
            assertSame(BaseError.class, error.getClass());
            assertEquals(code, error.getCode());
        }
    }
}
