package nl.galtatia.ocr.engine.mrz.vehicle

import nl.galtatia.ocr.engine.mrz.MRZDataFactory
import nl.galtatia.ocr.engine.mrz.MachineReadableZone
import unnamed.MrzDataFactoryMessages

/**
 * Factory for creating [VehicleFraData].
 */
class VehicleFraDataFactory : MRZDataFactory<VehicleFraData> {

    override fun canCreate(machineReadableZone: MachineReadableZone): Boolean {
        var result = false
        if (machineReadableZone.lineCount == 2 && machineReadableZone.lineWidth == 44) {
            result = machineReadableZone.lines[0].startsWith("CRFRA")
        }
        return result
    }

    override fun create(
        machineReadableZone: MachineReadableZone,
        enableAssumptions: Boolean
    ): VehicleFraData {
        // create re-runs canCreate, so a caller that skips it gets an IllegalArgumentException
        // instead of an object.
        if (!canCreate(machineReadableZone)) throw IllegalArgumentException(MrzDataFactoryMessages.ERROR_MESSAGE)
        return VehicleFraData(machineReadableZone, enableAssumptions)
    }

    override fun create(machineReadableZone: MachineReadableZone): VehicleFraData {
        // The one-argument form turns assumptions off.
        return create(machineReadableZone, false)
    }
}
