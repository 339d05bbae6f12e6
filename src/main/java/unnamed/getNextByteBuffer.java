/*
 * Declares operations on a map-valued field passed around as a plain Object: creating it, testing
 * and making it immutable, merging two of them, sizing one under a field number, and exposing its
 * map data or metadata.
 */
package unnamed;

import java.util.Map;

interface getNextByteBuffer {
    Object mergeFrom(Object target, Object source);

    boolean isImmutable(Object mapField);

    Object newMapField();

    Object toImmutable(Object mapField);

    int getSerializedSize(int fieldNumber, Object mapField, Object defaultEntry);

    readRawBytesTo.INotificationSideChannel<?, ?> forMapMetadata(Object defaultEntry);

    Map<?, ?> forMutableMapData(Object mapField);

    Map<?, ?> forMapData(Object mapField);
}
