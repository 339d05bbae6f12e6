/*
 * Empty marker interface: implementers are recognized by their type alone.
 */
package unnamed;

public interface BufferMarker {
}
