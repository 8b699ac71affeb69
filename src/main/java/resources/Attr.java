/*
 * Declares public static int fields and nothing else, in an abstract class that cannot be
 * instantiated. The fields are not final, so they are not compile-time constants and cannot serve
 * as switch case labels. Any code may also reassign one and change what every later reader sees.
 */
package resources;

public abstract class
Attr {
    /**
     * The 36 values are distinct and rise in declaration order from 2130903042 to 2130903766.
     * Every one of them also occurs in Styleable.attrs_01010057_127, so changing a value here
     * without changing it there makes the two disagree.
     */
    public static int attr_7f030002 = 2130903042;
    public static int attr_7f030003 = 2130903043;
    public static int attr_7f030005 = 2130903045;
    public static int attr_7f030009 = 2130903049;
    public static int attr_7f03000a = 2130903050;
    public static int attr_7f030018 = 2130903064;
    public static int attr_7f03001c = 2130903068;
    public static int attr_7f03001f = 2130903071;
    public static int attr_7f030020 = 2130903072;
    public static int attr_7f030026 = 2130903078;
    public static int attr_7f030027 = 2130903079;
    public static int attr_7f030028 = 2130903080;
    public static int attr_7f030032 = 2130903090;
    public static int attr_7f03006f = 2130903151;
    public static int attr_7f030080 = 2130903168;
    public static int attr_7f030087 = 2130903175;
    public static int attr_7f0300aa = 2130903210;
    public static int attr_7f0300ac = 2130903212;
    public static int attr_7f0300ad = 2130903213;
    public static int attr_7f0300ae = 2130903214;
    public static int attr_7f0300af = 2130903215;
    public static int attr_7f0300bf = 2130903231;
    public static int attr_7f0300f4 = 2130903284;
    public static int attr_7f030104 = 2130903300;
    public static int attr_7f030108 = 2130903304;
    public static int attr_7f030162 = 2130903394;
    public static int attr_7f0301cd = 2130903501;
    public static int attr_7f03021e = 2130903582;
    public static int attr_7f030235 = 2130903605;
    public static int attr_7f030237 = 2130903607;
    public static int attr_7f030243 = 2130903619;
    public static int attr_7f030244 = 2130903620;
    public static int attr_7f030266 = 2130903654;
    public static int attr_7f0302b8 = 2130903736;
    public static int attr_7f0302d5 = 2130903765;
    public static int attr_7f0302d6 = 2130903766;
}
