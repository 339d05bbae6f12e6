package nl.galtatia.ocr.engine.mrz.vehicle;

import nl.galtatia.ocr.engine.mrz.MRZData;
import nl.galtatia.ocr.engine.mrz.MachineReadableZone;

/**
 * The data of the machine readable zone of a vehicle document; subclasses name the fields of one issuer's layout.
 */
public abstract class VehicleData extends MRZData {

    public VehicleData(MachineReadableZone machineReadableZone, boolean enableAssumptions) {
        super(machineReadableZone, enableAssumptions);
    }
}
