package app.resources.ids;

/**
 * Each field name spells its value in hexadecimal, so 0x7f01000c is 2130771980.
 */
public abstract class AttrIds {
	public static int id7f01000c = 2130771980;
	public static int id7f010026 = 2130772006;
	public static int id7f010027 = 2130772007;
	public static int id7f010028 = 2130772008;
	public static int id7f010029 = 2130772009;
}
