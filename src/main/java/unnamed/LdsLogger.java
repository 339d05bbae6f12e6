package unnamed;

public final class LdsLogger extends LdsElement {
    // Sets up the module logger when the class is loaded.
    static {
        // The returned logger is discarded; only the lookup happens here.
        java.util.logging.Logger.getLogger("nl.galtatia.euedl.lds");
    }
}
