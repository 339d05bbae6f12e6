/*
 * Accepts a zone for TD3Data only when it has exactly two lines, a width of 44 and a first line
 * starting with "P". create repeats that test and throws IllegalArgumentException rather than
 * build from a zone that fails it.
 */
package nl.galtatia.ocr.engine.mrz.icao

import nl.galtatia.ocr.engine.mrz.MRZDataFactory
import nl.galtatia.ocr.engine.mrz.MachineReadableZone

import unnamed.MrzDataFactoryMessages

class TD3DataFactory : MRZDataFactory<TD3Data> {
    override fun canCreate(machineReadableZone: MachineReadableZone): Boolean {
        if (machineReadableZone.getLineCount() != 2 ||
                machineReadableZone.getLineWidth() != 44 ||
                !machineReadableZone.getLines().get(0).startsWith("P")
        ) {
            return false
        }
        return true
    }

    override fun create(machineReadableZone: MachineReadableZone): TD3Data {
        if (!canCreate(machineReadableZone)) {
            throw IllegalArgumentException(MrzDataFactoryMessages.ERROR_MESSAGE)
        } else {
            return TD3Data(machineReadableZone)
        }
    }
}
