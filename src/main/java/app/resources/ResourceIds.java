/*
 * Holds fixed lookup tables: numbered sets of int attribute ids, each a public static final array,
 * and for many of the sets a run of int constants giving the zero-based position of one id within
 * its array. Nothing is computed, and the class has no methods or state beyond these fields. The
 * two kinds of fields work as pairs: a reader that gets back one result per id, in the same order
 * as a set's array, picks a result with the matching AttrSetN_indexK constant. A position constant
 * only means something next to its own array, because the same id often sits at different
 * positions in different sets.
 */
package app.resources;

/**
 * Attribute sets of the styleable resources, each followed by the positions
 * of its attributes within that set.
 */
public final class ResourceIds {
  /**
   * Twenty-nine ids in ascending order and no position constants, so code that reads results for
   * this set has to count positions itself. For example, 2130903424 is at position 12 here: 116,
   * 123, 124, 321, 322, 323, 324, 325, 326, 364, 390, 391 and 424 fill positions 0 to 12.
   */
  public static final int[] AttrSet1 = {2130903116, 2130903123, 2130903124, 2130903321, 2130903322, 2130903323,
      2130903324, 2130903325, 2130903326, 2130903364, 2130903390, 2130903391, 2130903424, 2130903535, 2130903542,
      2130903548, 2130903549, 2130903553, 2130903571, 2130903594, 2130903717, 2130903836, 2130903904, 2130903923,
      2130903924, 2130904059, 2130904063, 2130904197, 2130904210};
  /**
   * AttrSet2, AttrSet3 and the other one-element sets hold a single id, so 0 is the only valid
   * position in them.
   */
  public static final int[] AttrSet2 = {16842931};
  public static final int[] AttrSet3 = {16843071};
  /**
   * An empty set. Its length is 0, so it has no position constants, and reading any element, even
   * index 0, throws ArrayIndexOutOfBoundsException.
   */
  public static final int[] AttrSet4 = new int[0];
  /**
   * Five of these six ids (2130903116, 2130903123, 2130903535, 2130904063, 2130904210) also occur
   * in AttrSet1, but at other positions. For example, 2130903535 is position 3 here and position
   * 13 in AttrSet1, so a position cannot be carried from one set to the other.
   */
  public static final int[] AttrSet5 = {2130903116, 2130903123, 2130903259, 2130903535, 2130904063, 2130904210};
  public static final int[] AttrSet6 = {2130903450, 2130903577};
  public static final int[] AttrSet7 = {16842994, 2130903177, 2130903178, 2130903706, 2130903707, 2130903832,
      2130904007, 2130904011};
  /**
   * AttrSet8 and AttrSet116 list the same six ids in the same order but are separate array
   * objects. A comparison with == therefore sees them as different, while Arrays.equals reports
   * them equal.
   */
  public static final int[] AttrSet8 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
  /**
   * 16843161 appears alone in AttrSet117, second in AttrSet9 and first in AttrSet10, so its
   * position is 0, 1 or 0 depending on the set being read.
   */
  public static final int[] AttrSet9 = {16842960, 16843161};
  public static final int[] AttrSet10 = {16843161, 16843849, 16843850, 16843851};

  /**
   * Each AttrSet11_indexK constant equals K, so AttrSet11[AttrSet11_index3] is 2130903424.
   * Constants cover all eight positions, 0 through 7.
   */
  public static final int[] AttrSet11 = {16842964, 16843919, 16844096, 2130903424, 2130903451, 2130903696,
      2130903697, 2130904049};
  /**
   * These index fields are compile-time constants, so javac copies their values into every class
   * that reads them. A changed value only reaches readers that are recompiled.
   */
  public static final int AttrSet11_index0 = 0;
  public static final int AttrSet11_index1 = 1;
  public static final int AttrSet11_index2 = 2;
  public static final int AttrSet11_index3 = 3;
  public static final int AttrSet11_index4 = 4;
  public static final int AttrSet11_index5 = 5;
  public static final int AttrSet11_index6 = 6;
  public static final int AttrSet11_index7 = 7;

  /**
   * Four ids with no position constants. 2130904045 is not in this set, though it sits at position
   * 10 of AttrSet75.
   */
  public static final int[] AttrSet12 = {2130904043, 2130904044, 2130904046, 2130904047};

  /**
   * Three consecutive ids, 2130903692 to 2130903694, mapped one-to-one to positions 0, 1 and 2.
   */
  public static final int[] AttrSet13 = {2130903692, 2130903693, 2130903694};
  public static final int AttrSet13_index0 = 0;
  public static final int AttrSet13_index1 = 1;
  public static final int AttrSet13_index2 = 2;

  public static final int[] AttrSet14 = {16843033, 2130904034, 2130904195, 2130904196};
  public static final int[] AttrSet15 = {16843074, 2130904191, 2130904192, 2130904193};
  public static final int[] AttrSet16 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
  /**
   * One smaller id, 16842804, followed by 21 larger ones. Where a set mixes the two ranges, the
   * smaller values come first, in keeping with the ascending order of the lists.
   */
  public static final int[] AttrSet17 = {16842804, 2130903108, 2130903110, 2130903111, 2130903112, 2130903113,
      2130903403, 2130903404, 2130903405, 2130903406, 2130903408, 2130903409, 2130903410, 2130903411, 2130903428,
      2130903482, 2130903513, 2130903522, 2130903621, 2130903699, 2130904111, 2130904166};
  /**
   * One of the longest sets, with two smaller ids followed by a long ascending run. No position
   * constants are declared for it, so positions must be counted from the start of the array.
   */
  public static final int[] AttrSet18 = {16842839, 16842926, 2130903042, 2130903043, 2130903044, 2130903045,
      2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903053, 2130903054,
      2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064,
      2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072, 2130903073,
      2130903074, 2130903079, 2130903082, 2130903083, 2130903084, 2130903085, 2130903105, 2130903152, 2130903170,
      2130903171, 2130903172, 2130903173, 2130903174, 2130903179, 2130903180, 2130903207, 2130903217, 2130903272,
      2130903273, 2130903274, 2130903276, 2130903277, 2130903278, 2130903279, 2130903296, 2130903298, 2130903308,
      2130903336, 2130903381, 2130903386, 2130903387, 2130903393, 2130903398, 2130903415, 2130903416, 2130903420,
      2130903421, 2130903423, 2130903548, 2130903565, 2130903702, 2130903703, 2130903704, 2130903705, 2130903708,
      2130903709, 2130903710, 2130903711, 2130903712, 2130903713, 2130903714, 2130903715, 2130903716, 2130903879,
      2130903880, 2130903881, 2130903903, 2130903905, 2130903942, 2130903944, 2130903945, 2130903946, 2130903980,
      2130903985, 2130903987, 2130903988, 2130904022, 2130904023, 2130904075, 2130904134, 2130904136, 2130904137,
      2130904138, 2130904140, 2130904141, 2130904142, 2130904143, 2130904154, 2130904155, 2130904212, 2130904215,
      2130904217, 2130904218, 2130904253, 2130904268, 2130904269, 2130904270, 2130904271, 2130904272, 2130904273,
      2130904274, 2130904275, 2130904276, 2130904277};
  public static final int[] AttrSet19 = {2130903117, 2130903127, 2130903128, 2130903130, 2130903131, 2130903132,
      2130903550, 2130903551, 2130903781, 2130903850, 2130904251, 2130904252};
  public static final int[] AttrSet20 = {16843065, 2130903540, 2130903572, 2130903793, 2130903999, 2130904001,
      2130904226, 2130904230, 2130904232};

  /**
   * Twelve ids with a constant for every position from 0 to 11. Positions 9, 10 and 11 hold
   * 2130903867, 2130903871 and 2130903873, the same three ids found at positions 16 to 18 of
   * AttrSet23 and 3 to 5 of AttrSet57.
   */
  public static final int[] AttrSet21 = {2130903125, 2130903424, 2130903468, 2130903469, 2130903470, 2130903471,
      2130903472, 2130903543, 2130903835, 2130903867, 2130903871, 2130903873};
  public static final int AttrSet21_index0 = 0;
  public static final int AttrSet21_index1 = 1;
  public static final int AttrSet21_index2 = 2;
  public static final int AttrSet21_index3 = 3;
  public static final int AttrSet21_index4 = 4;
  public static final int AttrSet21_index5 = 5;
  public static final int AttrSet21_index6 = 6;
  public static final int AttrSet21_index7 = 7;
  public static final int AttrSet21_index8 = 8;
  public static final int AttrSet21_index9 = 9;
  public static final int AttrSet21_index10 = 10;
  public static final int AttrSet21_index11 = 11;

  /**
   * A two-element set pairing 16843072 with 2130903588. 16843072 also sits at position 1 of
   * AttrSet25 and position 5 of AttrSet128.
   */
  public static final int[] AttrSet22 = {16843072, 2130903588};

  /**
   * Twenty-two ids, but the constants run only from index0 to index20, so position 21, which holds
   * 2130903995, has no named constant. Positions 13 to 19 repeat AttrSet57 in order, so
   * AttrSet23_index16 and AttrSet57_index3 both select 2130903867.
   */
  public static final int[] AttrSet23 = {16843039, 16843040, 16843840, 2130903125, 2130903139, 2130903140,
      2130903141, 2130903142, 2130903143, 2130903145, 2130903146, 2130903147, 2130903529, 2130903738, 2130903739,
      2130903740, 2130903867, 2130903871, 2130903873, 2130903877, 2130903992, 2130903995};
  public static final int AttrSet23_index0 = 0;
  public static final int AttrSet23_index1 = 1;
  public static final int AttrSet23_index2 = 2;
  public static final int AttrSet23_index3 = 3;
  public static final int AttrSet23_index4 = 4;
  public static final int AttrSet23_index5 = 5;
  public static final int AttrSet23_index6 = 6;
  public static final int AttrSet23_index7 = 7;
  public static final int AttrSet23_index8 = 8;
  public static final int AttrSet23_index9 = 9;
  public static final int AttrSet23_index10 = 10;
  public static final int AttrSet23_index11 = 11;
  public static final int AttrSet23_index12 = 12;
  public static final int AttrSet23_index13 = 13;
  public static final int AttrSet23_index14 = 14;
  public static final int AttrSet23_index15 = 15;
  public static final int AttrSet23_index16 = 16;
  public static final int AttrSet23_index17 = 17;
  public static final int AttrSet23_index18 = 18;
  public static final int AttrSet23_index19 = 19;
  /**
   * AttrSet23[AttrSet23_index20] is 2130903992, the second-to-last element.
   */
  public static final int AttrSet23_index20 = 20;

  public static final int[] AttrSet24 = {2130903089};

  /**
   * Thirteen ids but a single position constant: AttrSet25_index3 selects 2130903184, the fourth
   * element.
   */
  public static final int[] AttrSet25 = {16843071, 16843072, 2130903183, 2130903184, 2130903185, 2130903187,
      2130903188, 2130903189, 2130903327, 2130903328, 2130903330, 2130903331, 2130903333};
  public static final int AttrSet25_index3 = 3;

  /**
   * Forty-two ids: seven smaller ones at positions 0 to 6, then 35 larger ones. Constants exist
   * for positions 0 to 37 and 39 to 41; position 38, which holds 2130903995, has none.
   */
  public static final int[] AttrSet26 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237,
      2130903210, 2130903211, 2130903215, 2130903216, 2130903218, 2130903219, 2130903220, 2130903222, 2130903223,
      2130903224, 2130903225, 2130903226, 2130903227, 2130903228, 2130903233, 2130903234, 2130903235, 2130903237,
      2130903252, 2130903253, 2130903254, 2130903255, 2130903256, 2130903257, 2130903258, 2130903440, 2130903541,
      2130903554, 2130903559, 2130903969, 2130903992, 2130903995, 2130904003, 2130904156, 2130904171};
  public static final int AttrSet26_index0 = 0;
  public static final int AttrSet26_index1 = 1;
  public static final int AttrSet26_index2 = 2;
  public static final int AttrSet26_index3 = 3;
  public static final int AttrSet26_index4 = 4;
  public static final int AttrSet26_index5 = 5;
  public static final int AttrSet26_index6 = 6;
  public static final int AttrSet26_index7 = 7;
  public static final int AttrSet26_index8 = 8;
  public static final int AttrSet26_index9 = 9;
  public static final int AttrSet26_index10 = 10;
  public static final int AttrSet26_index11 = 11;
  public static final int AttrSet26_index12 = 12;
  public static final int AttrSet26_index13 = 13;
  public static final int AttrSet26_index14 = 14;
  public static final int AttrSet26_index15 = 15;
  public static final int AttrSet26_index16 = 16;
  public static final int AttrSet26_index17 = 17;
  public static final int AttrSet26_index18 = 18;
  public static final int AttrSet26_index19 = 19;
  public static final int AttrSet26_index20 = 20;
  public static final int AttrSet26_index21 = 21;
  public static final int AttrSet26_index22 = 22;
  public static final int AttrSet26_index23 = 23;
  public static final int AttrSet26_index24 = 24;
  public static final int AttrSet26_index25 = 25;
  public static final int AttrSet26_index26 = 26;
  public static final int AttrSet26_index27 = 27;
  public static final int AttrSet26_index28 = 28;
  public static final int AttrSet26_index29 = 29;
  public static final int AttrSet26_index30 = 30;
  public static final int AttrSet26_index31 = 31;
  public static final int AttrSet26_index32 = 32;
  public static final int AttrSet26_index33 = 33;
  public static final int AttrSet26_index34 = 34;
  public static final int AttrSet26_index35 = 35;
  public static final int AttrSet26_index36 = 36;
  public static final int AttrSet26_index37 = 37;
  /**
   * Each constant's name repeats its value, so after the skipped position index39 still equals 39
   * and selects 2130904003. The constants do not renumber to close the gap.
   */
  public static final int AttrSet26_index39 = 39;
  public static final int AttrSet26_index40 = 40;
  public static final int AttrSet26_index41 = 41;

  /**
   * Seven ids, each position named. AttrSet72 reuses two of them: 2130903989 is position 4 here
   * and position 1 there, and 2130904014 is position 6 here and position 2 there.
   */
  public static final int[] AttrSet27 = {2130903209, 2130903229, 2130903230, 2130903231, 2130903989, 2130904012,
      2130904014};
  public static final int AttrSet27_index0 = 0;
  public static final int AttrSet27_index1 = 1;
  public static final int AttrSet27_index2 = 2;
  public static final int AttrSet27_index3 = 3;
  public static final int AttrSet27_index4 = 4;
  public static final int AttrSet27_index5 = 5;
  public static final int AttrSet27_index6 = 6;

  public static final int[] AttrSet28 = {2130903573, 2130903575, 2130903576};

  /**
   * Two ids, 2130903248 and 2130903251, with both positions named.
   */
  public static final int[] AttrSet29 = {2130903248, 2130903251};
  public static final int AttrSet29_index0 = 0;
  public static final int AttrSet29_index1 = 1;

  /**
   * 2130903769 is at position 1 here and alone at position 0 in AttrSet102, so AttrSet30_index1
   * and AttrSet102_index0 pick the same id from different sets.
   */
  public static final int[] AttrSet30 = {2130903249, 2130903769, 2130903990};
  public static final int AttrSet30_index0 = 0;
  public static final int AttrSet30_index1 = 1;
  public static final int AttrSet30_index2 = 2;

  /**
   * Twenty-three ids without position constants. 2130903453 to 2130903460 form an unbroken run at
   * positions 4 to 11.
   */
  public static final int[] AttrSet31 = {2130903263, 2130903264, 2130903265, 2130903334, 2130903453, 2130903454,
      2130903455, 2130903456, 2130903457, 2130903458, 2130903459, 2130903460, 2130903467, 2130903524, 2130903784,
      2130903975, 2130903977, 2130904050, 2130904197, 2130904199, 2130904200, 2130904207, 2130904211};
  public static final int[] AttrSet32 = {2130903630, 2130903631};
  public static final int[] AttrSet33 = {16843173, 16843551, 16844359, 2130903090, 2130903617};
  public static final int[] AttrSet34 = {16843015, 2130903175, 2130903181, 2130903182};
  /**
   * AttrSet35, AttrSet36, AttrSet38 and AttrSet63 share long runs of consecutive ids from
   * 2130903632 upward, but each set leaves out different ones. For example, 2130903650 and
   * 2130903673 are absent from AttrSet38, and 2130903666 is absent from AttrSet63, so a shared
   * id's position differs from set to set.
   */
  public static final int[] AttrSet35 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
      16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555,
      16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903094,
      2130903095, 2130903134, 2130903135, 2130903136, 2130903202, 2130903316, 2130903317, 2130903402, 2130903493,
      2130903494, 2130903495, 2130903496, 2130903497, 2130903498, 2130903499, 2130903500, 2130903501, 2130903502,
      2130903503, 2130903504, 2130903505, 2130903507, 2130903508, 2130903509, 2130903510, 2130903511, 2130903531,
      2130903632, 2130903633, 2130903634, 2130903635, 2130903636, 2130903637, 2130903638, 2130903639, 2130903640,
      2130903641, 2130903642, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903649,
      2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658,
      2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667,
      2130903668, 2130903669, 2130903670, 2130903671, 2130903672, 2130903673, 2130903674, 2130903675, 2130903676,
      2130903677, 2130903679, 2130903680, 2130903681, 2130903682, 2130903683, 2130903684, 2130903685, 2130903686,
      2130903687, 2130903690, 2130903695, 2130903826, 2130903827, 2130903887, 2130903895, 2130903901, 2130903936,
      2130903937, 2130903938, 2130904235, 2130904237, 2130904239, 2130904258};
  /**
   * Unlike AttrSet35 and AttrSet38, this set ends at 2130903695 and includes 2130903691, which
   * AttrSet35 skips between 2130903690 and 2130903695.
   */
  public static final int[] AttrSet36 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972,
      16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072,
      16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130903134, 2130903135, 2130903136,
      2130903202, 2130903240, 2130903241, 2130903242, 2130903243, 2130903244, 2130903313, 2130903316, 2130903317,
      2130903493, 2130903494, 2130903495, 2130903496, 2130903497, 2130903498, 2130903499, 2130903500, 2130903501,
      2130903502, 2130903503, 2130903504, 2130903505, 2130903507, 2130903508, 2130903509, 2130903510, 2130903511,
      2130903531, 2130903624, 2130903632, 2130903633, 2130903634, 2130903635, 2130903636, 2130903637, 2130903638,
      2130903639, 2130903640, 2130903641, 2130903642, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647,
      2130903648, 2130903649, 2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656,
      2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665,
      2130903666, 2130903667, 2130903668, 2130903669, 2130903670, 2130903671, 2130903672, 2130903673, 2130903674,
      2130903675, 2130903676, 2130903677, 2130903679, 2130903680, 2130903681, 2130903682, 2130903683, 2130903684,
      2130903685, 2130903686, 2130903687, 2130903690, 2130903691, 2130903695};
  public static final int[] AttrSet37 = {2130903319, 2130903900};
  /**
   * Compared with AttrSet35, this set adds 16843189 and 16843190 right after 16843072. The ids
   * that follow therefore move two places along: 16843551 is position 13 in AttrSet35 and position
   * 15 here.
   */
  public static final int[] AttrSet38 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
      16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553,
      16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
      2130903094, 2130903095, 2130903134, 2130903135, 2130903136, 2130903202, 2130903312, 2130903316, 2130903317,
      2130903380, 2130903402, 2130903493, 2130903494, 2130903495, 2130903496, 2130903497, 2130903498, 2130903499,
      2130903500, 2130903501, 2130903502, 2130903503, 2130903504, 2130903505, 2130903507, 2130903508, 2130903509,
      2130903510, 2130903511, 2130903531, 2130903632, 2130903633, 2130903634, 2130903635, 2130903636, 2130903637,
      2130903638, 2130903639, 2130903640, 2130903641, 2130903642, 2130903643, 2130903644, 2130903645, 2130903646,
      2130903647, 2130903648, 2130903649, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656,
      2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665,
      2130903666, 2130903667, 2130903668, 2130903669, 2130903670, 2130903671, 2130903672, 2130903674, 2130903675,
      2130903676, 2130903677, 2130903679, 2130903680, 2130903681, 2130903682, 2130903683, 2130903684, 2130903685,
      2130903686, 2130903687, 2130903690, 2130903695, 2130903826, 2130903827, 2130903887, 2130903895, 2130903901,
      2130903938, 2130904237, 2130904239};
  public static final int[] AttrSet39 = {2130903616, 2130904048};
  public static final int[] AttrSet40 = {16842931, 2130903627, 2130903628, 2130903629, 2130903678, 2130903688,
      2130903689};
  public static final int[] AttrSet41 = {2130903103, 2130903358, 2130903359, 2130903360, 2130903361, 2130903362,
      2130903363, 2130903365, 2130903366, 2130903367, 2130903790};
  public static final int[] AttrSet42 = {2130903101, 2130903102, 2130903133, 2130903271, 2130903407, 2130903528,
      2130904021, 2130904178};
  public static final int[] AttrSet43 = {2130903424};

  /**
   * Six ids, with constants for positions 0 and 2 to 5. Position 1, which holds 2130903424, has
   * none.
   */
  public static final int[] AttrSet44 = {2130903262, 2130903424, 2130903461, 2130903541, 2130904003, 2130904008};
  public static final int AttrSet44_index0 = 0;
  public static final int AttrSet44_index2 = 2;
  public static final int AttrSet44_index3 = 3;
  public static final int AttrSet44_index4 = 4;
  public static final int AttrSet44_index5 = 5;

  /**
   * AttrSet45 and AttrSet47 both start with 2130903137, so AttrSet45_index0 and AttrSet47_index0
   * are both 0 and select the same id.
   */
  public static final int[] AttrSet45 = {2130903137, 2130903138};
  public static final int AttrSet45_index0 = 0;
  public static final int AttrSet45_index1 = 1;

  /**
   * Seventeen ids. Constants cover positions 0 to 12, 15 and 16, leaving 13 and 14 (2130903992 and
   * 2130903995) unnamed.
   */
  public static final int[] AttrSet46 = {16842766, 2130903125, 2130903126, 2130903151, 2130903424, 2130903440,
      2130903473, 2130903474, 2130903541, 2130903552, 2130903783, 2130903921, 2130903969, 2130903992, 2130903995,
      2130904003, 2130904247};
  public static final int AttrSet46_index0 = 0;
  public static final int AttrSet46_index1 = 1;
  public static final int AttrSet46_index2 = 2;
  public static final int AttrSet46_index3 = 3;
  public static final int AttrSet46_index4 = 4;
  public static final int AttrSet46_index5 = 5;
  public static final int AttrSet46_index6 = 6;
  public static final int AttrSet46_index7 = 7;
  public static final int AttrSet46_index8 = 8;
  public static final int AttrSet46_index9 = 9;
  public static final int AttrSet46_index10 = 10;
  public static final int AttrSet46_index11 = 11;
  public static final int AttrSet46_index12 = 12;
  /**
   * AttrSet46_index15 selects 2130904003, and AttrSet46_index16 selects 2130904247, the last
   * element.
   */
  public static final int AttrSet46_index15 = 15;
  public static final int AttrSet46_index16 = 16;

  public static final int[] AttrSet47 = {2130903137};
  public static final int AttrSet47_index0 = 0;

  public static final int[] AttrSet48 = {2130903605, 2130903700};
  public static final int AttrSet48_index0 = 0;
  public static final int AttrSet48_index1 = 1;

  /**
   * Seven consecutive ids, 2130903514 to 2130903520, with no position constants.
   */
  public static final int[] AttrSet49 = {2130903514, 2130903515, 2130903516, 2130903517, 2130903518, 2130903519,
      2130903520};
  public static final int[] AttrSet50 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903512, 2130903521,
      2130903522, 2130903523, 2130904244};

  /**
   * Three ids, two smaller and one larger, each with a named position.
   */
  public static final int[] AttrSet51 = {16843017, 16843264, 2130903525};
  public static final int AttrSet51_index0 = 0;
  public static final int AttrSet51_index1 = 1;
  public static final int AttrSet51_index2 = 2;

  /**
   * AttrSet53 is AttrSet52 without 16842960, so 16842961 is position 2 in AttrSet52 but position 1
   * in AttrSet53.
   */
  public static final int[] AttrSet52 = {16842755, 16842960, 16842961};
  public static final int[] AttrSet53 = {16842755, 16842961};
  public static final int[] AttrSet54 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
      16843275, 16844048, 16844049, 16844050, 16844051};
  public static final int[] AttrSet55 = {16843173, 16844052};
  public static final int[] AttrSet56 = {2130903092, 2130903148, 2130903169, 2130903335, 2130903355, 2130903566,
      2130903567, 2130903568, 2130903569, 2130903862, 2130903971, 2130903972, 2130903973, 2130904260};

  /**
   * Seven ids, with constants only for positions 3, 4 and 5 (2130903867, 2130903871, 2130903873).
   * Positions 0 to 2 and 6 are unnamed.
   */
  public static final int[] AttrSet57 = {2130903738, 2130903739, 2130903740, 2130903867, 2130903871, 2130903873,
      2130903877};
  public static final int AttrSet57_index3 = 3;
  public static final int AttrSet57_index4 = 4;
  public static final int AttrSet57_index5 = 5;

  /**
   * Nineteen ids with no constants. The first ten are the consecutive run 16843551 to 16843560.
   */
  public static final int[] AttrSet58 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
      16843558, 16843559, 16843560, 16843770, 16843840, 2130903357, 2130903527, 2130903826, 2130903828, 2130904235,
      2130904237, 2130904239};
  /**
   * AttrSet59 and AttrSet61 share their first 16 ids. After that, AttrSet59 runs 2130904262 to
   * 2130904266 while AttrSet61 runs 2130904261 to 2130904265, so 2130904262 is position 16 here
   * but position 17 in AttrSet61.
   */
  public static final int[] AttrSet59 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
      16843560, 16843770, 16843840, 2130903357, 2130903527, 2130903826, 2130903828, 2130904237, 2130904239,
      2130904262, 2130904263, 2130904264, 2130904265, 2130904266};
  public static final int[] AttrSet60 = {2130903357, 2130903402, 2130903527, 2130903614, 2130903828, 2130903887,
      2130903889, 2130903890, 2130903891, 2130903892, 2130904015, 2130904237};
  public static final int[] AttrSet61 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
      16843560, 16843770, 16843840, 2130903357, 2130903527, 2130903826, 2130903828, 2130904237, 2130904239,
      2130904261, 2130904262, 2130904263, 2130904264, 2130904265};
  public static final int[] AttrSet62 = {2130903527, 2130903828, 2130903829, 2130903830, 2130903852, 2130903854,
      2130903855, 2130904241, 2130904242, 2130904243, 2130904255, 2130904256, 2130904257};
  public static final int[] AttrSet63 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
      16843701, 16843702, 2130903134, 2130903135, 2130903136, 2130903202, 2130903316, 2130903317, 2130903531,
      2130903632, 2130903633, 2130903634, 2130903635, 2130903636, 2130903637, 2130903638, 2130903639, 2130903640,
      2130903641, 2130903642, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903649,
      2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658,
      2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903667, 2130903668,
      2130903669, 2130903670, 2130903671, 2130903672, 2130903673, 2130903674, 2130903675, 2130903676, 2130903677,
      2130903679, 2130903680, 2130903681, 2130903682, 2130903683, 2130903684, 2130903685, 2130903686, 2130903687,
      2130903690, 2130903695, 2130903782, 2130903786, 2130903792, 2130903796};
  public static final int[] AttrSet64 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130903391, 2130903396,
      2130903787, 2130904002};
  public static final int[] AttrSet65 = {16842931, 16842996, 16842997, 16843137};
  public static final int[] AttrSet66 = {2130903570, 2130903574};
  public static final int[] AttrSet67 = {16843436, 16843437};

  /**
   * Four consecutive ids, 2130903118 to 2130903121, at positions 0 to 3.
   */
  public static final int[] AttrSet68 = {2130903118, 2130903119, 2130903120, 2130903121};
  public static final int AttrSet68_index0 = 0;
  public static final int AttrSet68_index1 = 1;
  public static final int AttrSet68_index2 = 2;
  public static final int AttrSet68_index3 = 3;

  public static final int[] AttrSet69 = {2130903741, 2130903742, 2130903743, 2130903744, 2130903745, 2130903746};

  /**
   * Three ids, one smaller and two larger, with every position named.
   */
  public static final int[] AttrSet70 = {16843296, 2130904009, 2130904010};
  public static final int AttrSet70_index0 = 0;
  public static final int AttrSet70_index1 = 1;
  public static final int AttrSet70_index2 = 2;

  /**
   * Twenty-one ids. Constants name positions 0 to 16, 19 and 20, while 17 and 18 (2130903992 and
   * 2130903995) have none. 2130903424 is position 9 here.
   */
  public static final int[] AttrSet71 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903125,
      2130903126, 2130903343, 2130903424, 2130903553, 2130903555, 2130903556, 2130903557, 2130903560, 2130903561,
      2130903969, 2130903992, 2130903995, 2130904051, 2130904052};
  public static final int AttrSet71_index0 = 0;
  public static final int AttrSet71_index1 = 1;
  public static final int AttrSet71_index2 = 2;
  public static final int AttrSet71_index3 = 3;
  public static final int AttrSet71_index4 = 4;
  public static final int AttrSet71_index5 = 5;
  public static final int AttrSet71_index6 = 6;
  public static final int AttrSet71_index7 = 7;
  public static final int AttrSet71_index8 = 8;
  public static final int AttrSet71_index9 = 9;
  public static final int AttrSet71_index10 = 10;
  public static final int AttrSet71_index11 = 11;
  public static final int AttrSet71_index12 = 12;
  public static final int AttrSet71_index13 = 13;
  public static final int AttrSet71_index14 = 14;
  public static final int AttrSet71_index15 = 15;
  public static final int AttrSet71_index16 = 16;
  /**
   * After the skipped positions, AttrSet71_index19 still equals 19 and selects 2130904051, and
   * AttrSet71_index20 selects 2130904052.
   */
  public static final int AttrSet71_index19 = 19;
  public static final int AttrSet71_index20 = 20;

  public static final int[] AttrSet72 = {2130903208, 2130903989, 2130904014};
  public static final int AttrSet72_index0 = 0;
  public static final int AttrSet72_index1 = 1;
  public static final int AttrSet72_index2 = 2;

  /**
   * Ten ids. Positions 0 and 5 (16843277 and 2130903842) have no constant; the other eight do.
   */
  public static final int[] AttrSet73 = {16843277, 2130903369, 2130903370, 2130903371, 2130903372, 2130903842,
      2130903943, 2130904278, 2130904279, 2130904280};
  public static final int AttrSet73_index1 = 1;
  public static final int AttrSet73_index2 = 2;
  public static final int AttrSet73_index3 = 3;
  public static final int AttrSet73_index4 = 4;
  /**
   * AttrSet73_index6 selects 2130903943, the element after the unnamed position 5.
   */
  public static final int AttrSet73_index6 = 6;
  public static final int AttrSet73_index7 = 7;
  public static final int AttrSet73_index8 = 8;
  public static final int AttrSet73_index9 = 9;

  /**
   * Ten ids, each position named. The first four, 16843191 to 16843194, are also in AttrSet71, one
   * place later there (positions 1 to 4) because AttrSet71 starts with 16842964.
   */
  public static final int[] AttrSet74 = {16843191, 16843192, 16843193, 16843194, 2130903586, 2130903598,
      2130903599, 2130903606, 2130903607, 2130903611};
  public static final int AttrSet74_index0 = 0;
  public static final int AttrSet74_index1 = 1;
  public static final int AttrSet74_index2 = 2;
  public static final int AttrSet74_index3 = 3;
  public static final int AttrSet74_index4 = 4;
  public static final int AttrSet74_index5 = 5;
  public static final int AttrSet74_index6 = 6;
  public static final int AttrSet74_index7 = 7;
  public static final int AttrSet74_index8 = 8;
  public static final int AttrSet74_index9 = 9;

  /**
   * Thirteen ids. Constants name positions 0 to 7, 11 and 12, leaving 8, 9 and 10 (2130903992,
   * 2130903995, 2130904045) unnamed.
   */
  public static final int[] AttrSet75 = {16843237, 2130903186, 2130903210, 2130903212, 2130903213, 2130903214,
      2130903215, 2130903969, 2130903992, 2130903995, 2130904045, 2130904051, 2130904052};
  public static final int AttrSet75_index0 = 0;
  public static final int AttrSet75_index1 = 1;
  public static final int AttrSet75_index2 = 2;
  public static final int AttrSet75_index3 = 3;
  public static final int AttrSet75_index4 = 4;
  public static final int AttrSet75_index5 = 5;
  public static final int AttrSet75_index6 = 6;
  public static final int AttrSet75_index7 = 7;
  /**
   * AttrSet75_index11 selects 2130904051 and AttrSet75_index12 selects 2130904052, the same two
   * ids that end AttrSet71.
   */
  public static final int AttrSet75_index11 = 11;
  public static final int AttrSet75_index12 = 12;

  /**
   * AttrSet76, AttrSet78 and AttrSet120 all contain 2130904248, at positions 2, 1 and 0
   * respectively. AttrSet78 is AttrSet76 without its middle id, 2130903201.
   */
  public static final int[] AttrSet76 = {2130903181, 2130903201, 2130904248};
  public static final int AttrSet76_index0 = 0;
  public static final int AttrSet76_index1 = 1;
  public static final int AttrSet76_index2 = 2;

  public static final int[] AttrSet77 = {2130903392, 2130903394, 2130903395, 2130903397, 2130903622};

  public static final int[] AttrSet78 = {2130903181, 2130904248};
  public static final int AttrSet78_index0 = 0;
  public static final int AttrSet78_index1 = 1;

  /**
   * Just 2130903992 and 2130903995, a pair that several larger sets hold while leaving at least
   * one of the two positions unnamed. Here both positions are named.
   */
  public static final int[] AttrSet79 = {2130903992, 2130903995};
  public static final int AttrSet79_index0 = 0;
  public static final int AttrSet79_index1 = 1;

  /**
   * AttrSet80 and AttrSet81 differ only in their first id (16843958 versus 16842804). Their index1
   * and index2 constants therefore select the same two ids, 16844159 and 2130903699.
   */
  public static final int[] AttrSet80 = {16843958, 16844159, 2130903699};
  public static final int AttrSet80_index0 = 0;
  public static final int AttrSet80_index1 = 1;
  public static final int AttrSet80_index2 = 2;

  public static final int[] AttrSet81 = {16842804, 16844159, 2130903699};
  public static final int AttrSet81_index0 = 0;
  public static final int AttrSet81_index1 = 1;
  public static final int AttrSet81_index2 = 2;

  public static final int[] AttrSet82 = {2130903250, 2130903615};

  /**
   * Five ids with every position named.
   */
  public static final int[] AttrSet83 = {2130903718, 2130903720, 2130903835, 2130904060, 2130904198};
  public static final int AttrSet83_index0 = 0;
  public static final int AttrSet83_index1 = 1;
  public static final int AttrSet83_index2 = 2;
  public static final int AttrSet83_index3 = 3;
  public static final int AttrSet83_index4 = 4;

  /**
   * Six smaller ids and no constants.
   */
  public static final int[] AttrSet84 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
  public static final int[] AttrSet85 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231,
      16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130903055, 2130903075, 2130903077, 2130903091,
      2130903320, 2130903560, 2130903561, 2130903851, 2130904000, 2130904220};
  public static final int[] AttrSet86 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057,
      2130903920, 2130904053};
  public static final int[] AttrSet87 = {2130903797, 2130903798, 2130903799, 2130903800, 2130903801, 2130903802};
  public static final int[] AttrSet88 = {2130903094, 2130903095, 2130903402, 2130903825, 2130903827, 2130903887,
      2130903936, 2130903937, 2130903938, 2130904237};
  public static final int[] AttrSet89 = {2130903853, 2130903856};
  public static final int[] AttrSet90 = {2130903099, 2130903356, 2130903624, 2130903803, 2130903826, 2130904004};
  public static final int[] AttrSet91 = {2130903373, 2130903625};
  public static final int[] AttrSet92 = {2130904108, 2130904109, 2130904110};
  public static final int[] AttrSet93 = {16843093, 16843097, 16843173, 2130903737, 2130903992};
  public static final int[] AttrSet94 = {2130903125, 2130903424, 2130903584, 2130903585, 2130903590, 2130903591,
      2130903595, 2130903596, 2130903597, 2130903609, 2130903610, 2130903611, 2130903620, 2130903788};
  public static final int[] AttrSet95 = {2130903534, 2130903593, 2130903789, 2130903867, 2130903877};
  public static final int[] AttrSet96 = {16842931, 16842964, 16842973, 16843039, 2130903154, 2130903394,
      2130903395, 2130903413, 2130903424, 2130903534, 2130903585, 2130903587, 2130903589, 2130903590, 2130903591,
      2130903592, 2130903597, 2130903598, 2130903599, 2130903600, 2130903601, 2130903602, 2130903603, 2130903604,
      2130903608, 2130903611, 2130903612, 2130903788, 2130903992, 2130903995, 2130904054, 2130904055, 2130904056,
      2130904057, 2130904221};
  public static final int[] AttrSet97 = {2130903247, 2130904107};
  public static final int[] AttrSet98 = {2130903104, 2130903399, 2130903400, 2130903401, 2130903698, 2130903778,
      2130903785, 2130903831, 2130903840, 2130903858, 2130903970, 2130904029, 2130904030, 2130904031, 2130904032,
      2130904033, 2130904222, 2130904223, 2130904224};
  public static final int[] AttrSet99 = {16843126, 16843465, 2130903861};
  public static final int[] AttrSet100 = {2130904042};
  public static final int[] AttrSet101 = {16842972, 16843551, 2130903666, 2130903826, 2130904258};

  public static final int[] AttrSet102 = {2130903769};
  public static final int AttrSet102_index0 = 0;

  public static final int[] AttrSet103 = {2130903794, 2130904250};
  public static final int[] AttrSet104 = {2130903866, 2130903876};
  public static final int[] AttrSet105 = {16842948, 16842987, 16842993, 2130903475, 2130903476, 2130903477,
      2130903478, 2130903479, 2130903626, 2130903968, 2130904020, 2130904035};
  public static final int[] AttrSet106 = {2130903579};

  /**
   * A single id, 2130903144, whose position constant can only be 0.
   */
  public static final int[] AttrSet107 = {2130903144};
  public static final int AttrSet107_index0 = 0;

  /**
   * Seventeen ids without constants: four smaller ones at positions 0 to 3, then thirteen larger
   * ones.
   */
  public static final int[] AttrSet108 = {16842970, 16843039, 16843296, 16843364, 2130903252, 2130903311,
      2130903374, 2130903530, 2130903562, 2130903623, 2130903939, 2130903940, 2130903978, 2130903979, 2130904058,
      2130904067, 2130904259};

  /**
   * Ten ids, all positions named. The run skips 2130903343, going from 2130903342 to 2130903344;
   * that id is position 8 of AttrSet71.
   */
  public static final int[] AttrSet109 = {2130903338, 2130903339, 2130903340, 2130903341, 2130903342, 2130903344,
      2130903345, 2130903346, 2130903347, 2130903348};
  public static final int AttrSet109_index0 = 0;
  public static final int AttrSet109_index1 = 1;
  public static final int AttrSet109_index2 = 2;
  public static final int AttrSet109_index3 = 3;
  public static final int AttrSet109_index4 = 4;
  public static final int AttrSet109_index5 = 5;
  public static final int AttrSet109_index6 = 6;
  public static final int AttrSet109_index7 = 7;
  public static final int AttrSet109_index8 = 8;
  public static final int AttrSet109_index9 = 9;

  /**
   * Eleven ids with no constants. The first seven, 2130903327 to 2130903333, include 2130903329
   * and 2130903332, which AttrSet25 leaves out, so the ids the two sets share sit at different
   * positions in each.
   */
  public static final int[] AttrSet110 = {2130903327, 2130903328, 2130903329, 2130903330, 2130903331, 2130903332,
      2130903333, 2130903992, 2130903995, 2130904051, 2130904052};
  public static final int[] AttrSet111 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130903532,
      2130903533, 2130903618, 2130903619, 2130904179, 2130904181, 2130904182, 2130904183, 2130904184, 2130904188,
      2130904189, 2130904190, 2130904194, 2130904226, 2130904227, 2130904229, 2130904231};
  public static final int[] AttrSet112 = {2130904017, 2130904018, 2130904019};

  /**
   * Eight ids, all positions named. AttrSet113_index6 selects 2130903424, which is position 3 in
   * AttrSet11 and position 1 in AttrSet21.
   */
  public static final int[] AttrSet113 = {16843039, 2130903076, 2130903096, 2130903122, 2130903125, 2130903126,
      2130903424, 2130903779};
  public static final int AttrSet113_index0 = 0;
  public static final int AttrSet113_index1 = 1;
  public static final int AttrSet113_index2 = 2;
  public static final int AttrSet113_index3 = 3;
  public static final int AttrSet113_index4 = 4;
  public static final int AttrSet113_index5 = 5;
  public static final int AttrSet113_index6 = 6;
  public static final int AttrSet113_index7 = 7;

  public static final int[] AttrSet114 = {16842930, 16843126, 16843131, 16843362, 2130903904};
  public static final int[] AttrSet115 = {16842960, 2130903318};
  public static final int[] AttrSet116 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
  public static final int[] AttrSet117 = {16843161};
  public static final int[] AttrSet118 = {2130903375};
  /**
   * Fourteen ids without constants: three smaller ones, then eleven larger ones starting at
   * 2130904006.
   */
  public static final int[] AttrSet119 = {16843044, 16843045, 16843074, 2130904006, 2130904028, 2130904071,
      2130904072, 2130904076, 2130904185, 2130904186, 2130904187, 2130904225, 2130904233, 2130904234};
  public static final int[] AttrSet120 = {2130904248};
  public static final int[] AttrSet121 = {16842754, 16842994, 16843087};
  /**
   * Twenty-six ids. 2130904079 to 2130904100 form an unbroken run of 22, followed by 2130904102,
   * 2130904104, 2130904105 and 2130904106.
   */
  public static final int[] AttrSet122 = {2130904079, 2130904080, 2130904081, 2130904082, 2130904083, 2130904084,
      2130904085, 2130904086, 2130904087, 2130904088, 2130904089, 2130904090, 2130904091, 2130904092, 2130904093,
      2130904094, 2130904095, 2130904096, 2130904097, 2130904098, 2130904099, 2130904100, 2130904102, 2130904104,
      2130904105, 2130904106};

  /**
   * Sixteen ids. Constants name positions 0 to 10, 12 and 14, leaving 11, 13 and 15 (16844165,
   * 2130903522 and 2130904166) unnamed.
   */
  public static final int[] AttrSet123 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
      16843106, 16843107, 16843108, 16843692, 16844165, 2130903513, 2130903522, 2130904111, 2130904166};
  public static final int AttrSet123_index0 = 0;
  public static final int AttrSet123_index1 = 1;
  public static final int AttrSet123_index2 = 2;
  public static final int AttrSet123_index3 = 3;
  public static final int AttrSet123_index4 = 4;
  public static final int AttrSet123_index5 = 5;
  public static final int AttrSet123_index6 = 6;
  public static final int AttrSet123_index7 = 7;
  public static final int AttrSet123_index8 = 8;
  public static final int AttrSet123_index9 = 9;
  public static final int AttrSet123_index10 = 10;
  /**
   * AttrSet123_index12 selects 2130903513, and AttrSet123_index14 selects 2130904111.
   */
  public static final int AttrSet123_index12 = 12;
  public static final int AttrSet123_index14 = 14;

  /**
   * One id, 2130904161, with its only position named.
   */
  public static final int[] AttrSet124 = {2130904161};
  public static final int AttrSet124_index0 = 0;

  /**
   * Sixty-seven ids: seven smaller ones at positions 0 to 6, then 60 larger ones. Constants name
   * positions 0 to 56 and 59 to 66, so 2130903992 and 2130903995 at positions 57 and 58 are
   * unnamed.
   */
  public static final int[] AttrSet125 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098,
      2130903158, 2130903159, 2130903160, 2130903161, 2130903162, 2130903163, 2130903164, 2130903165, 2130903166,
      2130903167, 2130903168, 2130903349, 2130903350, 2130903351, 2130903352, 2130903353, 2130903354, 2130903432,
      2130903433, 2130903434, 2130903435, 2130903436, 2130903437, 2130903443, 2130903444, 2130903445, 2130903446,
      2130903447, 2130903448, 2130903449, 2130903452, 2130903536, 2130903537, 2130903538, 2130903539, 2130903544,
      2130903545, 2130903546, 2130903547, 2130903882, 2130903883, 2130903884, 2130903885, 2130903886, 2130903897,
      2130903898, 2130903899, 2130903917, 2130903918, 2130903919, 2130903992, 2130903995, 2130904037, 2130904038,
      2130904039, 2130904040, 2130904041, 2130904064, 2130904065, 2130904066};
  public static final int AttrSet125_index0 = 0;
  public static final int AttrSet125_index1 = 1;
  public static final int AttrSet125_index2 = 2;
  public static final int AttrSet125_index3 = 3;
  public static final int AttrSet125_index4 = 4;
  public static final int AttrSet125_index5 = 5;
  public static final int AttrSet125_index6 = 6;
  public static final int AttrSet125_index7 = 7;
  public static final int AttrSet125_index8 = 8;
  public static final int AttrSet125_index9 = 9;
  public static final int AttrSet125_index10 = 10;
  public static final int AttrSet125_index11 = 11;
  public static final int AttrSet125_index12 = 12;
  public static final int AttrSet125_index13 = 13;
  public static final int AttrSet125_index14 = 14;
  public static final int AttrSet125_index15 = 15;
  public static final int AttrSet125_index16 = 16;
  public static final int AttrSet125_index17 = 17;
  public static final int AttrSet125_index18 = 18;
  public static final int AttrSet125_index19 = 19;
  public static final int AttrSet125_index20 = 20;
  public static final int AttrSet125_index21 = 21;
  public static final int AttrSet125_index22 = 22;
  public static final int AttrSet125_index23 = 23;
  public static final int AttrSet125_index24 = 24;
  public static final int AttrSet125_index25 = 25;
  public static final int AttrSet125_index26 = 26;
  public static final int AttrSet125_index27 = 27;
  public static final int AttrSet125_index28 = 28;
  public static final int AttrSet125_index29 = 29;
  public static final int AttrSet125_index30 = 30;
  public static final int AttrSet125_index31 = 31;
  public static final int AttrSet125_index32 = 32;
  public static final int AttrSet125_index33 = 33;
  public static final int AttrSet125_index34 = 34;
  public static final int AttrSet125_index35 = 35;
  public static final int AttrSet125_index36 = 36;
  public static final int AttrSet125_index37 = 37;
  public static final int AttrSet125_index38 = 38;
  public static final int AttrSet125_index39 = 39;
  public static final int AttrSet125_index40 = 40;
  public static final int AttrSet125_index41 = 41;
  public static final int AttrSet125_index42 = 42;
  public static final int AttrSet125_index43 = 43;
  public static final int AttrSet125_index44 = 44;
  public static final int AttrSet125_index45 = 45;
  public static final int AttrSet125_index46 = 46;
  public static final int AttrSet125_index47 = 47;
  public static final int AttrSet125_index48 = 48;
  public static final int AttrSet125_index49 = 49;
  public static final int AttrSet125_index50 = 50;
  public static final int AttrSet125_index51 = 51;
  public static final int AttrSet125_index52 = 52;
  public static final int AttrSet125_index53 = 53;
  public static final int AttrSet125_index54 = 54;
  public static final int AttrSet125_index55 = 55;
  public static final int AttrSet125_index56 = 56;
  /**
   * AttrSet125_index59 selects 2130904037, the first of the run 2130904037 to 2130904041 at
   * positions 59 to 63. 2130904064 to 2130904066 fill positions 64 to 66.
   */
  public static final int AttrSet125_index59 = 59;
  public static final int AttrSet125_index60 = 60;
  public static final int AttrSet125_index61 = 61;
  public static final int AttrSet125_index62 = 62;
  public static final int AttrSet125_index63 = 63;
  public static final int AttrSet125_index64 = 64;
  public static final int AttrSet125_index65 = 65;
  public static final int AttrSet125_index66 = 66;

  /**
   * Three ids, one smaller and two larger, all positions named.
   */
  public static final int[] AttrSet126 = {16842804, 2130903438, 2130903439};
  public static final int AttrSet126_index0 = 0;
  public static final int AttrSet126_index1 = 1;
  public static final int AttrSet126_index2 = 2;

  /**
   * Thirty ids without constants. 2130903321 to 2130903326 also appear in AttrSet1, at positions 3
   * to 8 there and 5 to 10 here.
   */
  public static final int[] AttrSet127 = {16842927, 16843072, 2130903176, 2130903260, 2130903261, 2130903321,
      2130903322, 2130903323, 2130903324, 2130903325, 2130903326, 2130903717, 2130903719, 2130903780, 2130903788,
      2130903833, 2130903834, 2130903904, 2130904059, 2130904061, 2130904062, 2130904197, 2130904201, 2130904202,
      2130904203, 2130904204, 2130904205, 2130904206, 2130904208, 2130904209};
  public static final int[] AttrSet128 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087,
      2130903125};
  public static final int[] AttrSet129 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
      16843559, 16843560, 16843770, 16843840, 2130904235};
  public static final int[] AttrSet130 = {16842960, 2130903115, 2130903314, 2130903315, 2130903418, 2130903625,
      2130903823, 2130903887, 2130904036, 2130904236, 2130904238};
  public static final int[] AttrSet131 = {2130903318, 2130903964, 2130903965, 2130903966, 2130903967};
  public static final int[] AttrSet132 = {16842752, 16842970, 2130903868, 2130903874, 2130904176};
  public static final int[] AttrSet133 = {16842964, 2130903125, 2130903126};
  public static final int[] AttrSet134 = {16842948};
  /**
   * Three smaller ids. As with the other sets that have no constants, positions are read by
   * counting, so 16842995 is position 2.
   */
  public static final int[] AttrSet135 = {16842960, 16842994, 16842995};
}
