package nl.galtatia.ocr.engine.mrz;

/**
 * Makes the data of one MRZ layout from a zone; {@link #canCreate} says whether the zone has that layout.
 */
public interface MRZDataFactory<T extends MRZData> {

    boolean canCreate(MachineReadableZone machineReadableZone);

    T create(MachineReadableZone machineReadableZone);

    /** Layouts without assumptions are made as by {@link #create(MachineReadableZone)}. */
    default T create(MachineReadableZone machineReadableZone, boolean enableAssumptions) {
        return create(machineReadableZone);
    }
}
