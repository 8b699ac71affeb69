package app.resources.ids;

/**
 * Each name is its value in hex, so 0x7f0b001c is 2131427356. The values are not contiguous:
 * 0x7f0b0023 and 0x7f0b002e are absent. Fields are non-final, so they cannot be switch case
 * labels.
 */
public abstract class LayoutIds {
	public static int id7f0b001c = 2131427356;
	public static int id7f0b001d = 2131427357;
	public static int id7f0b0052 = 2131427410;
	public static int id7f0b0083 = 2131427459;
	public static int id7f0b001e = 2131427358;
	public static int id7f0b001f = 2131427359;
	public static int id7f0b0020 = 2131427360;
	public static int id7f0b0021 = 2131427361;
	public static int id7f0b0022 = 2131427362;
	public static int id7f0b0024 = 2131427364;
	public static int id7f0b0025 = 2131427365;
	public static int id7f0b0026 = 2131427366;
	public static int id7f0b0027 = 2131427367;
	public static int id7f0b0028 = 2131427368;
	public static int id7f0b0029 = 2131427369;
	public static int id7f0b002a = 2131427370;
	public static int id7f0b002b = 2131427371;
	public static int id7f0b002c = 2131427372;
	public static int id7f0b002d = 2131427373;
	public static int id7f0b002f = 2131427375;
	public static int id7f0b0030 = 2131427376;
	public static int id7f0b0031 = 2131427377;
	public static int id7f0b0032 = 2131427378;
	public static int id7f0b0033 = 2131427379;
	public static int id7f0b0034 = 2131427380;
	public static int id7f0b0035 = 2131427381;
	public static int id7f0b0036 = 2131427382;
	public static int id7f0b0037 = 2131427383;
}
