package nl.galtatia.ocr.engine.mrz

import nl.galtatia.ocr.engine.mrz.cnis.CNISData
import nl.galtatia.ocr.engine.mrz.edl.EDLData
import nl.galtatia.ocr.engine.mrz.edl.EDLFraData
import nl.galtatia.ocr.engine.mrz.icao.AllTDDataFactory
import nl.galtatia.ocr.engine.mrz.vehicle.VehicleFraDataFactory
import unnamed.MrzDataFactoryMessages

/**
 * Factory for every layout that is read: the French identity card (CNIS) and the French vehicle document,
 * the ICAO layouts (TD1, TD2, TD3, MRV-A, MRV-B) and the driving licence line (French or other).
 */
class AllDataFactory : MRZDataFactory<MRZData> {
    private val allTDDataFactory = AllTDDataFactory()
    private val vehicleFraDataFactory = VehicleFraDataFactory()

    override fun canCreate(machineReadableZone: MachineReadableZone): Boolean {
        return isCNIS(machineReadableZone) || isEDL(machineReadableZone) ||
                vehicleFraDataFactory.canCreate(machineReadableZone) ||
                allTDDataFactory.canCreate(machineReadableZone)
    }

    /**
     * A CNIS zone also has the size of a TD2 zone, so it is tried before the ICAO layouts.
     */
    override fun create(machineReadableZone: MachineReadableZone): MRZData {
        require(canCreate(machineReadableZone)) { MrzDataFactoryMessages.ERROR_MESSAGE }
        return if (isCNIS(machineReadableZone)) {
            CNISData(machineReadableZone)
        } else if (isEDL(machineReadableZone)) {
            if (machineReadableZone.lines[0].startsWith("D1FRA")) {
                EDLFraData(machineReadableZone)
            } else {
                EDLData(machineReadableZone)
            }
        } else if (vehicleFraDataFactory.canCreate(machineReadableZone)) {
            vehicleFraDataFactory.create(machineReadableZone)
        } else {
            allTDDataFactory.create(machineReadableZone)
        }
    }

    private fun isCNIS(machineReadableZone: MachineReadableZone): Boolean {
        return machineReadableZone.lineCount == 2 && machineReadableZone.lineWidth == 36 &&
                machineReadableZone.lines[0].startsWith("IDFRA")
    }

    private fun isEDL(machineReadableZone: MachineReadableZone): Boolean {
        return machineReadableZone.lineCount == 1 && machineReadableZone.lineWidth == 30 &&
                machineReadableZone.lines[0].startsWith("D")
    }
}
