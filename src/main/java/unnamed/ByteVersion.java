/*
 * Holds four byte fields and formats the first two of them as a version string.
 */
package unnamed;

public final class ByteVersion {
    private byte major;
    private byte minor;
    private byte revision;
    private byte build;

    public ByteVersion(byte b, byte b2, byte b3, byte b4) {
        this.major = b;
        this.minor = b2;
        this.revision = b3;
        this.build = b4;
    }

    @Override
    public final String toString() {
        // Each byte is widened to int, so bytes 3 and 1 give "Version 3.1", and a stored 0xFF
        // prints as -1.
        return "Version " + ((int) this.major) + "." + ((int) this.minor);
    }
}
