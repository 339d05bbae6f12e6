/*
 * Marker interface adding no members to those of LiteMessageOrBuilder.
 */
package unnamed;

public interface MessageMarkerW extends LiteMessageOrBuilder {
}
