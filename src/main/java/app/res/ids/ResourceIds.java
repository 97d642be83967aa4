/*
 * Holds fixed tables of integer ids, grouped into arrays, plus int constants that each give one
 * position inside the array whose name they carry, so a caller reads an entry as
 * ATTRS_n[ATTRS_n_INDEX_k]. Every INDEX_k constant equals k, and every one is below the length of
 * its array. The index constants are compile-time constants, so javac copies their values into
 * each class that reads them, and those classes must be recompiled after a change. The arrays are
 * built once when the class initializes, and every reader shares the same array object, because
 * final fixes only the reference and not the elements. There are no methods and no state besides
 * these fields.
 */
package app.res.ids;

/**
 * Attribute id sets, each followed by the positions of single attributes within that set.
 */
public final class ResourceIds {
  /**
   * Twenty-nine ids in strictly rising order, with no position constants after them, so code
   * reading one entry supplies its own offset from 0 to 28; offset 29 or more throws
   * ArrayIndexOutOfBoundsException. Every literal in this class is below Integer.MAX_VALUE
   * (2147483647), which is why each compiles as a plain int with no L suffix; any new value above
   * that would not compile here.
   */
  public static final int[] ATTRS_1 = { 2130968645, 2130968652, 2130968653, 2130968830, 2130968831, 2130968832, 2130968833, 2130968834,
      2130968835, 2130968873, 2130968894, 2130968895, 2130968920, 2130969013, 2130969020, 2130969026,
      2130969027, 2130969030, 2130969050, 2130969068, 2130969189, 2130969278, 2130969334, 2130969345,
      2130969346, 2130969455, 2130969459, 2130969564, 2130969576 };
  /**
   * One-element array, so only index 0 is valid. The same value is also at index 0 of ATTRS_40 and
   * of ATTRS_62.
   */
  public static final int[] ATTRS_2 = { 16842931 };
  /**
   * 16843071 is at index 0 here and at index 0 of ATTRS_25, but at index 11 of ATTRS_35 and index
   * 16 of ATTRS_36. Equal values therefore do not mean equal positions, and an offset worked out
   * for one array cannot be reused on another.
   */
  public static final int[] ATTRS_3 = { 16843071 };
  /**
   * Zero-length array: a loop over it runs no times, and any index, 0 included, throws
   * ArrayIndexOutOfBoundsException. No index constant belongs to it.
   */
  public static final int[] ATTRS_4 = {};
  /**
   * Shares three ids with ATTRS_1 at different offsets. For example, 2130969576 is index 5 here
   * but index 28 in ATTRS_1, while 2130968645 and 2130968652 sit at indexes 0 and 1 in both
   * arrays.
   */
  public static final int[] ATTRS_5 = { 2130968645, 2130968652, 2130968784, 2130969013, 2130969459, 2130969576 };
  public static final int[] ATTRS_6 = { 2130968943, 2130969056 };
  public static final int[] ATTRS_7 = { 16842994, 2130968702, 2130968703, 2130969178, 2130969179, 2130969273, 2130969409, 2130969411 };
  /**
   * Holds the same six values, in the same order, as ATTRS_111, yet the two are separate array
   * objects. Here == between them is false, Arrays.equals is true, and a write into one leaves the
   * other unchanged.
   */
  public static final int[] ATTRS_8 = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
  public static final int[] ATTRS_9 = { 16842960, 16843161 };
  /**
   * 16843161 is at index 0 here, at index 1 of ATTRS_9 and at index 0 of ATTRS_112.
   */
  public static final int[] ATTRS_10 = { 16843161, 16843849, 16843850, 16843851 };
  /**
   * 2130968920 is at index 3 here but at index 1 of ATTRS_21, so ATTRS_21_INDEX_1 would read
   * 16843919 from this array, not 2130968920.
   */
  public static final int[] ATTRS_11 = { 16842964, 16843919, 16844096, 2130968920, 2130968944, 2130969167, 2130969168, 2130969449 };
  public static final int[] ATTRS_12 = { 2130969443, 2130969444, 2130969446, 2130969447 };
  public static final int[] ATTRS_13 = { 2130969162, 2130969163 };
  /**
   * Both slots of the two-element ATTRS_13 have a name. For example, ATTRS_13[ATTRS_13_INDEX_1]
   * yields 2130969163.
   */
  public static final int ATTRS_13_INDEX_0 = 0;
  public static final int ATTRS_13_INDEX_1 = 1;
  public static final int[] ATTRS_14 = { 16843033, 2130969433, 2130969562, 2130969563 };
  public static final int[] ATTRS_15 = { 16843074, 2130969558, 2130969559, 2130969560 };
  public static final int[] ATTRS_16 = { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
  /**
   * Twenty-two ids, with no position constants. Four of its last six values, 2130968992,
   * 2130969001, 2130969500 and 2130969534, also end ATTRS_118, where 2130968992 is at index 12
   * (ATTRS_118_INDEX_12) but here it is at index 16. ATTRS_118's constants therefore do not read
   * the same ids from this array.
   */
  public static final int[] ATTRS_17 = { 16842804, 2130968639, 2130968640, 2130968641, 2130968642, 2130968643, 2130968903, 2130968904,
      2130968905, 2130968906, 2130968908, 2130968909, 2130968910, 2130968911, 2130968923, 2130968969,
      2130968992, 2130969001, 2130969091, 2130969170, 2130969500, 2130969534 };
  /**
   * The largest array here, with 127 ids, so indexes 0 through 126 are valid. No position
   * constants follow it, so any reader works with raw offsets and has to recount them after an
   * insertion or removal in the middle.
   */
  public static final int[] ATTRS_18 = { 16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584,
      2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593,
      2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601,
      2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609,
      2130968610, 2130968611, 2130968616, 2130968618, 2130968619, 2130968620, 2130968621, 2130968638,
      2130968678, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699, 2130968705, 2130968706,
      2130968732, 2130968741, 2130968792, 2130968793, 2130968795, 2130968796, 2130968797, 2130968798,
      2130968799, 2130968810, 2130968811, 2130968819, 2130968845, 2130968891, 2130968892, 2130968893,
      2130968896, 2130968898, 2130968914, 2130968915, 2130968917, 2130968918, 2130968919, 2130969026,
      2130969043, 2130969174, 2130969175, 2130969176, 2130969177, 2130969180, 2130969181, 2130969182,
      2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969304, 2130969305,
      2130969306, 2130969333, 2130969335, 2130969353, 2130969355, 2130969356, 2130969357, 2130969383,
      2130969386, 2130969387, 2130969388, 2130969421, 2130969422, 2130969466, 2130969511, 2130969513,
      2130969514, 2130969515, 2130969517, 2130969518, 2130969519, 2130969520, 2130969528, 2130969529,
      2130969578, 2130969579, 2130969580, 2130969581, 2130969612, 2130969626, 2130969627, 2130969628,
      2130969629, 2130969630, 2130969631, 2130969632, 2130969633, 2130969634, 2130969635 };
  /**
   * Seven ids, no position constants, so offsets 0 to 6 are valid.
   */
  public static final int[] ATTRS_19 = { 2130968646, 2130968656, 2130968658, 2130969028, 2130969222, 2130969285, 2130969611 };
  public static final int[] ATTRS_20 = { 16843065, 2130969018, 2130969051, 2130969234, 2130969402, 2130969404, 2130969588, 2130969591,
      2130969593 };
  /**
   * Eleven ids. Its last three values, 2130969297, 2130969299 and 2130969300, are also the first
   * three of ATTRS_54 and positions 12 to 14 of ATTRS_23.
   */
  public static final int[] ATTRS_21 = { 2130968654, 2130968920, 2130968955, 2130968956, 2130968957, 2130968958, 2130968959, 2130969021,
      2130969297, 2130969299, 2130969300 };
  /**
   * Eleven constants, one for each slot from 0 to 10. For example, ATTRS_21[ATTRS_21_INDEX_10] is
   * 2130969300 and ATTRS_21[ATTRS_21_INDEX_0] is 2130968654.
   */
  public static final int ATTRS_21_INDEX_0 = 0;
  public static final int ATTRS_21_INDEX_1 = 1;
  public static final int ATTRS_21_INDEX_2 = 2;
  public static final int ATTRS_21_INDEX_3 = 3;
  public static final int ATTRS_21_INDEX_4 = 4;
  public static final int ATTRS_21_INDEX_5 = 5;
  public static final int ATTRS_21_INDEX_6 = 6;
  public static final int ATTRS_21_INDEX_7 = 7;
  public static final int ATTRS_21_INDEX_8 = 8;
  public static final int ATTRS_21_INDEX_9 = 9;
  public static final int ATTRS_21_INDEX_10 = 10;
  /**
   * One-element array with no constant, so index 0 is the only valid read.
   */
  public static final int[] ATTRS_22 = { 2130969063 };
  /**
   * Eighteen ids, indexes 0 through 17.
   */
  public static final int[] ATTRS_23 = { 16843039, 16843840, 2130968654, 2130968665, 2130968666, 2130968667, 2130968668, 2130968669,
      2130968671, 2130968672, 2130968673, 2130969006, 2130969297, 2130969299, 2130969300, 2130969303,
      2130969392, 2130969396 };
  /**
   * Constants run from 0 to 16. For example, ATTRS_23_INDEX_16 reads 2130969392, and the last
   * slot, index 17 (2130969396), has no named constant.
   */
  public static final int ATTRS_23_INDEX_0 = 0;
  public static final int ATTRS_23_INDEX_1 = 1;
  public static final int ATTRS_23_INDEX_2 = 2;
  public static final int ATTRS_23_INDEX_3 = 3;
  public static final int ATTRS_23_INDEX_4 = 4;
  public static final int ATTRS_23_INDEX_5 = 5;
  public static final int ATTRS_23_INDEX_6 = 6;
  public static final int ATTRS_23_INDEX_7 = 7;
  public static final int ATTRS_23_INDEX_8 = 8;
  public static final int ATTRS_23_INDEX_9 = 9;
  public static final int ATTRS_23_INDEX_10 = 10;
  public static final int ATTRS_23_INDEX_11 = 11;
  public static final int ATTRS_23_INDEX_12 = 12;
  public static final int ATTRS_23_INDEX_13 = 13;
  public static final int ATTRS_23_INDEX_14 = 14;
  public static final int ATTRS_23_INDEX_15 = 15;
  public static final int ATTRS_23_INDEX_16 = 16;
  /**
   * One-element array with no constant.
   */
  public static final int[] ATTRS_24 = { 2130968622 };
  /**
   * Thirteen ids, indexes 0 through 12, and only one of them has a named constant.
   */
  public static final int[] ATTRS_25 = { 16843071, 16843072, 2130968710, 2130968711, 2130968712, 2130968714, 2130968715, 2130968716,
      2130968836, 2130968837, 2130968839, 2130968840, 2130968842 };
  /**
   * ATTRS_25[ATTRS_25_INDEX_3] is 2130968711. Counting runs 0 = 16843071, 1 = 16843072, 2 =
   * 2130968710, 3 = 2130968711.
   */
  public static final int ATTRS_25_INDEX_3 = 3;
  /**
   * Forty-two ids, indexes 0 through 41.
   */
  public static final int[] ATTRS_26 = { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968735, 2130968736,
      2130968739, 2130968740, 2130968742, 2130968743, 2130968744, 2130968746, 2130968747, 2130968748,
      2130968749, 2130968750, 2130968751, 2130968752, 2130968757, 2130968758, 2130968759, 2130968761,
      2130968777, 2130968778, 2130968779, 2130968780, 2130968781, 2130968782, 2130968783, 2130968933,
      2130969019, 2130969031, 2130969035, 2130969369, 2130969392, 2130969396, 2130969406, 2130969530,
      2130969539 };
  /**
   * Named positions cover 0 to 37 and 39 to 41, so slot 38 (2130969396) has no constant.
   * ATTRS_26_INDEX_41 selects the last entry, 2130969539, and ATTRS_26_INDEX_37 selects
   * 2130969392.
   */
  public static final int ATTRS_26_INDEX_0 = 0;
  public static final int ATTRS_26_INDEX_1 = 1;
  public static final int ATTRS_26_INDEX_2 = 2;
  public static final int ATTRS_26_INDEX_3 = 3;
  public static final int ATTRS_26_INDEX_4 = 4;
  public static final int ATTRS_26_INDEX_5 = 5;
  public static final int ATTRS_26_INDEX_6 = 6;
  public static final int ATTRS_26_INDEX_7 = 7;
  public static final int ATTRS_26_INDEX_8 = 8;
  public static final int ATTRS_26_INDEX_9 = 9;
  public static final int ATTRS_26_INDEX_10 = 10;
  public static final int ATTRS_26_INDEX_11 = 11;
  public static final int ATTRS_26_INDEX_12 = 12;
  public static final int ATTRS_26_INDEX_13 = 13;
  public static final int ATTRS_26_INDEX_14 = 14;
  public static final int ATTRS_26_INDEX_15 = 15;
  public static final int ATTRS_26_INDEX_16 = 16;
  public static final int ATTRS_26_INDEX_17 = 17;
  public static final int ATTRS_26_INDEX_18 = 18;
  public static final int ATTRS_26_INDEX_19 = 19;
  public static final int ATTRS_26_INDEX_20 = 20;
  public static final int ATTRS_26_INDEX_21 = 21;
  public static final int ATTRS_26_INDEX_22 = 22;
  public static final int ATTRS_26_INDEX_23 = 23;
  public static final int ATTRS_26_INDEX_24 = 24;
  public static final int ATTRS_26_INDEX_25 = 25;
  public static final int ATTRS_26_INDEX_26 = 26;
  public static final int ATTRS_26_INDEX_27 = 27;
  public static final int ATTRS_26_INDEX_28 = 28;
  public static final int ATTRS_26_INDEX_29 = 29;
  public static final int ATTRS_26_INDEX_30 = 30;
  public static final int ATTRS_26_INDEX_31 = 31;
  public static final int ATTRS_26_INDEX_32 = 32;
  public static final int ATTRS_26_INDEX_33 = 33;
  public static final int ATTRS_26_INDEX_34 = 34;
  public static final int ATTRS_26_INDEX_35 = 35;
  public static final int ATTRS_26_INDEX_36 = 36;
  public static final int ATTRS_26_INDEX_37 = 37;
  public static final int ATTRS_26_INDEX_39 = 39;
  public static final int ATTRS_26_INDEX_40 = 40;
  public static final int ATTRS_26_INDEX_41 = 41;
  /**
   * Seven ids, all of them named by the constants after it.
   */
  public static final int[] ATTRS_27 = { 2130968734, 2130968753, 2130968754, 2130968755, 2130969389, 2130969412, 2130969413 };
  /**
   * ATTRS_27_INDEX_0 to _6 cover every slot. 2130969389 and 2130969413 are at indexes 4 and 6 here
   * but at 1 and 2 in ATTRS_69, so each array needs its own constants.
   */
  public static final int ATTRS_27_INDEX_0 = 0;
  public static final int ATTRS_27_INDEX_1 = 1;
  public static final int ATTRS_27_INDEX_2 = 2;
  public static final int ATTRS_27_INDEX_3 = 3;
  public static final int ATTRS_27_INDEX_4 = 4;
  public static final int ATTRS_27_INDEX_5 = 5;
  public static final int ATTRS_27_INDEX_6 = 6;
  /**
   * Three ids with no constants.
   */
  public static final int[] ATTRS_28 = { 2130969052, 2130969054, 2130969055 };
  /**
   * Two ids, both named below, so ATTRS_29[ATTRS_29_INDEX_1] is 2130968776.
   */
  public static final int[] ATTRS_29 = { 2130968773, 2130968776 };
  public static final int ATTRS_29_INDEX_0 = 0;
  public static final int ATTRS_29_INDEX_1 = 1;
  /**
   * Three ids, all named. 2130969214 sits at ATTRS_30_INDEX_1 here but at ATTRS_97_INDEX_0 in
   * ATTRS_97.
   */
  public static final int[] ATTRS_30 = { 2130968774, 2130969214, 2130969390 };
  public static final int ATTRS_30_INDEX_0 = 0;
  public static final int ATTRS_30_INDEX_1 = 1;
  public static final int ATTRS_30_INDEX_2 = 2;
  /**
   * Eighteen ids with no position constants, indexes 0 through 17.
   */
  public static final int[] ATTRS_31 = { 2130968788, 2130968789, 2130968843, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950,
      2130968951, 2130968952, 2130969225, 2130969378, 2130969380, 2130969450, 2130969564, 2130969566,
      2130969567, 2130969577 };
  public static final int[] ATTRS_32 = { 2130969100, 2130969101 };
  /**
   * Five ids with no constants. 16843173 also opens ATTRS_52 at index 0.
   */
  public static final int[] ATTRS_33 = { 16843173, 16843551, 16844359, 2130968623, 2130969087 };
  public static final int[] ATTRS_34 = { 16843015, 2130968700, 2130968707, 2130968708 };
  /**
   * Begins with the same thirteen values as ATTRS_38, indexes 0 to 12, and then diverges. At index
   * 13 this array holds 16843551 while ATTRS_38 holds 16843189, so an offset past 12 taken from
   * one of them reads a different id in the other.
   */
  public static final int[] ATTRS_35 = { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
      16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
      16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968627, 2130968628,
      2130968660, 2130968661, 2130968662, 2130968728, 2130968825, 2130968826, 2130968902, 2130968972,
      2130968973, 2130968974, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979, 2130968980,
      2130968981, 2130968982, 2130968983, 2130968984, 2130968986, 2130968987, 2130968988, 2130968989,
      2130968990, 2130969009, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107,
      2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115,
      2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123,
      2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131,
      2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139,
      2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147,
      2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156,
      2130969157, 2130969160, 2130969164, 2130969267, 2130969268, 2130969312, 2130969320, 2130969326,
      2130969347, 2130969348, 2130969349, 2130969596, 2130969598, 2130969600, 2130969617 };
  /**
   * A long list with no position constants. It shares many ids with ATTRS_35 and ATTRS_38, but at
   * shifted offsets: for example, 16843071 is index 16 here and index 11 in ATTRS_35.
   */
  public static final int[] ATTRS_36 = { 16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
      16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
      16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968660, 2130968661, 2130968662,
      2130968728, 2130968765, 2130968766, 2130968767, 2130968768, 2130968769, 2130968822, 2130968825,
      2130968826, 2130968972, 2130968973, 2130968974, 2130968975, 2130968976, 2130968977, 2130968978,
      2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130968984, 2130968986, 2130968987,
      2130968988, 2130968989, 2130968990, 2130969009, 2130969094, 2130969102, 2130969103, 2130969104,
      2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112,
      2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120,
      2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128,
      2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136,
      2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144,
      2130969145, 2130969146, 2130969147, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153,
      2130969154, 2130969155, 2130969156, 2130969157, 2130969160, 2130969161, 2130969164 };
  /**
   * Two ids, no constants.
   */
  public static final int[] ATTRS_37 = { 2130968828, 2130969325 };
  /**
   * Has no position constants. It matches ATTRS_35 for indexes 0 to 12, then inserts 16843189 and
   * 16843190 at indexes 13 and 14, which pushes every later shared id two places further along.
   */
  public static final int[] ATTRS_38 = { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
      16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
      16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
      2130968627, 2130968628, 2130968660, 2130968661, 2130968662, 2130968728, 2130968821, 2130968825,
      2130968826, 2130968889, 2130968902, 2130968972, 2130968973, 2130968974, 2130968975, 2130968976,
      2130968977, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130968984,
      2130968986, 2130968987, 2130968988, 2130968989, 2130968990, 2130969009, 2130969102, 2130969103,
      2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111,
      2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119,
      2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128,
      2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136,
      2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969144, 2130969145,
      2130969146, 2130969147, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154,
      2130969155, 2130969156, 2130969157, 2130969160, 2130969164, 2130969267, 2130969268, 2130969312,
      2130969320, 2130969326, 2130969349, 2130969598, 2130969600 };
  public static final int[] ATTRS_39 = { 2130969086, 2130969448 };
  /**
   * Seven ids, no constants. Its first value, 16842931, is also the single entry of ATTRS_2.
   */
  public static final int[] ATTRS_40 = { 16842931, 2130969097, 2130969098, 2130969099, 2130969148, 2130969158, 2130969159 };
  public static final int[] ATTRS_41 = { 2130968636, 2130968867, 2130968868, 2130968869, 2130968870, 2130968871, 2130968872, 2130968874,
      2130968875, 2130968876, 2130969231 };
  public static final int[] ATTRS_42 = { 2130968634, 2130968635, 2130968659, 2130968791, 2130968907, 2130969005, 2130969420, 2130969546 };
  public static final int[] ATTRS_43 = { 2130968787, 2130968920, 2130968953, 2130969019, 2130969406, 2130969410 };
  /**
   * Two ids, both named below. 2130968663 is index 0 here and the only entry of ATTRS_46, so
   * ATTRS_44_INDEX_0 and ATTRS_46_INDEX_0 both read that same value, each from its own array.
   */
  public static final int[] ATTRS_44 = { 2130968663, 2130968664 };
  public static final int ATTRS_44_INDEX_0 = 0;
  public static final int ATTRS_44_INDEX_1 = 1;
  /**
   * Seventeen ids, indexes 0 through 16.
   */
  public static final int[] ATTRS_45 = { 16842766, 2130968654, 2130968655, 2130968677, 2130968920, 2130968933, 2130968960, 2130968961,
      2130969019, 2130969029, 2130969224, 2130969340, 2130969369, 2130969392, 2130969396, 2130969406,
      2130969608 };
  /**
   * Constants cover 0 to 12, 15 and 16, so slots 13 (2130969392) and 14 (2130969396) are read only
   * by a literal offset. ATTRS_45_INDEX_15 selects 2130969406, and ATTRS_45_INDEX_16 selects the
   * last entry, 2130969608.
   */
  public static final int ATTRS_45_INDEX_0 = 0;
  public static final int ATTRS_45_INDEX_1 = 1;
  public static final int ATTRS_45_INDEX_2 = 2;
  public static final int ATTRS_45_INDEX_3 = 3;
  public static final int ATTRS_45_INDEX_4 = 4;
  public static final int ATTRS_45_INDEX_5 = 5;
  public static final int ATTRS_45_INDEX_6 = 6;
  public static final int ATTRS_45_INDEX_7 = 7;
  public static final int ATTRS_45_INDEX_8 = 8;
  public static final int ATTRS_45_INDEX_9 = 9;
  public static final int ATTRS_45_INDEX_10 = 10;
  public static final int ATTRS_45_INDEX_11 = 11;
  public static final int ATTRS_45_INDEX_12 = 12;
  public static final int ATTRS_45_INDEX_15 = 15;
  public static final int ATTRS_45_INDEX_16 = 16;
  /**
   * A single id, with its one named slot at 0.
   */
  public static final int[] ATTRS_46 = { 2130968663 };
  public static final int ATTRS_46_INDEX_0 = 0;
  /**
   * Two ids, both named, so ATTRS_47[ATTRS_47_INDEX_1] is 2130969171.
   */
  public static final int[] ATTRS_47 = { 2130969077, 2130969171 };
  public static final int ATTRS_47_INDEX_0 = 0;
  public static final int ATTRS_47_INDEX_1 = 1;
  /**
   * Seven consecutive ids, 2130968993 through 2130968999, each one above the last, with no
   * constants.
   */
  public static final int[] ATTRS_48 = { 2130968993, 2130968994, 2130968995, 2130968996, 2130968997, 2130968998, 2130968999 };
  public static final int[] ATTRS_49 = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130968991, 2130969000, 2130969001, 2130969002,
      2130969605 };
  /**
   * Three ids, all named. ATTRS_50_INDEX_2 reads 2130969003.
   */
  public static final int[] ATTRS_50 = { 16843017, 16843264, 2130969003 };
  public static final int ATTRS_50_INDEX_0 = 0;
  public static final int ATTRS_50_INDEX_1 = 1;
  public static final int ATTRS_50_INDEX_2 = 2;
  public static final int[] ATTRS_51 = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
      16844049, 16844050, 16844051 };
  /**
   * Two ids, no constants.
   */
  public static final int[] ATTRS_52 = { 16843173, 16844052 };
  public static final int[] ATTRS_53 = { 2130968625, 2130968674, 2130968694, 2130968844, 2130968864, 2130969044, 2130969045, 2130969046,
      2130969047, 2130969295, 2130969371, 2130969372, 2130969374, 2130969619 };
  /**
   * Four ids, but only indexes 0 to 2 have names. ATTRS_54[ATTRS_54_INDEX_2] is 2130969300, and
   * the last slot, 3 (2130969303), is read only by a literal offset.
   */
  public static final int[] ATTRS_54 = { 2130969297, 2130969299, 2130969300, 2130969303 };
  public static final int ATTRS_54_INDEX_0 = 0;
  public static final int ATTRS_54_INDEX_1 = 1;
  public static final int ATTRS_54_INDEX_2 = 2;
  /**
   * Nineteen ids, no constants. Most of them also occur, at other offsets, in ATTRS_56, ATTRS_58
   * and ATTRS_124.
   */
  public static final int[] ATTRS_55 = { 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
      16843560, 16843770, 16843840, 2130968866, 2130969004, 2130969267, 2130969269, 2130969596, 2130969598,
      2130969600 };
  /**
   * Twenty-one ids, with the same values as ATTRS_58 at indexes 0 to 15. From index 16 on, this
   * array runs one id higher: ATTRS_56[16] is 2130969621 while ATTRS_58[16] is 2130969620, and
   * 2130969621 appears in ATTRS_58 at index 17.
   */
  public static final int[] ATTRS_56 = { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
      16843840, 2130968866, 2130969004, 2130969267, 2130969269, 2130969598, 2130969600, 2130969621,
      2130969622, 2130969623, 2130969624, 2130969625 };
  public static final int[] ATTRS_57 = { 2130968866, 2130968902, 2130969004, 2130969084, 2130969269, 2130969312, 2130969314, 2130969315,
      2130969316, 2130969317, 2130969414, 2130969598 };
  /**
   * Twenty-one ids, with no constants. Its tail runs 2130969620 to 2130969624, where ATTRS_56 runs
   * 2130969621 to 2130969625.
   */
  public static final int[] ATTRS_58 = { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
      16843840, 2130968866, 2130969004, 2130969267, 2130969269, 2130969598, 2130969600, 2130969620,
      2130969621, 2130969622, 2130969623, 2130969624 };
  /**
   * Thirteen ids, no constants.
   */
  public static final int[] ATTRS_59 = { 2130969004, 2130969269, 2130969270, 2130969271, 2130969287, 2130969289, 2130969290, 2130969602,
      2130969603, 2130969604, 2130969614, 2130969615, 2130969616 };
  /**
   * A long list with no constants. Its opening values 16842948, 16842996 and 16842997 also open
   * ATTRS_35 and ATTRS_38, but there 16842996 is at index 3 while here it is at index 1.
   */
  public static final int[] ATTRS_60 = { 16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
      2130968660, 2130968661, 2130968662, 2130968728, 2130968825, 2130968826, 2130969009, 2130969102,
      2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110,
      2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118,
      2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126,
      2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134,
      2130969135, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143,
      2130969144, 2130969145, 2130969146, 2130969147, 2130969149, 2130969150, 2130969151, 2130969152,
      2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969160, 2130969164, 2130969223,
      2130969227, 2130969233, 2130969237 };
  /**
   * Nine ids, no constants, indexes 0 through 8.
   */
  public static final int[] ATTRS_61 = { 16842927, 16842948, 16843046, 16843047, 16843048, 2130968895, 2130968897, 2130969228, 2130969405 };
  public static final int[] ATTRS_62 = { 16842931, 16842996, 16842997, 16843137 };
  public static final int[] ATTRS_63 = { 2130969049, 2130969053 };
  public static final int[] ATTRS_64 = { 16843436, 16843437 };
  public static final int[] ATTRS_65 = { 2130968647, 2130968648, 2130968649, 2130968650 };
  /**
   * Four consecutive ids, 2130968647 through 2130968650, and all four slots are named.
   * ATTRS_65[ATTRS_65_INDEX_3] is 2130968650.
   */
  public static final int ATTRS_65_INDEX_0 = 0;
  public static final int ATTRS_65_INDEX_1 = 1;
  public static final int ATTRS_65_INDEX_2 = 2;
  public static final int ATTRS_65_INDEX_3 = 3;
  /**
   * Five consecutive ids, 2130969191 through 2130969195, with no constants.
   */
  public static final int[] ATTRS_66 = { 2130969191, 2130969192, 2130969193, 2130969194, 2130969195 };
  public static final int[] ATTRS_67 = { 16843296 };
  /**
   * A single id, 16843296, at its only named slot, 0. The same value is index 2 of ATTRS_103.
   */
  public static final int ATTRS_67_INDEX_0 = 0;
  /**
   * Twenty-one ids, indexes 0 through 20.
   */
  public static final int[] ATTRS_68 = { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968654, 2130968655, 2130968852,
      2130968920, 2130969030, 2130969032, 2130969033, 2130969034, 2130969036, 2130969037, 2130969369,
      2130969392, 2130969396, 2130969451, 2130969452 };
  /**
   * Named positions are 0 to 16, 19 and 20, so slots 17 (2130969392) and 18 (2130969396) have no
   * constant. ATTRS_68_INDEX_20 reads the last entry, 2130969452.
   */
  public static final int ATTRS_68_INDEX_0 = 0;
  public static final int ATTRS_68_INDEX_1 = 1;
  public static final int ATTRS_68_INDEX_2 = 2;
  public static final int ATTRS_68_INDEX_3 = 3;
  public static final int ATTRS_68_INDEX_4 = 4;
  public static final int ATTRS_68_INDEX_5 = 5;
  public static final int ATTRS_68_INDEX_6 = 6;
  public static final int ATTRS_68_INDEX_7 = 7;
  public static final int ATTRS_68_INDEX_8 = 8;
  public static final int ATTRS_68_INDEX_9 = 9;
  public static final int ATTRS_68_INDEX_10 = 10;
  public static final int ATTRS_68_INDEX_11 = 11;
  public static final int ATTRS_68_INDEX_12 = 12;
  public static final int ATTRS_68_INDEX_13 = 13;
  public static final int ATTRS_68_INDEX_14 = 14;
  public static final int ATTRS_68_INDEX_15 = 15;
  public static final int ATTRS_68_INDEX_16 = 16;
  public static final int ATTRS_68_INDEX_19 = 19;
  public static final int ATTRS_68_INDEX_20 = 20;
  /**
   * Three ids, all named.
   */
  public static final int[] ATTRS_69 = { 2130968733, 2130969389, 2130969413 };
  public static final int ATTRS_69_INDEX_0 = 0;
  public static final int ATTRS_69_INDEX_1 = 1;
  public static final int ATTRS_69_INDEX_2 = 2;
  /**
   * Ten ids, indexes 0 through 9.
   */
  public static final int[] ATTRS_70 = { 16843277, 2130968879, 2130968880, 2130968881, 2130968882, 2130969283, 2130969354, 2130969636,
      2130969637, 2130969638 };
  /**
   * Named positions are 1 to 4 and 6 to 9, so index 0 (16843277) and index 5 (2130969283) have no
   * constant. For example, ATTRS_70_INDEX_9 reads 2130969638 and ATTRS_70_INDEX_6 reads
   * 2130969354.
   */
  public static final int ATTRS_70_INDEX_1 = 1;
  public static final int ATTRS_70_INDEX_2 = 2;
  public static final int ATTRS_70_INDEX_3 = 3;
  public static final int ATTRS_70_INDEX_4 = 4;
  public static final int ATTRS_70_INDEX_6 = 6;
  public static final int ATTRS_70_INDEX_7 = 7;
  public static final int ATTRS_70_INDEX_8 = 8;
  public static final int ATTRS_70_INDEX_9 = 9;
  /**
   * Ten ids, all named below. Its first four values, 16843191 to 16843194, are indexes 1 to 4 of
   * ATTRS_68, so ATTRS_71_INDEX_0 and ATTRS_68_INDEX_1 both select 16843191, each from its own
   * array.
   */
  public static final int[] ATTRS_71 = { 16843191, 16843192, 16843193, 16843194, 2130969061, 2130969070, 2130969071, 2130969078,
      2130969079, 2130969083 };
  public static final int ATTRS_71_INDEX_0 = 0;
  public static final int ATTRS_71_INDEX_1 = 1;
  public static final int ATTRS_71_INDEX_2 = 2;
  public static final int ATTRS_71_INDEX_3 = 3;
  public static final int ATTRS_71_INDEX_4 = 4;
  public static final int ATTRS_71_INDEX_5 = 5;
  public static final int ATTRS_71_INDEX_6 = 6;
  public static final int ATTRS_71_INDEX_7 = 7;
  public static final int ATTRS_71_INDEX_8 = 8;
  public static final int ATTRS_71_INDEX_9 = 9;
  /**
   * Twelve ids, indexes 0 through 11.
   */
  public static final int[] ATTRS_72 = { 16843237, 2130968713, 2130968735, 2130968737, 2130968738, 2130968739, 2130969369, 2130969392,
      2130969396, 2130969445, 2130969451, 2130969452 };
  /**
   * Named positions are 0 to 6, 10 and 11, so slots 7 to 9 (2130969392, 2130969396, 2130969445)
   * have no constant. ATTRS_72_INDEX_11 reads 2130969452.
   */
  public static final int ATTRS_72_INDEX_0 = 0;
  public static final int ATTRS_72_INDEX_1 = 1;
  public static final int ATTRS_72_INDEX_2 = 2;
  public static final int ATTRS_72_INDEX_3 = 3;
  public static final int ATTRS_72_INDEX_4 = 4;
  public static final int ATTRS_72_INDEX_5 = 5;
  public static final int ATTRS_72_INDEX_6 = 6;
  public static final int ATTRS_72_INDEX_10 = 10;
  public static final int ATTRS_72_INDEX_11 = 11;
  /**
   * Same two values as ATTRS_74 but a separate array object. Its constants and ATTRS_74's hold the
   * same numbers, and they read equal values only as long as neither array's elements are written.
   */
  public static final int[] ATTRS_73 = { 2130968707, 2130969609 };
  public static final int ATTRS_73_INDEX_0 = 0;
  public static final int ATTRS_73_INDEX_1 = 1;
  /**
   * Identical in content to ATTRS_73. Its index 1, 2130969609, is also the single entry of
   * ATTRS_115.
   */
  public static final int[] ATTRS_74 = { 2130968707, 2130969609 };
  public static final int ATTRS_74_INDEX_0 = 0;
  public static final int ATTRS_74_INDEX_1 = 1;
  /**
   * Two ids, both named.
   */
  public static final int[] ATTRS_75 = { 2130969392, 2130969396 };
  public static final int ATTRS_75_INDEX_0 = 0;
  public static final int ATTRS_75_INDEX_1 = 1;
  /**
   * Three ids, all named. It differs from ATTRS_77 only at index 0 (16843958 here, 16842804
   * there), and indexes 1 and 2 hold the same values in both.
   */
  public static final int[] ATTRS_76 = { 16843958, 16844159, 2130969170 };
  public static final int ATTRS_76_INDEX_0 = 0;
  public static final int ATTRS_76_INDEX_1 = 1;
  public static final int ATTRS_76_INDEX_2 = 2;
  /**
   * Three ids, all named, so ATTRS_77[ATTRS_77_INDEX_0] is 16842804.
   */
  public static final int[] ATTRS_77 = { 16842804, 16844159, 2130969170 };
  public static final int ATTRS_77_INDEX_0 = 0;
  public static final int ATTRS_77_INDEX_1 = 1;
  public static final int ATTRS_77_INDEX_2 = 2;
  /**
   * Two ids, both named.
   */
  public static final int[] ATTRS_78 = { 2130968775, 2130969085 };
  public static final int ATTRS_78_INDEX_0 = 0;
  public static final int ATTRS_78_INDEX_1 = 1;
  /**
   * Three ids, all named, so ATTRS_79_INDEX_2 reads 2130969565.
   */
  public static final int[] ATTRS_79 = { 2130969277, 2130969456, 2130969565 };
  public static final int ATTRS_79_INDEX_0 = 0;
  public static final int ATTRS_79_INDEX_1 = 1;
  public static final int ATTRS_79_INDEX_2 = 2;
  /**
   * Six ids with no constants. All six also appear in ATTRS_81, in the same order but at wider
   * offsets.
   */
  public static final int[] ATTRS_80 = { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
  /**
   * Twenty-three ids, no constants, indexes 0 through 22.
   */
  public static final int[] ATTRS_81 = { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
      16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968624, 2130968829,
      2130969036, 2130969037, 2130969286, 2130969403, 2130969583 };
  public static final int[] ATTRS_82 = { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969339, 2130969453 };
  /**
   * Six consecutive ids, 2130969238 through 2130969243, with no constants.
   */
  public static final int[] ATTRS_83 = { 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243 };
  public static final int[] ATTRS_84 = { 2130968627, 2130968628, 2130968902, 2130969266, 2130969268, 2130969312, 2130969347, 2130969348,
      2130969349, 2130969598 };
  public static final int[] ATTRS_85 = { 2130969288, 2130969291 };
  public static final int[] ATTRS_86 = { 2130968631, 2130968865, 2130969094, 2130969244, 2130969267, 2130969407 };
  public static final int[] ATTRS_87 = { 2130968883, 2130969095 };
  /**
   * Three consecutive ids, 2130969497 through 2130969499, with no constants.
   */
  public static final int[] ATTRS_88 = { 2130969497, 2130969498, 2130969499 };
  public static final int[] ATTRS_89 = { 2130968654, 2130968920, 2130969060, 2130969065, 2130969066, 2130969069, 2130969081, 2130969082,
      2130969083, 2130969090, 2130969229 };
  public static final int[] ATTRS_90 = { 2130969012, 2130969230 };
  /**
   * Twenty-three ids, no constants. 2130969012 is index 4 here but index 0 of ATTRS_90.
   */
  public static final int[] ATTRS_91 = { 16842964, 16842973, 16843039, 2130968920, 2130969012, 2130969060, 2130969062, 2130969064,
      2130969065, 2130969066, 2130969067, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074,
      2130969075, 2130969076, 2130969080, 2130969083, 2130969229, 2130969392, 2130969396 };
  public static final int[] ATTRS_92 = { 2130968772, 2130969495 };
  /**
   * Nineteen ids, no constants, indexes 0 through 18.
   */
  public static final int[] ATTRS_93 = { 2130968637, 2130968899, 2130968900, 2130968901, 2130969169, 2130969219, 2130969226, 2130969272,
      2130969281, 2130969293, 2130969370, 2130969428, 2130969429, 2130969430, 2130969431, 2130969432,
      2130969584, 2130969585, 2130969586 };
  public static final int[] ATTRS_94 = { 16843126, 16843465, 2130969294 };
  public static final int[] ATTRS_95 = { 2130969442 };
  public static final int[] ATTRS_96 = { 16842972, 16843551, 2130969136, 2130969267, 2130969617 };
  public static final int[] ATTRS_97 = { 2130969214 };
  /**
   * 2130969214 is the only entry, so ATTRS_97_INDEX_0 reads it. In ATTRS_30 the same value needs
   * ATTRS_30_INDEX_1.
   */
  public static final int ATTRS_97_INDEX_0 = 0;
  public static final int[] ATTRS_98 = { 2130969235, 2130969610 };
  public static final int[] ATTRS_99 = { 2130969296, 2130969302 };
  /**
   * Twelve ids, no constants.
   */
  public static final int[] ATTRS_100 = { 16842948, 16842987, 16842993, 2130968962, 2130968963, 2130968964, 2130968965, 2130968966,
      2130969096, 2130969368, 2130969419, 2130969434 };
  public static final int[] ATTRS_101 = { 2130969057 };
  public static final int[] ATTRS_102 = { 2130968670 };
  /**
   * A single id, 2130968670, named at slot 0.
   */
  public static final int ATTRS_102_INDEX_0 = 0;
  /**
   * Seventeen ids, no constants, indexes 0 through 16.
   */
  public static final int[] ATTRS_103 = { 16842970, 16843039, 16843296, 16843364, 2130968777, 2130968820, 2130968885, 2130969007,
      2130969038, 2130969093, 2130969350, 2130969351, 2130969381, 2130969382, 2130969454, 2130969463,
      2130969618 };
  /**
   * Ten ids, all named.
   */
  public static final int[] ATTRS_104 = { 2130968847, 2130968848, 2130968849, 2130968850, 2130968851, 2130968853, 2130968854, 2130968855,
      2130968856, 2130968857 };
  /**
   * ATTRS_104_INDEX_0 to _9 cover every slot. 2130968851 is followed by 2130968853, so
   * ATTRS_104_INDEX_5 reads 2130968853, not 2130968852.
   */
  public static final int ATTRS_104_INDEX_0 = 0;
  public static final int ATTRS_104_INDEX_1 = 1;
  public static final int ATTRS_104_INDEX_2 = 2;
  public static final int ATTRS_104_INDEX_3 = 3;
  public static final int ATTRS_104_INDEX_4 = 4;
  public static final int ATTRS_104_INDEX_5 = 5;
  public static final int ATTRS_104_INDEX_6 = 6;
  public static final int ATTRS_104_INDEX_7 = 7;
  public static final int ATTRS_104_INDEX_8 = 8;
  public static final int ATTRS_104_INDEX_9 = 9;
  /**
   * Eleven ids, no constants. Its first seven run 2130968836 through 2130968842, five of which
   * also end ATTRS_25 at other offsets.
   */
  public static final int[] ATTRS_105 = { 2130968836, 2130968837, 2130968838, 2130968839, 2130968840, 2130968841, 2130968842, 2130969392,
      2130969396, 2130969451, 2130969452 };
  /**
   * Twenty-two ids, no constants.
   */
  public static final int[] ATTRS_106 = { 16842766, 16842788, 16843078, 16843486, 16843487, 2130969010, 2130969011, 2130969088, 2130969089,
      2130969547, 2130969548, 2130969549, 2130969550, 2130969551, 2130969555, 2130969556, 2130969557,
      2130969561, 2130969588, 2130969589, 2130969590, 2130969592 };
  public static final int[] ATTRS_107 = { 2130969416, 2130969417, 2130969418 };
  /**
   * Eight ids, all named below. ATTRS_108_INDEX_0 reads 16843039, and ATTRS_108_INDEX_7 reads
   * 2130969220.
   */
  public static final int[] ATTRS_108 = { 16843039, 2130968613, 2130968629, 2130968651, 2130968654, 2130968655, 2130968920, 2130969220 };
  public static final int ATTRS_108_INDEX_0 = 0;
  public static final int ATTRS_108_INDEX_1 = 1;
  public static final int ATTRS_108_INDEX_2 = 2;
  public static final int ATTRS_108_INDEX_3 = 3;
  public static final int ATTRS_108_INDEX_4 = 4;
  public static final int ATTRS_108_INDEX_5 = 5;
  public static final int ATTRS_108_INDEX_6 = 6;
  public static final int ATTRS_108_INDEX_7 = 7;
  public static final int[] ATTRS_109 = { 16842930, 16843126, 16843131, 16843362, 2130969334 };
  public static final int[] ATTRS_110 = { 16842960, 2130968827 };
  /**
   * Same six values as ATTRS_8, held in its own array object.
   */
  public static final int[] ATTRS_111 = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
  public static final int[] ATTRS_112 = { 16843161 };
  public static final int[] ATTRS_113 = { 2130968886 };
  public static final int[] ATTRS_114 = { 16843044, 16843045, 16843074, 2130969408, 2130969427, 2130969464, 2130969465, 2130969467,
      2130969552, 2130969553, 2130969554, 2130969587, 2130969594, 2130969595 };
  /**
   * A single id with no constant. The same value is index 1 of ATTRS_73 and of ATTRS_74.
   */
  public static final int[] ATTRS_115 = { 2130969609 };
  public static final int[] ATTRS_116 = { 16842754, 16842994, 16843087 };
  /**
   * Twenty-six ids, 2130969468 through 2130969494 in steps of one, except that 2130969491 is
   * absent. Every value from 2130969492 on therefore sits one slot lower than a plain step count
   * gives: 2130969492 is at index 23, not 24.
   */
  public static final int[] ATTRS_117 = { 2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475,
      2130969476, 2130969477, 2130969478, 2130969479, 2130969480, 2130969481, 2130969482, 2130969483,
      2130969484, 2130969485, 2130969486, 2130969487, 2130969488, 2130969489, 2130969490, 2130969492,
      2130969493, 2130969494 };
  /**
   * Sixteen ids, indexes 0 through 15.
   */
  public static final int[] ATTRS_118 = { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
      16843108, 16843692, 16844165, 2130968992, 2130969001, 2130969500, 2130969534 };
  /**
   * Named positions are 0 to 10, 12 and 14, so slots 11, 13 and 15 are read only by literal
   * offsets. For example, ATTRS_118_INDEX_12 reads 2130968992, and ATTRS_118_INDEX_14 reads
   * 2130969500.
   */
  public static final int ATTRS_118_INDEX_0 = 0;
  public static final int ATTRS_118_INDEX_1 = 1;
  public static final int ATTRS_118_INDEX_2 = 2;
  public static final int ATTRS_118_INDEX_3 = 3;
  public static final int ATTRS_118_INDEX_4 = 4;
  public static final int ATTRS_118_INDEX_5 = 5;
  public static final int ATTRS_118_INDEX_6 = 6;
  public static final int ATTRS_118_INDEX_7 = 7;
  public static final int ATTRS_118_INDEX_8 = 8;
  public static final int ATTRS_118_INDEX_9 = 9;
  public static final int ATTRS_118_INDEX_10 = 10;
  public static final int ATTRS_118_INDEX_12 = 12;
  public static final int ATTRS_118_INDEX_14 = 14;
  /**
   * A single id, named at slot 0.
   */
  public static final int[] ATTRS_119 = { 2130969532 };
  public static final int ATTRS_119_INDEX_0 = 0;
  /**
   * Sixty-five ids, indexes 0 through 64.
   */
  public static final int[] ATTRS_120 = { 16842766, 16842906, 16843039, 16843071, 16843088, 2130968683, 2130968684, 2130968685, 2130968686,
      2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968858,
      2130968859, 2130968860, 2130968861, 2130968862, 2130968863, 2130968925, 2130968926, 2130968927,
      2130968928, 2130968929, 2130968930, 2130968935, 2130968936, 2130968937, 2130968938, 2130968939,
      2130968940, 2130968941, 2130968945, 2130969014, 2130969015, 2130969016, 2130969017, 2130969022,
      2130969023, 2130969024, 2130969025, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311,
      2130969322, 2130969323, 2130969324, 2130969336, 2130969337, 2130969338, 2130969392, 2130969396,
      2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 2130969460, 2130969461, 2130969462 };
  /**
   * Named positions are 0 to 54 and 57 to 64, so slots 55 (2130969392) and 56 (2130969396) have no
   * constant. ATTRS_120_INDEX_54 reads 2130969338, and ATTRS_120_INDEX_57 reads 2130969437.
   */
  public static final int ATTRS_120_INDEX_0 = 0;
  public static final int ATTRS_120_INDEX_1 = 1;
  public static final int ATTRS_120_INDEX_2 = 2;
  public static final int ATTRS_120_INDEX_3 = 3;
  public static final int ATTRS_120_INDEX_4 = 4;
  public static final int ATTRS_120_INDEX_5 = 5;
  public static final int ATTRS_120_INDEX_6 = 6;
  public static final int ATTRS_120_INDEX_7 = 7;
  public static final int ATTRS_120_INDEX_8 = 8;
  public static final int ATTRS_120_INDEX_9 = 9;
  public static final int ATTRS_120_INDEX_10 = 10;
  public static final int ATTRS_120_INDEX_11 = 11;
  public static final int ATTRS_120_INDEX_12 = 12;
  public static final int ATTRS_120_INDEX_13 = 13;
  public static final int ATTRS_120_INDEX_14 = 14;
  public static final int ATTRS_120_INDEX_15 = 15;
  public static final int ATTRS_120_INDEX_16 = 16;
  public static final int ATTRS_120_INDEX_17 = 17;
  public static final int ATTRS_120_INDEX_18 = 18;
  public static final int ATTRS_120_INDEX_19 = 19;
  public static final int ATTRS_120_INDEX_20 = 20;
  public static final int ATTRS_120_INDEX_21 = 21;
  public static final int ATTRS_120_INDEX_22 = 22;
  public static final int ATTRS_120_INDEX_23 = 23;
  public static final int ATTRS_120_INDEX_24 = 24;
  public static final int ATTRS_120_INDEX_25 = 25;
  public static final int ATTRS_120_INDEX_26 = 26;
  public static final int ATTRS_120_INDEX_27 = 27;
  public static final int ATTRS_120_INDEX_28 = 28;
  public static final int ATTRS_120_INDEX_29 = 29;
  public static final int ATTRS_120_INDEX_30 = 30;
  public static final int ATTRS_120_INDEX_31 = 31;
  public static final int ATTRS_120_INDEX_32 = 32;
  public static final int ATTRS_120_INDEX_33 = 33;
  public static final int ATTRS_120_INDEX_34 = 34;
  public static final int ATTRS_120_INDEX_35 = 35;
  public static final int ATTRS_120_INDEX_36 = 36;
  public static final int ATTRS_120_INDEX_37 = 37;
  public static final int ATTRS_120_INDEX_38 = 38;
  public static final int ATTRS_120_INDEX_39 = 39;
  public static final int ATTRS_120_INDEX_40 = 40;
  public static final int ATTRS_120_INDEX_41 = 41;
  public static final int ATTRS_120_INDEX_42 = 42;
  public static final int ATTRS_120_INDEX_43 = 43;
  public static final int ATTRS_120_INDEX_44 = 44;
  public static final int ATTRS_120_INDEX_45 = 45;
  public static final int ATTRS_120_INDEX_46 = 46;
  public static final int ATTRS_120_INDEX_47 = 47;
  public static final int ATTRS_120_INDEX_48 = 48;
  public static final int ATTRS_120_INDEX_49 = 49;
  public static final int ATTRS_120_INDEX_50 = 50;
  public static final int ATTRS_120_INDEX_51 = 51;
  public static final int ATTRS_120_INDEX_52 = 52;
  public static final int ATTRS_120_INDEX_53 = 53;
  public static final int ATTRS_120_INDEX_54 = 54;
  public static final int ATTRS_120_INDEX_57 = 57;
  public static final int ATTRS_120_INDEX_58 = 58;
  public static final int ATTRS_120_INDEX_59 = 59;
  public static final int ATTRS_120_INDEX_60 = 60;
  public static final int ATTRS_120_INDEX_61 = 61;
  public static final int ATTRS_120_INDEX_62 = 62;
  public static final int ATTRS_120_INDEX_63 = 63;
  /**
   * The last named slot reads the final entry, 2130969462.
   */
  public static final int ATTRS_120_INDEX_64 = 64;
  /**
   * Three ids, all named. 16842804 is index 0 here, as it is in ATTRS_16, ATTRS_17 and ATTRS_77.
   */
  public static final int[] ATTRS_121 = { 16842804, 2130968931, 2130968932 };
  public static final int ATTRS_121_INDEX_0 = 0;
  public static final int ATTRS_121_INDEX_1 = 1;
  public static final int ATTRS_121_INDEX_2 = 2;
  /**
   * Thirty ids, no constants, indexes 0 through 29.
   */
  public static final int[] ATTRS_122 = { 16842927, 16843072, 2130968701, 2130968785, 2130968786, 2130968830, 2130968831, 2130968832,
      2130968833, 2130968834, 2130968835, 2130969189, 2130969190, 2130969221, 2130969229, 2130969275,
      2130969276, 2130969334, 2130969455, 2130969457, 2130969458, 2130969564, 2130969568, 2130969569,
      2130969570, 2130969571, 2130969572, 2130969573, 2130969574, 2130969575 };
  /**
   * Seven ids, no constants. 2130968654 is the last entry here but index 1 of ATTRS_128.
   */
  public static final int[] ATTRS_123 = { 16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968654 };
  public static final int[] ATTRS_124 = { 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
      16843770, 16843840, 2130969596 };
  public static final int[] ATTRS_125 = { 16842960, 2130968644, 2130968823, 2130968824, 2130968916, 2130969095, 2130969264, 2130969312,
      2130969435, 2130969597, 2130969599 };
  /**
   * Five ids, no constants. 2130968827 is index 0 here and index 1 of ATTRS_110.
   */
  public static final int[] ATTRS_126 = { 2130968827, 2130969363, 2130969364, 2130969365, 2130969366 };
  public static final int[] ATTRS_127 = { 16842752, 16842970, 2130969298, 2130969301, 2130969544 };
  /**
   * Three ids with no constants. The same three values are indexes 0 to 2 of ATTRS_68, where
   * ATTRS_68_INDEX_0 to _2 name them.
   */
  public static final int[] ATTRS_128 = { 16842964, 2130968654, 2130968655 };
  public static final int[] ATTRS_129 = { 16842948 };
  /**
   * Three ids, no constants. 16842960 is index 0 here and in ATTRS_110 and ATTRS_125.
   */
  public static final int[] ATTRS_130 = { 16842960, 16842994, 16842995 };
}
