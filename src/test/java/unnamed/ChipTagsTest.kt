package unnamed

import nl.galtatia.mrtd.model.DocumentType
import org.jmrtd.PassportService
import org.junit.Assert.assertEquals
import org.junit.Test

/** Which data groups a read asks for: the allowed files, the groups of the access control and of terminal authentication. */
class ChipTagsTest {

    @Test
    fun allowedFilesLimitTheGroupsRead() {
        val filtered = UserChallengeVerifierCompanion.filterTagsByCode(DocumentType.ICAO_MRTD, listOf(1, 3, 14),
            listOf(PassportService.EF_DG1, PassportService.EF_DG3))

        assertEquals(listOf(1, 3), filtered)
        assertEquals(listOf(1), UserChallengeVerifierCompanion.getDefaultTags(DocumentType.ICAO_MRTD, filtered))
        assertEquals(listOf(3), UserChallengeVerifierCompanion.getAllTagsFor(DocumentType.ICAO_MRTD, filtered))
        // A driving licence's files are numbered as its data groups.
        assertEquals(listOf(5), UserChallengeVerifierCompanion.filterTagsByCode(DocumentType.EU_EDL, listOf(1, 5), listOf(5.toShort())))
    }

    @Test
    fun aDrivingLicencesComListsItsGroupsInItsOwnOrder() {
        // EF.COM (60): the LDS version (5F01) and the tag list (5C) of DG14 (6E) and DG1 (61).
        val com = byteArrayOf(0x60, 0x0B, 0x5F, 0x01, 0x04, 0x30, 0x31, 0x30, 0x30, 0x5C, 0x02, 0x6E, 0x61)
        val file = UserChallengeVerifierCompanion.parseComFile(DocumentType.EU_EDL, com, ReadEvents())

        assertEquals(listOf(14, 1), UserChallengeVerifierCompanion.getTagList(DocumentType.EU_EDL, file.payload))
    }
}
