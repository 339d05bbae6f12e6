/*
 * Marker interface that declares nothing beyond what LiteMessageOrBuilder already requires.
 */
package unnamed;

public interface MessageMarkerO extends LiteMessageOrBuilder {
}
