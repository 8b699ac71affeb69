package app.resources.ids;

/**
 * Each field name is its value in hexadecimal, so 0x7f0f005a is 2131689562. The declaration order
 * interleaves two ranges and is not numeric. No two fields share a value. Because the fields are
 * static but not final, their values are read at run time, cannot be switch case labels, and can
 * be reassigned by any code.
 */
public abstract class StringIds {
	public static int id7f0f005a = 2131689562;
	public static int id7f0f00be = 2131689662;
	public static int id7f0f005b = 2131689563;
	public static int id7f0f00bf = 2131689663;
	public static int id7f0f00a0 = 2131689632;
	public static int id7f0f00a1 = 2131689633;
	public static int id7f0f00a2 = 2131689634;
	public static int id7f0f00a3 = 2131689635;
	public static int id7f0f00a4 = 2131689636;
	public static int id7f0f00a5 = 2131689637;
	public static int id7f0f00aa = 2131689642;
	public static int id7f0f00ab = 2131689643;
	public static int id7f0f00ac = 2131689644;
	public static int id7f0f00ad = 2131689645;
	public static int id7f0f00ae = 2131689646;
	public static int id7f0f00af = 2131689647;
	public static int id7f0f00b0 = 2131689648;
	public static int id7f0f00b1 = 2131689649;
	public static int id7f0f00b2 = 2131689650;
	public static int id7f0f00b3 = 2131689651;
	public static int id7f0f00b4 = 2131689652;
	public static int id7f0f00b5 = 2131689653;
	public static int id7f0f00b6 = 2131689654;
	public static int id7f0f00b7 = 2131689655;
	public static int id7f0f00b8 = 2131689656;
	public static int id7f0f00b9 = 2131689657;
	public static int id7f0f00ba = 2131689658;
	public static int id7f0f00bb = 2131689659;
	public static int id7f0f00bc = 2131689660;
	public static int id7f0f00bd = 2131689661;
	public static int id7f0f005c = 2131689564;
	public static int id7f0f00c0 = 2131689664;
	public static int id7f0f0067 = 2131689575;
	public static int id7f0f00c1 = 2131689665;
	public static int id7f0f006f = 2131689583;
	public static int id7f0f00c2 = 2131689666;
	public static int id7f0f0070 = 2131689584;
	public static int id7f0f00c7 = 2131689671;
	public static int id7f0f0078 = 2131689592;
	public static int id7f0f00d1 = 2131689681;
	public static int id7f0f0079 = 2131689593;
	public static int id7f0f00e9 = 2131689705;
	public static int id7f0f008e = 2131689614;
	public static int id7f0f00ea = 2131689706;
	public static int id7f0f008f = 2131689615;
	public static int id7f0f00ee = 2131689710;
	public static int id7f0f0090 = 2131689616;
	public static int id7f0f0102 = 2131689730;
	public static int id7f0f0091 = 2131689617;
	public static int id7f0f0134 = 2131689780;
	public static int id7f0f0092 = 2131689618;
	public static int id7f0f0137 = 2131689783;
	public static int id7f0f0093 = 2131689619;
	public static int id7f0f0138 = 2131689784;
	public static int id7f0f0094 = 2131689620;
	public static int id7f0f0148 = 2131689800;
	public static int id7f0f0095 = 2131689621;
	public static int id7f0f015b = 2131689819;
	public static int id7f0f0096 = 2131689622;
	public static int id7f0f0162 = 2131689826;
	public static int id7f0f0097 = 2131689623;
	public static int id7f0f0163 = 2131689827;
	public static int id7f0f0098 = 2131689624;
	public static int id7f0f0164 = 2131689828;
	public static int id7f0f0099 = 2131689625;
	public static int id7f0f0177 = 2131689847;
	public static int id7f0f009a = 2131689626;
	public static int id7f0f0178 = 2131689848;
	public static int id7f0f009b = 2131689627;
	public static int id7f0f017d = 2131689853;
	public static int id7f0f009c = 2131689628;
	public static int id7f0f009d = 2131689629;
	public static int id7f0f009e = 2131689630;
	public static int id7f0f009f = 2131689631;
}
