/*
 * Accepts zones of exactly two rows of 36 characters whose first character is in
 * Td2DocumentCodes.LETTERS and wraps them in TD2Data; create re-runs canCreate and rejects
 * anything it refuses.
 */
package nl.galtatia.ocr.engine.mrz.icao

import nl.galtatia.ocr.engine.mrz.MRZDataFactory
import nl.galtatia.ocr.engine.mrz.MachineReadableZone
import unnamed.MrzDataFactoryMessages
import unnamed.Td2DocumentCodes

class TD2DataFactory : MRZDataFactory<TD2Data> {
    override fun canCreate(machineReadableZone: MachineReadableZone): Boolean {
        // The && chain reads the first character only after the row count and the width have
        // matched.
        return (machineReadableZone.lineCount == 2 && machineReadableZone.lineWidth == 36
                && hasSupportedDocumentCode(machineReadableZone.lines[0][0]))
    }

    override fun create(machineReadableZone: MachineReadableZone): TD2Data {
        // require throws IllegalArgumentException for a zone that canCreate rejects.
        require(canCreate(machineReadableZone)) { MrzDataFactoryMessages.ERROR_MESSAGE }
        return TD2Data(machineReadableZone)
    }

    private fun hasSupportedDocumentCode(item: Char): Boolean {
        return Td2DocumentCodes.LETTERS.contains(item)
    }
}
