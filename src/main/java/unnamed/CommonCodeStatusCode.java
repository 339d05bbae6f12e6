/*
 * Integer encoding choices that the intEncoding member of CommonCodeResolution reads.
 */
package unnamed;

public enum CommonCodeStatusCode {
    DEFAULT,
    SIGNED,
    FIXED
}
