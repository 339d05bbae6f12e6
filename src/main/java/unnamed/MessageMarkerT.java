/*
 * Marker interface declaring nothing beyond what LiteMessageOrBuilder already requires.
 */
package unnamed;

public interface MessageMarkerT extends LiteMessageOrBuilder{
}
