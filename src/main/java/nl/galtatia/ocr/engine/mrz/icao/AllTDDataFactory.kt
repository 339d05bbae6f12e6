/*
 * Builds one TDData result from five format-specific factories behind a single MRZDataFactory.
 * canCreate accepts a zone when any of the five delegates accepts it. create asks them in a fixed
 * order (TD1, TD2, TD3, MRV-A, MRV-B) and hands the zone to the first that says yes.
 */
package nl.galtatia.ocr.engine.mrz.icao

import nl.galtatia.ocr.engine.mrz.MRZDataFactory
import nl.galtatia.ocr.engine.mrz.MachineReadableZone

import unnamed.MrzDataFactoryMessages

/**
 * Factory class for TD1, TD2, TD3, MRV-A and MRV-B MRZ data
 */
class AllTDDataFactory : MRZDataFactory<TDData> {
    private val td1DataFactory = TD1DataFactory()
    private val td2DataFactory = TD2DataFactory()
    private val td3DataFactory = TD3DataFactory()
    private val mrvaDataFactory = MRVADataFactory()
    private val mrvbDataFactory = MRVBDataFactory()

    override fun canCreate(machineReadableZone: MachineReadableZone): Boolean {
        return td1DataFactory.canCreate(machineReadableZone) ||
                td2DataFactory.canCreate(machineReadableZone) ||
                td3DataFactory.canCreate(machineReadableZone) ||
                mrvaDataFactory.canCreate(machineReadableZone) ||
                mrvbDataFactory.canCreate(machineReadableZone)
    }

    override fun create(machineReadableZone: MachineReadableZone): TDData {
        require(canCreate(machineReadableZone)) { MrzDataFactoryMessages.ERROR_MESSAGE }
        // The first accepting delegate wins, so if two factories ever accept the same zone, the
        // earlier branch decides the result type. Reordering these branches can change the output.
        return if (td1DataFactory.canCreate(machineReadableZone)) {
            td1DataFactory.create(machineReadableZone)
        } else if (td2DataFactory.canCreate(machineReadableZone)) {
            td2DataFactory.create(machineReadableZone)
        } else if (td3DataFactory.canCreate(machineReadableZone)) {
            td3DataFactory.create(machineReadableZone)
        } else if (mrvaDataFactory.canCreate(machineReadableZone)) {
            mrvaDataFactory.create(machineReadableZone)
        } else {
            mrvbDataFactory.create(machineReadableZone)
        }
    }
}
