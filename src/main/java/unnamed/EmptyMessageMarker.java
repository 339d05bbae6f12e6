/*
 * Marker interface that adds no members to ProtoMessageOrBuilder.
 */
package unnamed;

public interface EmptyMessageMarker extends ProtoMessageOrBuilder {
}
