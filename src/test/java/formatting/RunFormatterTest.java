package formatting;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The RUN as the identification screen shows it while it is typed. */
public class RunFormatterTest {
    @Test
    public void groupsTheBodyByThreesAndSetsTheCheckDigitApart() {
        assertEquals("12.345.678-5", RunFormatter.format("123456785"));
        assertEquals("9.876.543-K", RunFormatter.format("9876543K"));
        assertEquals("123-4", RunFormatter.format("1234"));
        assertEquals("1", RunFormatter.format("1"));
    }
}
