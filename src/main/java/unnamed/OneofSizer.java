/*
 * Reports a size for an object by reading the remaining available count of a ReadableBuffer.
 */
package unnamed;

public final class OneofSizer implements setStringValueBytes {

    @Override
    public final int sizeOf(Object o) {
        return ((ReadableBuffer) o).available();
    }
}
