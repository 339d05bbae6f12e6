/*
 * Holds a table of twelve integer identifiers and named positions into it: the index fields cover
 * the values 0 through 11, one per table slot. Every field is public, static and not final, so any
 * code can reassign it.
 */
package unnamed;

public final class AttributeIndexes {

    public static final class Indexes {
        public static int index1 = 1;
        public static int index3 = 3;
        public static int index2 = 2;
        public static int indexUnset = 0;

        public static int index6 = 6;
        public static int index5 = 5;

        public static int index8 = 8;
        public static int index7 = 7;
        public static int index4 = 4;
        public static int index11 = 11;

        public static int index9 = 9;
        public static int index10 = 10;

        /**
         * Read by position through the index fields; reordering entries changes what each index
         * field selects.
         */
        public static int[] attrIds = {
        16842948,
        16842987,
        16842993,
        2130969074,
        2130969075,
        2130969076,
        2130969077,
        2130969078,
        2130969258,
        2130969587,
        2130969672,
        2130969694};
    }
}
