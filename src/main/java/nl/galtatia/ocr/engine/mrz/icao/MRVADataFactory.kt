package nl.galtatia.ocr.engine.mrz.icao

import nl.galtatia.ocr.engine.mrz.MRZDataFactory
import nl.galtatia.ocr.engine.mrz.MachineReadableZone

import unnamed.MrzDataFactoryMessages

class MRVADataFactory : MRZDataFactory<MRVAData> {
    override fun canCreate(machineReadableZone: MachineReadableZone): Boolean {
        return machineReadableZone.lineCount == 2
                && machineReadableZone.lineWidth == 44
                && machineReadableZone.lines.get(0).startsWith("V")
    }

    override fun create(machineReadableZone: MachineReadableZone): MRVAData {
        // Checking again here stops create from wrapping a zone of another shape when it is called
        // without canCreate first.
        require(canCreate(machineReadableZone)) { MrzDataFactoryMessages.ERROR_MESSAGE }
        return MRVAData(machineReadableZone)
    }
}
