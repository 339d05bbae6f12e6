/*
 * Maps a fixed set of data groups to their two-byte file identifiers and back. Each fid is 0x0100
 * plus the group number, so DG10 is 0x010A.
 */
package nl.galtatia.mrtd.model

enum class DGsEnum(val fid: Short) {
    DG1(0x0101.toShort()),
    DG2(0x0102.toShort()),
    DG5(0x0105.toShort()),
    DG6(0x0106.toShort()),
    DG7(0x0107.toShort()),
    DG8(0x0108.toShort()),
    DG9(0x0109.toShort()),
    DG10(0x010A.toShort()),
    DG11(0x010B.toShort()),
    DG12(0x010C.toShort()),
    DG13(0x010D.toShort()),
    DG16(0x0110.toShort()),
    ;

    companion object {
        /**
         * A null input gives null, and because the results are sets, duplicates collapse.
         */
        @JvmStatic
        fun convertToIdSet(dgsFilter: Set<DGsEnum>?) = dgsFilter?.map { it.fid }?.toSet()
        @JvmStatic
        fun convertToStringSet(dgsFilter: Set<DGsEnum>?) = dgsFilter?.map { it.name }?.toSet()

        @JvmStatic
        fun hasFid(fid: Short) = DG_ENUMS.containsKey(fid)
        /**
         * Returns null for any fid not listed, such as 0x0103.
         */
        @JvmStatic
        fun fromFid(fid: Short) = DG_ENUMS[fid]

        /**
         * Built once from entries, and since every fid is distinct, associateBy drops no constant.
         */
        private val DG_ENUMS = entries.associateBy(DGsEnum::fid)
    }
}
