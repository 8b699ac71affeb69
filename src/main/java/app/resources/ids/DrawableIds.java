package app.resources.ids;

/**
 * Each field name is its value in hexadecimal, so 0x7f080048 is 2131230792. Fields are listed out
 * of numeric order, interleaving a low and a high range, so position in the list means nothing.
 * The fields are static but not final, so they are not compile-time constants. They cannot serve
 * as switch case labels, and any code can reassign them at run time.
 */
public abstract class DrawableIds {
	public static int id7f080048 = 2131230792;
	public static int id7f080145 = 2131231045;
	public static int id7f080049 = 2131230793;
	public static int id7f08014c = 2131231052;
	public static int id7f080092 = 2131230866;
	public static int id7f0801f0 = 2131231216;
	public static int id7f080093 = 2131230867;
	public static int id7f0801f2 = 2131231218;
	public static int id7f080099 = 2131230873;
	public static int id7f0801f3 = 2131231219;
	public static int id7f08009f = 2131230879;
	public static int id7f0801f5 = 2131231221;
	public static int id7f0800a3 = 2131230883;
	public static int id7f0801f6 = 2131231222;
	public static int id7f0800ae = 2131230894;
	public static int id7f0801f7 = 2131231223;
	public static int id7f0800be = 2131230910;
	public static int id7f0801f8 = 2131231224;
	public static int id7f0800c8 = 2131230920;
	public static int id7f0801f9 = 2131231225;
	public static int id7f0800c9 = 2131230921;
	public static int id7f0801ff = 2131231231;
	public static int id7f0800cd = 2131230925;
	public static int id7f080206 = 2131231238;
	public static int id7f0800d2 = 2131230930;
	public static int id7f0800d3 = 2131230931;
	public static int id7f0800d5 = 2131230933;
	public static int id7f0800e1 = 2131230945;
	public static int id7f0800e2 = 2131230946;
	public static int id7f0800e3 = 2131230947;
	public static int id7f0800e4 = 2131230948;
	public static int id7f0800e5 = 2131230949;
	public static int id7f0800ea = 2131230954;
	public static int id7f0800ec = 2131230956;
	public static int id7f0800ed = 2131230957;
	public static int id7f0800f4 = 2131230964;
	public static int id7f0800f5 = 2131230965;
	public static int id7f0800f6 = 2131230966;
	public static int id7f0800f7 = 2131230967;
	public static int id7f080127 = 2131231015;
	public static int id7f08004f = 2131230799;
	public static int id7f08015b = 2131231067;
	public static int id7f080050 = 2131230800;
	public static int id7f08015e = 2131231070;
	public static int id7f080051 = 2131230801;
	public static int id7f0801c6 = 2131231174;
	public static int id7f080052 = 2131230802;
	public static int id7f0801c7 = 2131231175;
	public static int id7f080054 = 2131230804;
	public static int id7f0801d1 = 2131231185;
	public static int id7f080055 = 2131230805;
	public static int id7f0801d3 = 2131231187;
	public static int id7f080056 = 2131230806;
	public static int id7f0801d4 = 2131231188;
	public static int id7f080057 = 2131230807;
	public static int id7f0801d7 = 2131231191;
	public static int id7f080058 = 2131230808;
	public static int id7f0801d9 = 2131231193;
	public static int id7f080059 = 2131230809;
	public static int id7f0801da = 2131231194;
	public static int id7f08005a = 2131230810;
	public static int id7f0801db = 2131231195;
	public static int id7f08005b = 2131230811;
	public static int id7f0801dc = 2131231196;
	public static int id7f08005c = 2131230812;
	public static int id7f0801de = 2131231198;
	public static int id7f08005d = 2131230813;
	public static int id7f0801df = 2131231199;
	public static int id7f08005f = 2131230815;
	public static int id7f0801e0 = 2131231200;
	public static int id7f080060 = 2131230816;
	public static int id7f0801e2 = 2131231202;
	public static int id7f080061 = 2131230817;
	public static int id7f0801e3 = 2131231203;
	public static int id7f080068 = 2131230824;
	public static int id7f0801e4 = 2131231204;
	public static int id7f08006a = 2131230826;
	public static int id7f0801e7 = 2131231207;
	public static int id7f08006b = 2131230827;
	public static int id7f0801e8 = 2131231208;
	public static int id7f08006c = 2131230828;
	public static int id7f0801e9 = 2131231209;
	public static int id7f08007c = 2131230844;
	public static int id7f0801ea = 2131231210;
	public static int id7f08007d = 2131230845;
	public static int id7f0801ec = 2131231212;
	public static int id7f08007e = 2131230846;
	public static int id7f0801ef = 2131231215;
}
