/*
 * Holds int arrays, each listed in ascending order, and int fields that record positions inside
 * them. A field named after an array with an _indexN ending holds N and picks out one entry of
 * that array. Every field is public, static and non-final, so any code can reassign a field or
 * overwrite an array element for every later reader. Several arrays share values at different
 * positions, so a position only makes sense with its own array. Only some arrays have position
 * fields, and many of those cover just part of their array.
 */
package resources;

public abstract class
Styleable {
    /**
     * Has 29 entries, positions 0 to 28. For example, attrs_7f030038_29[attrs_7f030038_29_index13]
     * reads 2130903367, the fourteenth entry. Inserting or removing an entry shifts every later
     * position, so each index field past that point would then name a different value.
     */
    public static int[] attrs_7f030038_29 = {2130903096, 2130903103, 2130903104, 2130903237, 2130903238, 2130903239, 2130903240, 2130903241, 2130903242, 2130903276, 2130903285, 2130903286, 2130903305, 2130903367, 2130903373, 2130903380, 2130903381, 2130903383, 2130903395, 2130903409, 2130903510, 2130903571, 2130903596, 2130903600, 2130903601, 2130903677, 2130903680, 2130903753, 2130903763};
    /**
     * Fields exist for positions 0–3, 7, 9, 10, 12–15, 17, 20, 22 and 25–28. Positions such as 4,
     * 5 and 11 have none in this class.
     */
    public static int attrs_7f030038_29_index0 = 0;
    public static int attrs_7f030038_29_index1 = 1;
    public static int attrs_7f030038_29_index2 = 2;
    public static int attrs_7f030038_29_index3 = 3;
    public static int attrs_7f030038_29_index7 = 7;
    public static int attrs_7f030038_29_index9 = 9;
    public static int attrs_7f030038_29_index10 = 10;
    public static int attrs_7f030038_29_index12 = 12;
    public static int attrs_7f030038_29_index13 = 13;
    public static int attrs_7f030038_29_index14 = 14;
    public static int attrs_7f030038_29_index15 = 15;
    public static int attrs_7f030038_29_index17 = 17;
    public static int attrs_7f030038_29_index20 = 20;
    public static int attrs_7f030038_29_index22 = 22;
    public static int attrs_7f030038_29_index25 = 25;
    public static int attrs_7f030038_29_index26 = 26;
    public static int attrs_7f030038_29_index27 = 27;
    /**
     * This is the last valid position and names 2130903763; a value of 29 would throw
     * ArrayIndexOutOfBoundsException.
     */
    public static int attrs_7f030038_29_index28 = 28;
    /**
     * Its single value, 16842931, is also the first entry of attrs_010100b3_4. The two are
     * separate arrays, so writing an element of one leaves the other unchanged.
     */
    public static int attrs_010100b3_1[] = {16842931};
    public static int attrs_010100b3_1_index0 = 0;
    public static int attrs_0101013f_1[] = {16843071};
    public static int attrs_0101013f_1_index0 = 0;
    /**
     * Zero-length array: a loop over it runs no times, and reading any position from it throws.
     */
    public static int noAttrs[] = new int[0];
    /**
     * Five of its six values also occur in attrs_7f030038_29, but not always at the same position.
     * For example, 2130903680 is at 4 here (attrs_7f030038_6_index4) and at 26 there
     * (attrs_7f030038_29_index26), so index fields must not be swapped between the two arrays.
     * Position 1 has no field here.
     */
    public static int[] attrs_7f030038_6 = {2130903096, 2130903103, 2130903204, 2130903367, 2130903680, 2130903763};
    public static int attrs_7f030038_6_index0 = 0;
    public static int attrs_7f030038_6_index2 = 2;
    public static int attrs_7f030038_6_index3 = 3;
    public static int attrs_7f030038_6_index4 = 4;
    public static int attrs_7f030038_6_index5 = 5;
    /**
     * Two entries, with no position field declared for it in this class.
     */
    public static int attrs_7f03011d_2[] = {2130903325, 2130903396};
    /**
     * All eight positions, 0 to 7, have a field. Its first value, 16842994, is also position 1 of
     * attrs_010100d0_3.
     */
    public static int attrs_010100f2_8[] = {16842994, 2130903148, 2130903149, 2130903499, 2130903500, 2130903568, 2130903643, 2130903646};
    public static int attrs_010100f2_8_index0 = 0;
    public static int attrs_010100f2_8_index1 = 1;
    public static int attrs_010100f2_8_index2 = 2;
    public static int attrs_010100f2_8_index3 = 3;
    public static int attrs_010100f2_8_index4 = 4;
    public static int attrs_010100f2_8_index5 = 5;
    public static int attrs_010100f2_8_index6 = 6;
    public static int attrs_010100f2_8_index7 = 7;
    /**
     * A second zero-length array, separate from noAttrs; reassigning either field leaves the other
     * as it was.
     */
    public static int emptyAttrs[] = new int[0];
    /**
     * Position 0, which holds 16843033, has no field; the fields cover only positions 1 to 3.
     */
    public static int attrs_01010119_4[] = {16843033, 2130903657, 2130903751, 2130903752};
    public static int attrs_01010119_4_index1 = 1;
    public static int attrs_01010119_4_index2 = 2;
    public static int attrs_01010119_4_index3 = 3;
    /**
     * The 16843074 at position 0 also sits at position 2 of attrs_01010124_14.
     */
    public static int attrs_01010142_4[] = {16843074, 2130903748, 2130903749, 2130903750};
    public static int attrs_01010142_4_index0 = 0;
    public static int attrs_01010142_4_index1 = 1;
    public static int attrs_01010142_4_index2 = 2;
    public static int attrs_01010142_4_index3 = 3;
    /**
     * Has seven entries with a field for each position. Its first value, 16842804, is also the
     * first entry of attrs_01010034_22.
     */
    public static int[] attrs_01010034_7 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static int attrs_01010034_7_index0 = 0;
    public static int attrs_01010034_7_index1 = 1;
    public static int attrs_01010034_7_index2 = 2;
    public static int attrs_01010034_7_index3 = 3;
    public static int attrs_01010034_7_index4 = 4;
    public static int attrs_01010034_7_index5 = 5;
    public static int attrs_01010034_7_index6 = 6;
    /**
     * Has 22 entries. Fields exist for positions 1 to 15, 18 and 19, which leaves 0, 16, 17, 20
     * and 21 without one. The entry at position 16, 2130903351, is at position 12 of
     * attrs_01010095_16, where attrs_01010095_16_index12 names it.
     */
    public static int[] attrs_01010034_22 = {16842804, 2130903091, 2130903092, 2130903093, 2130903094, 2130903095, 2130903290, 2130903291, 2130903292, 2130903293, 2130903295, 2130903296, 2130903297, 2130903298, 2130903308, 2130903348, 2130903351, 2130903360, 2130903428, 2130903493, 2130903712, 2130903739};
    public static int attrs_01010034_22_index1 = 1;
    public static int attrs_01010034_22_index2 = 2;
    public static int attrs_01010034_22_index3 = 3;
    public static int attrs_01010034_22_index4 = 4;
    public static int attrs_01010034_22_index5 = 5;
    public static int attrs_01010034_22_index6 = 6;
    public static int attrs_01010034_22_index7 = 7;
    public static int attrs_01010034_22_index8 = 8;
    public static int attrs_01010034_22_index9 = 9;
    public static int attrs_01010034_22_index10 = 10;
    public static int attrs_01010034_22_index11 = 11;
    public static int attrs_01010034_22_index12 = 12;
    public static int attrs_01010034_22_index13 = 13;
    public static int attrs_01010034_22_index14 = 14;
    public static int attrs_01010034_22_index15 = 15;
    public static int attrs_01010034_22_index18 = 18;
    public static int attrs_01010034_22_index19 = 19;
    /**
     * Has 127 entries, positions 0 to 126, yet only positions 0, 1, 86 and 116 to 126 have fields.
     * Worked reads: index0 gives 16842839, index86 gives 2130903581, and index126, the last, gives
     * 2130903787.
     */
    public static int[] attrs_01010057_127 = {16842839, 16842926, 2130903040, 2130903041, 2130903042, 2130903043, 2130903044, 2130903045, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903054, 2130903055, 2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072, 2130903076, 2130903077, 2130903078, 2130903079, 2130903080, 2130903090, 2130903126, 2130903141, 2130903142, 2130903143, 2130903144, 2130903145, 2130903151, 2130903152, 2130903168, 2130903175, 2130903210, 2130903211, 2130903212, 2130903213, 2130903214, 2130903215, 2130903216, 2130903223, 2130903224, 2130903231, 2130903249, 2130903282, 2130903283, 2130903284, 2130903287, 2130903289, 2130903300, 2130903301, 2130903302, 2130903303, 2130903304, 2130903380, 2130903394, 2130903495, 2130903496, 2130903497, 2130903498, 2130903501, 2130903502, 2130903503, 2130903504, 2130903505, 2130903506, 2130903507, 2130903508, 2130903509, 2130903581, 2130903582, 2130903583, 2130903595, 2130903597, 2130903605, 2130903607, 2130903608, 2130903609, 2130903619, 2130903620, 2130903621, 2130903622, 2130903653, 2130903654, 2130903684, 2130903723, 2130903725, 2130903726, 2130903727, 2130903729, 2130903730, 2130903731, 2130903732, 2130903735, 2130903736, 2130903765, 2130903766, 2130903767, 2130903768, 2130903776, 2130903778, 2130903779, 2130903780, 2130903781, 2130903782, 2130903783, 2130903784, 2130903785, 2130903786, 2130903787};
    public static int attrs_01010057_127_index0 = 0;
    public static int attrs_01010057_127_index1 = 1;
    public static int attrs_01010057_127_index86 = 86;
    public static int attrs_01010057_127_index116 = 116;
    public static int attrs_01010057_127_index117 = 117;
    public static int attrs_01010057_127_index118 = 118;
    public static int attrs_01010057_127_index119 = 119;
    public static int attrs_01010057_127_index120 = 120;
    public static int attrs_01010057_127_index121 = 121;
    public static int attrs_01010057_127_index122 = 122;
    public static int attrs_01010057_127_index123 = 123;
    public static int attrs_01010057_127_index124 = 124;
    public static int attrs_01010057_127_index125 = 125;
    public static int attrs_01010057_127_index126 = 126;
    public static int[] attrs_7f030029_1 = {2130903081};
    public static int attrs_7f030029_1_index0 = 0;
    public static int[] attrs_01010108_4 = {16843016, 2130903165, 2130903166, 2130903167};
    public static int attrs_01010108_4_index0 = 0;
    public static int attrs_01010108_4_index1 = 1;
    public static int attrs_01010108_4_index2 = 2;
    public static int attrs_01010108_4_index3 = 3;
    public static int[] attrs_01010107_4 = {16843015, 2130903146, 2130903153, 2130903154};
    public static int attrs_01010107_4_index0 = 0;
    public static int attrs_01010107_4_index1 = 1;
    public static int attrs_01010107_4_index2 = 2;
    public static int attrs_01010107_4_index3 = 3;
    /**
     * Eight entries, with no position field in this class.
     */
    public static int[] attrs_7f030030_8 = {2130903088, 2130903089, 2130903112, 2130903209, 2130903294, 2130903364, 2130903652, 2130903744};
    /**
     * Has nine entries, all indexed. The 16842927 at position 0 also leads attrs_010100af_30. The
     * 2130903286 at position 5 here is at position 11 of attrs_7f030038_29, which has no field for
     * 11.
     */
    public static int[] attrs_010100af_9 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130903286, 2130903288, 2130903553, 2130903640};
    public static int attrs_010100af_9_index0 = 0;
    public static int attrs_010100af_9_index1 = 1;
    public static int attrs_010100af_9_index2 = 2;
    public static int attrs_010100af_9_index3 = 3;
    public static int attrs_010100af_9_index4 = 4;
    public static int attrs_010100af_9_index5 = 5;
    public static int attrs_010100af_9_index6 = 6;
    public static int attrs_010100af_9_index7 = 7;
    public static int attrs_010100af_9_index8 = 8;
    /**
     * Starts with the same 16842931 as attrs_010100b3_1 and adds three larger values; it has no
     * position field.
     */
    public static int[] attrs_010100b3_4 = {16842931, 16842996, 16842997, 16843137};
    public static int attrs_010102ac_2[] = {16843436, 16843437};
    public static int attrs_010102ac_2_index0 = 0;
    public static int attrs_010102ac_2_index1 = 1;
    /**
     * Its first five values reappear in attrs_01010002_23 one or two places later. For example,
     * 16843156 is position 2 here (attrs_0101000e_6_index2) but position 4 there
     * (attrs_01010002_23_index4). The last value, 16843232, is not in that array.
     */
    public static int[] attrs_0101000e_6 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static int attrs_0101000e_6_index0 = 0;
    public static int attrs_0101000e_6_index1 = 1;
    public static int attrs_0101000e_6_index2 = 2;
    public static int attrs_0101000e_6_index3 = 3;
    public static int attrs_0101000e_6_index4 = 4;
    public static int attrs_0101000e_6_index5 = 5;
    /**
     * Ascending like every array here: position 12 holds 16843375 and position 13 jumps to
     * 2130903053. A new value therefore goes in by size, and the index fields after it shift by
     * one.
     */
    public static int[] attrs_01010002_23 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130903053, 2130903073, 2130903075, 2130903083, 2130903236, 2130903389, 2130903390, 2130903575, 2130903638, 2130903769};
    public static int attrs_01010002_23_index0 = 0;
    public static int attrs_01010002_23_index1 = 1;
    public static int attrs_01010002_23_index2 = 2;
    public static int attrs_01010002_23_index3 = 3;
    public static int attrs_01010002_23_index4 = 4;
    public static int attrs_01010002_23_index5 = 5;
    public static int attrs_01010002_23_index6 = 6;
    public static int attrs_01010002_23_index7 = 7;
    public static int attrs_01010002_23_index8 = 8;
    public static int attrs_01010002_23_index9 = 9;
    public static int attrs_01010002_23_index10 = 10;
    public static int attrs_01010002_23_index11 = 11;
    public static int attrs_01010002_23_index12 = 12;
    public static int attrs_01010002_23_index13 = 13;
    public static int attrs_01010002_23_index14 = 14;
    public static int attrs_01010002_23_index15 = 15;
    public static int attrs_01010002_23_index16 = 16;
    public static int attrs_01010002_23_index17 = 17;
    public static int attrs_01010002_23_index18 = 18;
    public static int attrs_01010002_23_index19 = 19;
    public static int attrs_01010002_23_index20 = 20;
    public static int attrs_01010002_23_index21 = 21;
    public static int attrs_01010002_23_index22 = 22;
    /**
     * Has nine entries, with fields only for positions 1, 5, 7 and 8; position 8, the last, holds
     * 2130903675. Its first value, 16842926, is position 1 of attrs_01010057_127.
     */
    public static int[] attrs_010100ae_9 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903598, 2130903675};
    public static int attrs_010100ae_9_index1 = 1;
    public static int attrs_010100ae_9_index5 = 5;
    public static int attrs_010100ae_9_index7 = 7;
    public static int attrs_010100ae_9_index8 = 8;
    /**
     * Position 1 (16843465) has no field. The 16843126 at position 0 is position 1 of
     * attrs_010100b2_5, where attrs_010100b2_5_index1 names it.
     */
    public static int[] attrs_01010176_3 = {16843126, 16843465, 2130903576};
    public static int attrs_01010176_3_index0 = 0;
    public static int attrs_01010176_3_index2 = 2;
    public static int[] attrs_7f030270_1 = {2130903664};
    /**
     * The two values that fall between these entries, 2130903578 and 2130903579, are positions 2
     * and 3 of attrs_01010000_5.
     */
    public static int attrs_7f030219_2[] = {2130903577, 2130903580};
    public static int attrs_7f030219_2_index0 = 0;
    public static int attrs_7f030219_2_index1 = 1;
    /**
     * Has 17 entries, each with its own field from 0 to 16. The 16842970 at position 0 is also
     * position 1 of attrs_01010000_5, which has no field for that position.
     */
    public static int[] attrs_010100da_17 = {16842970, 16843039, 16843296, 16843364, 2130903197, 2130903232, 2130903281, 2130903365, 2130903391, 2130903429, 2130903602, 2130903603, 2130903617, 2130903618, 2130903676, 2130903681, 2130903777};
    public static int attrs_010100da_17_index0 = 0;
    public static int attrs_010100da_17_index1 = 1;
    public static int attrs_010100da_17_index2 = 2;
    public static int attrs_010100da_17_index3 = 3;
    public static int attrs_010100da_17_index4 = 4;
    public static int attrs_010100da_17_index5 = 5;
    public static int attrs_010100da_17_index6 = 6;
    public static int attrs_010100da_17_index7 = 7;
    public static int attrs_010100da_17_index8 = 8;
    public static int attrs_010100da_17_index9 = 9;
    public static int attrs_010100da_17_index10 = 10;
    public static int attrs_010100da_17_index11 = 11;
    public static int attrs_010100da_17_index12 = 12;
    public static int attrs_010100da_17_index13 = 13;
    public static int attrs_010100da_17_index14 = 14;
    public static int attrs_010100da_17_index15 = 15;
    public static int attrs_010100da_17_index16 = 16;
    /**
     * Its last value, 2130903596, also appears at position 22 of attrs_7f030038_29 and at position
     * 17 of attrs_010100af_30, each named by an index field there.
     */
    public static int[] attrs_010100b2_5 = {16842930, 16843126, 16843131, 16843362, 2130903596};
    public static int attrs_010100b2_5_index0 = 0;
    public static int attrs_010100b2_5_index1 = 1;
    public static int attrs_010100b2_5_index2 = 2;
    public static int attrs_010100b2_5_index3 = 3;
    public static int attrs_010100b2_5_index4 = 4;
    /**
     * Has 14 entries, with no position field in this class.
     */
    public static int[] attrs_01010124_14 = {16843044, 16843045, 16843074, 2130903642, 2130903655, 2130903682, 2130903683, 2130903685, 2130903745, 2130903746, 2130903747, 2130903770, 2130903771, 2130903772};
    /**
     * Fields cover positions 0 to 2 and 10 to 15; positions 3 to 9 have none. Its last four values
     * also occur in attrs_01010034_22, at positions 16, 17, 20 and 21 there against 12 to 15 here.
     */
    public static int[] attrs_01010095_16 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903351, 2130903360, 2130903712, 2130903739};
    public static int attrs_01010095_16_index0 = 0;
    public static int attrs_01010095_16_index1 = 1;
    public static int attrs_01010095_16_index2 = 2;
    public static int attrs_01010095_16_index10 = 10;
    public static int attrs_01010095_16_index11 = 11;
    public static int attrs_01010095_16_index12 = 12;
    public static int attrs_01010095_16_index13 = 13;
    public static int attrs_01010095_16_index14 = 14;
    public static int attrs_01010095_16_index15 = 15;
    /**
     * Has 30 entries, with fields for every position except 1, whose value is 16843072; index29
     * names the last entry, 2130903762. Positions 5 to 10 repeat the six values found at positions
     * 3 to 8 of attrs_7f030038_29.
     */
    public static int[] attrs_010100af_30 = {16842927, 16843072, 2130903147, 2130903205, 2130903206, 2130903237, 2130903238, 2130903239, 2130903240, 2130903241, 2130903242, 2130903510, 2130903511, 2130903550, 2130903554, 2130903569, 2130903570, 2130903596, 2130903677, 2130903678, 2130903679, 2130903753, 2130903755, 2130903756, 2130903757, 2130903758, 2130903759, 2130903760, 2130903761, 2130903762};
    public static int attrs_010100af_30_index0 = 0;
    public static int attrs_010100af_30_index2 = 2;
    public static int attrs_010100af_30_index3 = 3;
    public static int attrs_010100af_30_index4 = 4;
    public static int attrs_010100af_30_index5 = 5;
    public static int attrs_010100af_30_index6 = 6;
    public static int attrs_010100af_30_index7 = 7;
    public static int attrs_010100af_30_index8 = 8;
    public static int attrs_010100af_30_index9 = 9;
    public static int attrs_010100af_30_index10 = 10;
    public static int attrs_010100af_30_index11 = 11;
    public static int attrs_010100af_30_index12 = 12;
    public static int attrs_010100af_30_index13 = 13;
    public static int attrs_010100af_30_index14 = 14;
    public static int attrs_010100af_30_index15 = 15;
    public static int attrs_010100af_30_index16 = 16;
    public static int attrs_010100af_30_index17 = 17;
    public static int attrs_010100af_30_index18 = 18;
    public static int attrs_010100af_30_index19 = 19;
    public static int attrs_010100af_30_index20 = 20;
    public static int attrs_010100af_30_index21 = 21;
    public static int attrs_010100af_30_index22 = 22;
    public static int attrs_010100af_30_index23 = 23;
    public static int attrs_010100af_30_index24 = 24;
    public static int attrs_010100af_30_index25 = 25;
    public static int attrs_010100af_30_index26 = 26;
    public static int attrs_010100af_30_index27 = 27;
    public static int attrs_010100af_30_index28 = 28;
    public static int attrs_010100af_30_index29 = 29;
    /**
     * Fields cover only positions 0 and 4, which hold 16842752 and 2130903742.
     */
    public static int attrs_01010000_5[] = {16842752, 16842970, 2130903578, 2130903579, 2130903742};
    public static int attrs_01010000_5_index0 = 0;
    public static int attrs_01010000_5_index4 = 4;
    public static int attrs_010100d4_3[] = {16842964, 2130903105, 2130903106};
    public static int attrs_010100d4_3_index0 = 0;
    public static int attrs_010100d4_3_index1 = 1;
    public static int attrs_010100d4_3_index2 = 2;
    /**
     * The 16842960 at position 0 also appears at position 1 of attrs_0101000e_6 and at position 2
     * of attrs_01010002_23.
     */
    public static int attrs_010100d0_3[] = {16842960, 16842994, 16842995};
    public static int attrs_010100d0_3_index0 = 0;
    public static int attrs_010100d0_3_index1 = 1;
    public static int attrs_010100d0_3_index2 = 2;
}
