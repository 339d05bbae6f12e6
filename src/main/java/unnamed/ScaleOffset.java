/*
 * Declares scale and offset values, both as constants and as values computed for a given Present.
 */
package unnamed;

public interface ScaleOffset {
    float offset();

    float scaleFor(Present present);

    float scale();

    float offsetFor(Present present);
}
