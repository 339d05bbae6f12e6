/*
 * Accepts a two-line zone 36 characters wide whose first line starts with "V", then wraps it in
 * MRVBData.
 */
package nl.galtatia.ocr.engine.mrz.icao

import nl.galtatia.ocr.engine.mrz.MRZDataFactory
import nl.galtatia.ocr.engine.mrz.MachineReadableZone

import unnamed.MrzDataFactoryMessages

class MRVBDataFactory : MRZDataFactory<MRVBData> {
    override fun canCreate(machineReadableZone: MachineReadableZone): Boolean {
        return machineReadableZone.lineCount == 2
                && machineReadableZone.lineWidth == 36
                && machineReadableZone.lines.get(0).startsWith("V")
    }

    override fun create(machineReadableZone: MachineReadableZone): MRVBData {
        // Both visa factories require "V", so width alone separates them. A 44-wide zone fails
        // here and goes to the type A factory instead.
        require(canCreate(machineReadableZone)) { MrzDataFactoryMessages.ERROR_MESSAGE }
        return MRVBData(machineReadableZone)
    }
}
