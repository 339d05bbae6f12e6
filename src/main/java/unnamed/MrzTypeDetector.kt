package unnamed

import nl.galtatia.mrtd.model.MRZType
import nl.galtatia.ocr.engine.mrz.MachineReadableZone

object MrzTypeDetector {

    /**
     * Determines the MRZ type from the total number of characters and, for 72 and 88,
     * whether the first line starts with 'V'.
     */
    @JvmStatic
    fun detectMrzType(zone: MachineReadableZone): MRZType {
        // Total characters, e.g. 2 lines of 44 give 88 and 3 lines of 30 give 90.
        val length = zone.lineCount * zone.lineWidth
        return when (length) {
            30 -> MRZType.EDL
            // Visa zones share their sizes with TD2 and TD3, so the leading 'V' separates them.
            72 -> if (zone.lines[0][0] == 'V') {
                MRZType.MRV_B
            } else {
                MRZType.TD2
            }
            88 -> if (zone.lines[0][0] == 'V') {
                MRZType.MRV_A
            } else {
                MRZType.TD3
            }
            90 -> MRZType.TD1
            else -> MRZType.CUSTOM
        }
    }

}
