/*
 * Turns a string in Date.toString's layout into a Calendar in the default time zone; a string in
 * any other layout throws ParseException.
 */
package util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Reads a date written by Date.toString. */
public final class DateParser {
    private DateParser() {
    }

    public static Calendar parse(String value) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        // Locale.US keeps the day and month names in English, whatever the device's locale.
        calendar.setTime(new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(value));
        return calendar;
    }
}
