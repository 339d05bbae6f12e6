/*
 * Accepts only zones of exactly three rows of 30 characters and wraps them in TD1Data; the
 * document code is not inspected, so shape is the only test.
 */
package nl.galtatia.ocr.engine.mrz.icao

import nl.galtatia.ocr.engine.mrz.MRZDataFactory
import nl.galtatia.ocr.engine.mrz.MachineReadableZone
import unnamed.MrzDataFactoryMessages

class TD1DataFactory : MRZDataFactory<TD1Data> {
    override fun canCreate(machineReadableZone: MachineReadableZone): Boolean {
        return machineReadableZone.lineCount == 3 && machineReadableZone.lineWidth == 30
    }

    override fun create(machineReadableZone: MachineReadableZone): TD1Data {
        // require throws IllegalArgumentException for a zone that canCreate rejects.
        require(canCreate(machineReadableZone)) { MrzDataFactoryMessages.ERROR_MESSAGE }
        return TD1Data(machineReadableZone)
    }
}
