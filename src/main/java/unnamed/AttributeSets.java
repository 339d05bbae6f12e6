/*
 * Thirty int arrays and 228 int fields, all public and static and set when the class is first
 * initialized, make up a table with no methods. Each array lists distinct values in strictly
 * increasing order, and where an array mixes values near 16.8 million with values near 2.13
 * billion, the smaller group always comes first. The int fields hold small numbers from 0 to 126,
 * and every one of them fits inside the index range of at least one array. No field here refers to
 * another, so which field goes with which array is decided entirely by the code that reads them.
 */
package unnamed;

/**
 * Holds only static data in the nested class Styleable; nothing here runs logic, so every rule below
 * depends on how other code reads these fields.
 */
public final class AttributeSets {

    /**
     * Fields are declared in string order of their names, so attrSet10 follows attrSet1 and
     * attrId100 follows attrId1, and a field's neighbours in the file are not its numeric
     * neighbours. Each initializer is a constant or an array literal and none reads another field,
     * so the order in which Java runs them does not change any value. None of the fields is final,
     * so an assignment anywhere, or a write into an array element, changes what every later reader
     * sees.
     */
    public static final class Styleable {

        /**
         * 29 entries, so positions run 0 to 28, and attrId174 and attrId226 both hold 28, the last
         * of them. A value of 29, as in attrId175, would throw ArrayIndexOutOfBoundsException
         * here, but it is the last index of the 30-entry attrSet27. Some values recur in other
         * arrays at other positions: 2130969538 sits at index 22 here, at 4 in attrSet24 and at 17
         * in attrSet27, so a position that fits one array does not carry over to another.
         */
        public static int[] attrSet1 = new int[] {2130968655, 2130968663, 2130968664, 2130968902, 2130968903, 2130968904, 2130968905, 2130968906, 2130968907, 2130968946, 2130968973, 2130968974, 2130969009, 2130969158, 2130969166, 2130969172, 2130969173, 2130969180, 2130969201, 2130969226, 2130969351, 2130969480, 2130969538, 2130969562, 2130969563, 2130969727, 2130969731, 2130969871, 2130969885};
        /**
         * 22 entries, indices 0 to 21; its first value, 16842804, also opens attrSet23 and
         * attrSet9, and 2130969118, 2130969128, 2130969781 and 2130969836 here are also the last
         * four entries of attrSet26.
         */
        public static int[] attrSet10 = new int[] {16842804, 2130968649, 2130968650, 2130968651, 2130968652, 2130968653, 2130968988, 2130968989, 2130968990, 2130968991, 2130968993, 2130968994, 2130968995, 2130968996, 2130969016, 2130969082, 2130969118, 2130969128, 2130969253, 2130969333, 2130969781, 2130969836};
        /**
         * The longest array, with 127 entries at indices 0 to 126, and the only one with positions
         * above 29. That makes it the only fit for attrId67 (86), attrId26 (120) and attrId38
         * (126, its last index); the next longest, attrSet27, stops at index 29.
         */
        public static int[] attrSet11 = new int[] {16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968615, 2130968622, 2130968623, 2130968624, 2130968625, 2130968647, 2130968702, 2130968722, 2130968723, 2130968724, 2130968725, 2130968726, 2130968735, 2130968736, 2130968763, 2130968774, 2130968830, 2130968831, 2130968832, 2130968834, 2130968835, 2130968836, 2130968837, 2130968862, 2130968864, 2130968886, 2130968917, 2130968964, 2130968969, 2130968970, 2130968976, 2130968981, 2130969000, 2130969001, 2130969005, 2130969006, 2130969008, 2130969172, 2130969194, 2130969336, 2130969337, 2130969338, 2130969339, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969511, 2130969512, 2130969513, 2130969537, 2130969539, 2130969570, 2130969572, 2130969573, 2130969574, 2130969617, 2130969622, 2130969624, 2130969625, 2130969674, 2130969675, 2130969743, 2130969804, 2130969806, 2130969807, 2130969808, 2130969810, 2130969811, 2130969812, 2130969813, 2130969824, 2130969825, 2130969888, 2130969889, 2130969891, 2130969892, 2130969932, 2130969947, 2130969948, 2130969949, 2130969950, 2130969951, 2130969952, 2130969953, 2130969954, 2130969955, 2130969956};
        /**
         * One entry, so only index 0 is in range; the same holds for attrSet2 and attrSet3.
         */
        public static int[] attrSet12 = new int[] {2130968629};
        public static int[] attrSet13 = new int[] {16843016, 2130968760, 2130968761, 2130968762};
        public static int[] attrSet14 = new int[] {16843015, 2130968727, 2130968737, 2130968738};
        public static int[] attrSet15 = new int[] {2130968643, 2130968644, 2130968682, 2130968829, 2130968992, 2130969135, 2130969673, 2130969847};
        public static int[] attrSet16 = new int[] {16842927, 16842948, 16843046, 16843047, 16843048, 2130968974, 2130968979, 2130969413, 2130969647};
        public static int[] attrSet17 = new int[] {16843436, 16843437};
        public static int[] attrSet18 = new int[] {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        /**
         * 23 entries: thirteen values near 16.8 million at indices 0 to 12, then ten larger ones
         * at indices 13 to 22.
         */
        public static int[] attrSet19 = new int[] {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968631, 2130968901, 2130969187, 2130969188, 2130969488, 2130969644, 2130969894};
        public static int[] attrSet2 = new int[] {16842931};
        public static int[] attrSet20 = new int[] {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969555, 2130969721};
        public static int[] attrSet21 = new int[] {16843126, 16843465, 2130969500};
        public static int[] attrSet22 = new int[] {2130969503, 2130969509};
        /**
         * 27 entries, indices 0 to 26; attrId118, attrId170 and attrId221 hold 26, the highest
         * position this array accepts.
         */
        public static int[] attrSet23 = new int[] {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968635, 2130968636, 2130968648, 2130968810, 2130968891, 2130968956, 2130969138, 2130969157, 2130969165, 2130969189, 2130969255, 2130969567, 2130969568, 2130969614, 2130969615, 2130969616, 2130969726, 2130969735, 2130969925, 2130969938};
        public static int[] attrSet24 = new int[] {16842930, 16843126, 16843131, 16843362, 2130969538};
        public static int[] attrSet25 = new int[] {16843044, 16843045, 16843074, 2130969653, 2130969687, 2130969739, 2130969740, 2130969744, 2130969856, 2130969857, 2130969858, 2130969900, 2130969910, 2130969911};
        public static int[] attrSet26 = new int[] {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969118, 2130969128, 2130969781, 2130969836};
        /**
         * 30 entries, indices 0 to 29, the second longest array. Its first value, 16842927, also
         * opens attrSet16, and its indices 5 to 10 repeat the values at indices 3 to 8 of
         * attrSet1.
         */
        public static int[] attrSet27 = new int[] {16842927, 16843072, 2130968728, 2130968818, 2130968819, 2130968902, 2130968903, 2130968904, 2130968905, 2130968906, 2130968907, 2130969351, 2130969353, 2130969406, 2130969414, 2130969477, 2130969478, 2130969538, 2130969727, 2130969729, 2130969730, 2130969871, 2130969875, 2130969876, 2130969877, 2130969878, 2130969879, 2130969880, 2130969882, 2130969883};
        public static int[] attrSet28 = new int[] {16842752, 16842970, 2130969505, 2130969508, 2130969846};
        public static int[] attrSet29 = new int[] {16842964, 2130968665, 2130968666};
        public static int[] attrSet3 = new int[] {16843071};
        public static int[] attrSet30 = new int[] {16842960, 16842994, 16842995};
        /**
         * Six entries whose first two values also open attrSet1 at the same positions 0 and 1. The
         * value at index 2 does not occur in attrSet1, and the last three do but at indices 13, 27
         * and 28.
         */
        public static int[] attrSet4 = new int[] {2130968655, 2130968663, 2130968817, 2130969158, 2130969731, 2130969885};
        public static int[] attrSet5 = new int[] {2130969043, 2130969207};
        public static int[] attrSet6 = new int[] {16842994, 2130968730, 2130968733, 2130969340, 2130969341, 2130969476, 2130969654, 2130969663};
        public static int[] attrSet7 = new int[] {16843033, 2130969693, 2130969868, 2130969869};
        public static int[] attrSet8 = new int[] {16843074, 2130969862, 2130969863, 2130969864};
        /**
         * Seven entries, all from the smaller of the two value ranges, as in attrSet17, attrSet18
         * and attrSet30.
         */
        public static int[] attrSet9 = new int[] {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        /**
         * Used as a position into one of the arrays above, an attrId value must be below that
         * array's length, for example below 1 for the one-entry attrSet12. Many fields share a
         * value (attrId1 and attrId8 both hold 2), so a value alone does not identify its field.
         */
        public static int attrId1 = 2;
        public static int attrId10 = 5;
        public static int attrId100 = 7;
        public static int attrId101 = 6;
        public static int attrId102 = 3;
        public static int attrId103 = 2;
        public static int attrId104 = 4;
        public static int attrId105 = 5;
        public static int attrId106 = 0;
        public static int attrId107 = 6;
        public static int attrId108 = 1;
        public static int attrId109 = 1;
        public static int attrId11 = 4;
        public static int attrId110 = 7;
        public static int attrId111 = 8;
        public static int attrId112 = 0;
        public static int attrId113 = 1;
        public static int attrId114 = 5;
        public static int attrId115 = 0;
        public static int attrId116 = 3;
        /**
         * 24 is in range only for the four arrays with at least 25 entries: attrSet1, attrSet11,
         * attrSet23 and attrSet27.
         */
        public static int attrId117 = 24;
        public static int attrId118 = 26;
        public static int attrId119 = 21;
        public static int attrId12 = 6;
        public static int attrId120 = 2;
        public static int attrId121 = 0;
        public static int attrId122 = 3;
        public static int attrId123 = 1;
        public static int attrId124 = 2;
        public static int attrId125 = 0;
        public static int attrId126 = 4;
        public static int attrId127 = 1;
        public static int attrId128 = 3;
        public static int attrId129 = 7;
        public static int attrId13 = 1;
        public static int attrId130 = 5;
        public static int attrId131 = 6;
        public static int attrId132 = 4;
        public static int attrId133 = 11;
        public static int attrId134 = 9;
        public static int attrId135 = 10;
        public static int attrId136 = 8;
        public static int attrId137 = 12;
        public static int attrId138 = 11;
        public static int attrId139 = 10;
        public static int attrId14 = 7;
        public static int attrId140 = 1;
        public static int attrId141 = 7;
        public static int attrId142 = 5;
        public static int attrId143 = 0;
        public static int attrId144 = 8;
        public static int attrId145 = 2;
        public static int attrId146 = 6;
        public static int attrId147 = 1;
        public static int attrId148 = 0;
        public static int attrId149 = 1;
        public static int attrId15 = 2;
        public static int attrId150 = 5;
        public static int attrId151 = 2;
        public static int attrId152 = 10;
        public static int attrId153 = 11;
        public static int attrId154 = 12;
        public static int attrId155 = 17;
        public static int attrId156 = 16;
        public static int attrId157 = 19;
        public static int attrId158 = 18;
        public static int attrId159 = 13;
        public static int attrId16 = 3;
        public static int attrId160 = 20;
        public static int attrId161 = 23;
        public static int attrId162 = 0;
        public static int attrId163 = 13;
        public static int attrId164 = 22;
        public static int attrId165 = 19;
        public static int attrId166 = 18;
        public static int attrId167 = 21;
        public static int attrId168 = 20;
        public static int attrId169 = 24;
        public static int attrId17 = 0;
        public static int attrId170 = 26;
        public static int attrId171 = 27;
        public static int attrId172 = 25;
        public static int attrId173 = 23;
        public static int attrId174 = 28;
        /**
         * No attrId field holds a value from 30 to 85; 29 here is in range only for attrSet11 and
         * the 30-entry attrSet27.
         */
        public static int attrId175 = 29;
        public static int attrId176 = 0;
        public static int attrId177 = 2;
        public static int attrId178 = 2;
        public static int attrId179 = 1;
        public static int attrId18 = 1;
        public static int attrId180 = 0;
        public static int attrId181 = 0;
        public static int attrId182 = 1;
        public static int attrId183 = 4;
        public static int attrId184 = 13;
        public static int attrId185 = 3;
        public static int attrId186 = 1;
        public static int attrId187 = 13;
        public static int attrId188 = 2;
        public static int attrId189 = 12;
        public static int attrId19 = 3;
        public static int attrId190 = 0;
        public static int attrId191 = 15;
        public static int attrId192 = 2;
        public static int attrId193 = 0;
        public static int attrId194 = 14;
        public static int attrId195 = 6;
        public static int attrId196 = 3;
        public static int attrId197 = 5;
        public static int attrId198 = 4;
        public static int attrId199 = 7;
        public static int attrId2 = 4;
        public static int attrId20 = 2;
        public static int attrId200 = 12;
        public static int attrId201 = 11;
        public static int attrId202 = 8;
        public static int attrId203 = 9;
        public static int attrId204 = 10;
        public static int attrId205 = 17;
        public static int attrId206 = 15;
        public static int attrId207 = 16;
        public static int attrId208 = 14;
        public static int attrId209 = 1;
        public static int attrId21 = 6;
        public static int attrId210 = 2;
        public static int attrId211 = 9;
        public static int attrId212 = 10;
        public static int attrId213 = 7;
        public static int attrId214 = 3;
        public static int attrId215 = 17;
        public static int attrId216 = 13;
        public static int attrId217 = 12;
        public static int attrId218 = 15;
        public static int attrId219 = 14;
        public static int attrId22 = 4;
        public static int attrId220 = 20;
        public static int attrId221 = 26;
        public static int attrId222 = 25;
        public static int attrId223 = 22;
        public static int attrId224 = 27;
        public static int attrId225 = 0;
        public static int attrId226 = 28;
        public static int attrId227 = 0;
        public static int attrId228 = 5;
        public static int attrId23 = 0;
        public static int attrId24 = 1;
        public static int attrId25 = 19;
        /**
         * attrId26 to attrId35 and attrId38 hold values from 116 to 126, beyond index 29, so among
         * these arrays only the 127-entry attrSet11 has positions for them.
         */
        public static int attrId26 = 120;
        public static int attrId27 = 116;
        public static int attrId28 = 119;
        public static int attrId29 = 118;
        public static int attrId3 = 3;
        public static int attrId30 = 117;
        public static int attrId31 = 121;
        public static int attrId32 = 125;
        public static int attrId33 = 124;
        public static int attrId34 = 123;
        public static int attrId35 = 122;
        public static int attrId36 = 0;
        public static int attrId37 = 0;
        public static int attrId38 = 126;
        public static int attrId39 = 3;
        public static int attrId4 = 0;
        public static int attrId40 = 0;
        public static int attrId41 = 1;
        public static int attrId42 = 2;
        public static int attrId43 = 1;
        public static int attrId44 = 0;
        public static int attrId45 = 3;
        public static int attrId46 = 3;
        public static int attrId47 = 2;
        public static int attrId48 = 1;
        public static int attrId49 = 5;
        public static int attrId5 = 1;
        public static int attrId50 = 1;
        public static int attrId51 = 0;
        public static int attrId52 = 3;
        public static int attrId53 = 4;
        public static int attrId54 = 5;
        public static int attrId55 = 6;
        public static int attrId56 = 2;
        public static int attrId57 = 10;
        public static int attrId58 = 8;
        public static int attrId59 = 7;
        public static int attrId6 = 1;
        public static int attrId60 = 9;
        public static int attrId61 = 11;
        public static int attrId62 = 14;
        public static int attrId63 = 12;
        public static int attrId64 = 15;
        public static int attrId65 = 13;
        public static int attrId66 = 18;
        /**
         * 86 lies beyond every array except the 127-entry attrSet11.
         */
        public static int attrId67 = 86;
        public static int attrId68 = 0;
        public static int attrId69 = 14;
        public static int attrId7 = 0;
        public static int attrId70 = 4;
        public static int attrId71 = 13;
        public static int attrId72 = 2;
        public static int attrId73 = 16;
        public static int attrId74 = 11;
        public static int attrId75 = 15;
        public static int attrId76 = 3;
        public static int attrId77 = 9;
        public static int attrId78 = 5;
        public static int attrId79 = 0;
        public static int attrId8 = 2;
        public static int attrId80 = 10;
        public static int attrId81 = 1;
        public static int attrId82 = 2;
        public static int attrId83 = 4;
        public static int attrId84 = 12;
        public static int attrId85 = 6;
        public static int attrId86 = 7;
        public static int attrId87 = 8;
        public static int attrId88 = 19;
        public static int attrId89 = 18;
        public static int attrId9 = 3;
        public static int attrId90 = 17;
        public static int attrId91 = 21;
        public static int attrId92 = 20;
        public static int attrId93 = 22;
        public static int attrId94 = 2;
        public static int attrId95 = 3;
        public static int attrId96 = 5;
        public static int attrId97 = 1;
        public static int attrId98 = 2;
        public static int attrId99 = 4;

        /**
         * Instances hold no state because every field is static, and the empty body neither copies
         * nor resets the table.
         */
        public Styleable() {
        }
    }
}
