/*
 * Builder whose base message is DefaultMessage's shared default instance.
 */
package unnamed;

public final class DefaultBuilder extends ProtoBuilder {
    DefaultBuilder(byte b) {
        this();
    }

    private DefaultBuilder() {
        super(DefaultMessage.DEFAULT_INSTANCE);
    }
}
