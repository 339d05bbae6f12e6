/*
 * Holds one extension descriptor, created once at class load, that attaches an ExtensionPayload
 * message to ExtendedMessage.
 */
package unnamed;

public final class ProtoDescriptors {
    public final static MessageExtension DESCRIPTOR = MessageBase.newSingularExtension(
            ExtendedMessage.getDefaultInstance(), ExtensionPayload.getDefaultInstance(), null, 202056002,
            WireFieldKind.MESSAGE, false, ExtensionPayload.class);
}
