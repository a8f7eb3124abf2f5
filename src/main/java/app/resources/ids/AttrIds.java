/*
 * Holds two kinds of public constants: int arrays of attribute ids, and int indexes that each name
 * one position inside such an array. Nothing here runs; callers read an array and use an index
 * constant to pick one of its positions. Every array lists its ids in ascending numeric order, and
 * the indexes depend on that order, so inserting or removing an id shifts every later entry. The
 * same small numbers recur across index constants, so an index's value alone does not tell which
 * array it belongs to.
 */
package app.resources.ids;

/**
 * Styleable attribute id arrays and the index constants into them.
 */
public final class AttrIds {
    /**
     * Each int constant here is a static final initialised from a literal, so Java copies its
     * value into every class that reads it when that class compiles; changing a number without
     * recompiling those readers leaves them using the old value.
     */
    public static final int attrA = 9;
    public static final int attrA0 = 0;
    public static final int attrA1 = 1;
    public static final int attrA2 = 6;
    /**
     * attrA3 is 60 and attrB3 is 61, the two highest indexes in the class; an index of 61 needs an
     * array of at least 62 entries, and attrListT2, with exactly 62, is the only array that long.
     */
    public static final int attrA3 = 60;
    public static final int attrB = 10;
    public static final int attrB2 = 7;
    public static final int attrB3 = 61;
    public static final int attrC = 11;
    public static final int attrC0 = 0;
    /**
     * attrC0 and attrC1 are both 0, as are several other pairs further down; an equal value means
     * the same position, not the same attribute, so merging such constants would tie together
     * positions that may belong to different arrays.
     */
    public static final int attrC1 = 0;
    public static final int attrC2 = 8;
    public static final int attrD = 12;
    public static final int attrD0 = 1;
    public static final int attrD1 = 1;
    public static final int attrD2 = 9;
    public static final int attrD3 = 0;
    public static final int attrE = 13;
    public static final int attrE0 = 2;
    public static final int attrE1 = 2;
    public static final int attrE2 = 10;
    public static final int attrE3 = 1;
    public static final int attrF = 14;
    public static final int attrF0 = 3;
    public static final int attrF2 = 11;
    public static final int attrF3 = 2;
    public static final int attrG = 15;
    public static final int attrG0 = 4;
    public static final int attrG1 = 0;
    public static final int attrG2 = 12;
    public static final int attrH = 16;
    public static final int attrH0 = 5;
    public static final int attrH2 = 13;
    public static final int attrI = 17;
    public static final int attrI0 = 6;
    public static final int attrI1 = 0;
    public static final int attrI2 = 14;
    public static final int attrJ = 18;
    public static final int attrJ0 = 7;
    public static final int attrJ1 = 1;
    public static final int attrJ2 = 15;
    public static final int attrK = 19;
    public static final int attrK0 = 8;
    public static final int attrK1 = 2;
    public static final int attrK2 = 16;
    public static final int attrL = 20;
    public static final int attrL0 = 9;
    public static final int attrL1 = 3;
    public static final int attrL2 = 17;
    public static final int attrM = 21;
    public static final int attrM0 = 10;
    public static final int attrM1 = 4;
    public static final int attrM2 = 18;
    public static final int attrN = 22;
    public static final int attrN0 = 11;
    public static final int attrN1 = 5;
    public static final int attrN2 = 19;
    public static final int attrO = 23;
    public static final int attrO0 = 12;
    public static final int attrO1 = 6;
    public static final int attrO2 = 20;
    public static final int attrP = 24;
    public static final int attrP0 = 13;
    public static final int attrP1 = 7;
    public static final int attrP2 = 21;
    public static final int attrQ = 25;
    public static final int attrQ0 = 14;
    public static final int attrQ1 = 8;
    public static final int attrQ2 = 22;
    public static final int attrR = 26;
    public static final int attrR0 = 15;
    public static final int attrR1 = 9;
    public static final int attrR2 = 23;
    public static final int attrS = 27;
    public static final int attrS0 = 16;
    public static final int attrS2 = 24;
    public static final int attrT = 28;
    /**
     * The suffix-0 run climbs by one from attrD0 = 1 through attrS0 = 16 and then jumps to 19
     * here, so the run has gaps and no value can be worked out from its neighbours.
     */
    public static final int attrT0 = 19;
    public static final int attrT1 = 0;
    public static final int attrT2 = 25;
    public static final int attrU = 29;
    public static final int attrU0 = 20;
    public static final int attrU1 = 1;
    public static final int attrU2 = 26;
    public static final int attrV = 30;
    public static final int attrV1 = 2;
    public static final int attrV2 = 27;
    public static final int attrW = 31;
    /**
     * The suffix-0 run drops back to 1 at attrW0, right after attrU0 = 20, so this run does not
     * increase steadily through the alphabet.
     */
    public static final int attrW0 = 1;
    public static final int attrW1 = 3;
    public static final int attrW2 = 28;
    public static final int attrX = 32;
    public static final int attrX0 = 2;
    public static final int attrX1 = 4;
    public static final int attrX2 = 29;
    public static final int attrY = 33;
    public static final int attrY0 = 3;
    public static final int attrY1 = 5;
    public static final int attrY2 = 30;
    public static final int attrZ = 34;
    public static final int attrZ0 = 4;
    public static final int attrZ1 = 6;
    public static final int attrZ2 = 31;
    public static final int attrLowerA0 = 35;
    public static final int attrLowerA1 = 5;
    public static final int attrLowerA2 = 7;
    public static final int attrLowerA3 = 32;
    /**
     * The run of constants without a digit suffix climbs by one from attrA = 9 to attrZ = 34 and
     * restarts at 0 here, which is why attrLowerB and attrLowerE can both be 0.
     */
    public static final int attrLowerB = 0;
    public static final int attrLowerB0 = 36;
    public static final int attrLowerB1 = 6;
    public static final int attrLowerB3 = 33;
    public static final int attrLowerC = 1;
    public static final int attrLowerC0 = 38;
    public static final int attrLowerC1 = 7;
    public static final int attrLowerC2 = 0;
    public static final int attrLowerC3 = 34;
    public static final int attrLowerD0 = 39;
    public static final int attrLowerD1 = 8;
    public static final int attrLowerD3 = 35;
    public static final int attrLowerE = 0;
    public static final int attrLowerE0 = 40;
    public static final int attrLowerE2 = 0;
    public static final int attrLowerE3 = 36;
    public static final int attrLowerF = 1;
    public static final int attrLowerF1 = 0;
    public static final int attrLowerF2 = 1;
    public static final int attrLowerF3 = 37;
    public static final int attrLowerG = 2;
    public static final int attrLowerG0 = 0;
    public static final int attrLowerG1 = 1;
    public static final int attrLowerG2 = 2;
    public static final int attrLowerG3 = 38;
    public static final int attrLowerH = 3;
    public static final int attrLowerH0 = 1;
    public static final int attrLowerH1 = 2;
    public static final int attrLowerH2 = 3;
    public static final int attrLowerH3 = 39;
    public static final int attrLowerI = 4;
    public static final int attrLowerI0 = 2;
    public static final int attrLowerI1 = 3;
    public static final int attrLowerI2 = 4;
    public static final int attrLowerI3 = 40;
    public static final int attrLowerJ = 5;
    public static final int attrLowerJ0 = 3;
    public static final int attrLowerJ1 = 4;
    public static final int attrLowerJ2 = 5;
    public static final int attrLowerJ3 = 41;
    public static final int attrLowerK = 6;
    public static final int attrLowerK0 = 4;
    public static final int attrLowerK1 = 5;
    public static final int attrLowerK2 = 6;
    public static final int attrLowerK3 = 42;
    public static final int attrLowerL = 7;
    public static final int attrLowerL0 = 5;
    public static final int attrLowerL1 = 6;
    public static final int attrLowerL2 = 7;
    public static final int attrLowerL3 = 43;
    public static final int attrLowerM = 8;
    public static final int attrLowerM0 = 6;
    public static final int attrLowerM1 = 7;
    public static final int attrLowerM2 = 8;
    public static final int attrLowerM3 = 44;
    public static final int attrLowerN = 9;
    public static final int attrLowerN1 = 8;
    public static final int attrLowerN2 = 9;
    public static final int attrLowerN3 = 45;
    public static final int attrLowerO = 10;
    public static final int attrLowerO0 = 0;
    public static final int attrLowerO1 = 9;
    public static final int attrLowerO2 = 10;
    public static final int attrLowerO3 = 46;
    public static final int attrLowerP = 11;
    public static final int attrLowerP0 = 1;
    public static final int attrLowerP2 = 12;
    public static final int attrLowerP3 = 47;
    public static final int attrLowerQ1 = 0;
    public static final int attrLowerQ2 = 14;
    public static final int attrLowerQ3 = 48;
    public static final int attrLowerR = 0;
    public static final int attrLowerR0 = 0;
    public static final int attrLowerR1 = 1;
    public static final int attrLowerR3 = 49;
    public static final int attrLowerS = 1;
    public static final int attrLowerS2 = 0;
    public static final int attrLowerS3 = 50;
    public static final int attrLowerT = 2;
    public static final int attrLowerT0 = 0;
    public static final int attrLowerT1 = 0;
    public static final int attrLowerT3 = 51;
    public static final int attrLowerU = 3;
    public static final int attrLowerU0 = 1;
    public static final int attrLowerU1 = 1;
    public static final int attrLowerU2 = 0;
    /**
     * attrLowerU3 is 54 while attrLowerT3 is 51, so no suffix-3 constant names 52 or 53, just as
     * none names 3 through 31; an index has no neighbour to fill the missing positions.
     */
    public static final int attrLowerU3 = 54;
    public static final int attrLowerV = 4;
    public static final int attrLowerV2 = 1;
    public static final int attrLowerV3 = 55;
    public static final int attrLowerW = 5;
    public static final int attrLowerW0 = 0;
    public static final int attrLowerW1 = 0;
    public static final int attrLowerW2 = 2;
    public static final int attrLowerW3 = 56;
    public static final int attrLowerX = 6;
    public static final int attrLowerX0 = 1;
    public static final int attrLowerX1 = 1;
    public static final int attrLowerX2 = 3;
    public static final int attrLowerX3 = 57;
    public static final int attrLowerY = 7;
    public static final int attrLowerY0 = 2;
    public static final int attrLowerY2 = 4;
    public static final int attrLowerY3 = 58;
    public static final int attrLowerZ = 8;
    public static final int attrLowerZ1 = 0;
    public static final int attrLowerZ2 = 5;
    public static final int attrLowerZ3 = 59;
    /**
     * The arrays follow, each sorted ascending with the smaller ids first. A new id goes at its
     * sorted place, and every index constant that points at or past that place must then rise by
     * one. final fixes only the array reference, not its contents, so a write to any element is
     * seen by every reader. For example, attrListA holds two ids, so its valid indexes are 0 and
     * 1.
     */
    public static final int[] attrListA = {2130903436, 2130903437};
    /**
     * attrListD has 13 entries, indexes 0 to 12, and ends with 2130903564 and 2130903567 at
     * positions 11 and 12. The same two ids appear in attrListQ, attrListB0, attrListV1 and
     * attrListT2 at different positions, so an index taken from one array cannot be reused on
     * another.
     */
    public static final int[] attrListD = {16843840, 2130903105, 2130903113, 2130903114, 2130903115, 2130903116, 2130903117, 2130903119, 2130903120, 2130903121, 2130903357, 2130903564, 2130903567};
    /**
     * attrListQ has 41 entries, so its indexes run 0 to 40; attrListQ[40] is 2130903684, its last
     * and largest id.
     */
    public static final int[] attrListQ = {16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903164, 2130903165, 2130903166, 2130903167, 2130903169, 2130903170, 2130903171, 2130903173, 2130903174, 2130903175, 2130903176, 2130903177, 2130903178, 2130903179, 2130903184, 2130903185, 2130903186, 2130903188, 2130903189, 2130903190, 2130903191, 2130903192, 2130903193, 2130903194, 2130903195, 2130903308, 2130903367, 2130903379, 2130903384, 2130903550, 2130903564, 2130903567, 2130903572, 2130903680, 2130903684};
    public static final int[] attrListF0 = {2130903163, 2130903180, 2130903181, 2130903182, 2130903563, 2130903578, 2130903580};
    public static final int[] attrListN0 = {2130903111, 2130903112};
    /**
     * attrListQ0 holds only the first id of attrListN0 but is a separate array object, so a write
     * to one is not seen in the other.
     */
    public static final int[] attrListQ0 = {2130903111};
    public static final int[] attrListS0 = {2130903413, 2130903441};
    public static final int[] attrListV0 = {16843017, 16843264, 2130903354};
    public static final int[] attrListZ0 = {16843296};
    public static final int[] attrListB0 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903105, 2130903106, 2130903244, 2130903295, 2130903378, 2130903380, 2130903381, 2130903382, 2130903385, 2130903386, 2130903550, 2130903564, 2130903567, 2130903606, 2130903607};
    public static final int[] attrListV0Upper = {16843277, 2130903257, 2130903258, 2130903259, 2130903260, 2130903544, 2130903748, 2130903749, 2130903750};
    public static final int[] attrListE1 = {16843191, 16843192, 16843193, 16843194, 2130903397, 2130903406, 2130903407, 2130903414, 2130903415, 2130903419};
    public static final int[] attrListP1 = {2130903150, 2130903731};
    /**
     * attrListS1 has the same two ids in the same order as attrListP1 but is its own array;
     * attrListB2 further down holds only the second of them, so that id sits at index 1 here and
     * at index 0 there.
     */
    public static final int[] attrListS1 = {2130903150, 2130903731};
    public static final int[] attrListV1 = {2130903564, 2130903567};
    public static final int[] attrListY1 = {16844159, 2130903440};
    /**
     * attrListB1 is attrListY1 with one smaller id in front, so each id of attrListY1 sits one
     * position later here; for example, 2130903440 is at index 1 in attrListY1 and at index 2 in
     * attrListB1.
     */
    public static final int[] attrListB1 = {16842804, 16844159, 2130903440};
    public static final int[] attrListF1 = {2130903118};
    public static final int[] attrListH1 = {2130903239, 2130903240, 2130903241, 2130903242, 2130903243, 2130903245, 2130903246, 2130903247, 2130903248, 2130903249};
    public static final int[] attrListS1Upper = {16843039, 2130903072, 2130903086, 2130903102, 2130903105, 2130903106, 2130903295, 2130903479};
    public static final int[] attrListB2 = {2130903731};
    /**
     * attrListD2 has 16 entries, indexes 0 to 15; its first 12 ids are the smaller ones and the
     * last 4 the larger ones, matching the ascending order the other arrays keep.
     */
    public static final int[] attrListD2 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903344, 2130903352, 2130903655, 2130903683};
    public static final int[] attrListR2 = {2130903681};
    /**
     * attrListT2 has 62 entries, indexes 0 to 61, enough for the suffix-3 run that reaches 61; the
     * ids 2130903564 and 2130903567 that attrListD keeps at 11 and 12 sit here at 52 and 53.
     */
    public static final int[] attrListT2 = {16842766, 16842906, 16843088, 2130903128, 2130903129, 2130903130, 2130903131, 2130903132, 2130903133, 2130903134, 2130903135, 2130903136, 2130903137, 2130903138, 2130903250, 2130903251, 2130903252, 2130903253, 2130903254, 2130903255, 2130903300, 2130903301, 2130903302, 2130903303, 2130903304, 2130903305, 2130903311, 2130903312, 2130903313, 2130903314, 2130903315, 2130903316, 2130903317, 2130903363, 2130903364, 2130903365, 2130903366, 2130903370, 2130903371, 2130903372, 2130903373, 2130903511, 2130903512, 2130903513, 2130903514, 2130903515, 2130903517, 2130903518, 2130903519, 2130903534, 2130903535, 2130903536, 2130903564, 2130903567, 2130903592, 2130903593, 2130903594, 2130903595, 2130903596, 2130903614, 2130903615, 2130903616};
    /**
     * attrListC3 has three entries; its first id, 16842804, is also the first entry of attrListQ
     * and of attrListB1, so index 0 reaches that id in all three arrays.
     */
    public static final int[] attrListC3 = {16842804, 2130903306, 2130903307};
}
