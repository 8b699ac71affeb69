/*
 * Holds three distinct public static, non-final int fields and nothing else.
 */
package resources;

public abstract class
Str {
    public static int string_7f10018e = 2131755406;
    public static int string_7f10019a = 2131755418;
    public static int string_7f10019b = 2131755419;
}
