/*
 * Abstract LdsElement base for the parsed data group classes, holding a public tag number.
 */
package unnamed;

import java.util.logging.Logger;

public abstract class DataGroupFile extends LdsElement {
    public int tagNumber;

    static {
        Logger.getLogger("nl.galtatia.euedl.lds");
    }
}
