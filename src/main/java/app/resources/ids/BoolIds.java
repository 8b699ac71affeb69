package app.resources.ids;

/**
 * Each name is its value in hex, so 0x7f050036 is 2131034166.
 */
public abstract class BoolIds {
	public static int id7f050036 = 2131034166;
	public static int id7f050081 = 2131034241;
}
