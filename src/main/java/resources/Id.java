/*
 * Declares public static int fields and nothing else, in an abstract class that cannot be
 * instantiated. The fields are not final, so none is a compile-time constant or can be used as a
 * switch case label. Any code may also reassign one for every later reader.
 */
package resources;

public abstract class
Id {
    /**
     * The 41 values rise strictly in declaration order from 2131230764 to 2131231177, with gaps
     * between some of them. No two fields share a value, so comparing against one of them matches
     * exactly one field.
     */
    public static int id_7f08002c = 2131230764;
    public static int id_7f08002d = 2131230765;
    public static int id_7f08002e = 2131230766;
    public static int id_7f080031 = 2131230769;
    public static int id_7f080032 = 2131230770;
    public static int id_7f080034 = 2131230772;
    public static int id_7f080038 = 2131230776;
    public static int id_7f08003a = 2131230778;
    public static int id_7f08003b = 2131230779;
    public static int id_7f080042 = 2131230786;
    public static int id_7f080062 = 2131230818;
    public static int id_7f080080 = 2131230848;
    public static int id_7f080081 = 2131230849;
    public static int id_7f080084 = 2131230852;
    public static int id_7f080085 = 2131230853;
    public static int id_7f08008a = 2131230858;
    public static int id_7f08009a = 2131230874;
    public static int id_7f0800b4 = 2131230900;
    public static int id_7f08013c = 2131231036;
    public static int id_7f08015f = 2131231071;
    public static int id_7f080160 = 2131231072;
    public static int id_7f080161 = 2131231073;
    public static int id_7f080166 = 2131231078;
    public static int id_7f080167 = 2131231079;
    public static int id_7f080168 = 2131231080;
    public static int id_7f080169 = 2131231081;
    public static int id_7f08016a = 2131231082;
    public static int id_7f08016b = 2131231083;
    public static int id_7f08016c = 2131231084;
    public static int id_7f08016d = 2131231085;
    public static int id_7f080171 = 2131231089;
    public static int id_7f08017d = 2131231101;
    public static int id_7f08017f = 2131231103;
    public static int id_7f08018d = 2131231117;
    public static int id_7f08018e = 2131231118;
    public static int id_7f0801a4 = 2131231140;
    public static int id_7f0801a5 = 2131231141;
    public static int id_7f0801c3 = 2131231171;
    public static int id_7f0801c4 = 2131231172;
    public static int id_7f0801c5 = 2131231173;
    public static int id_7f0801c9 = 2131231177;
}
