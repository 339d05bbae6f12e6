package ee.talrolor.smartid.inter;

/**
 * Device properties as the service properties give them to the app.
 */
public interface UIDeviceProperties extends DeviceProperties {
}
