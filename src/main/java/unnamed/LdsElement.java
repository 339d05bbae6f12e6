package unnamed;

/**
 * Base of the driving-licence LDS classes (DrivingLicenseFile, LdsLogger); no line calls a member
 * of it.
 */
public abstract class LdsElement {
}
