/*
 * Builder whose base message is AccessLevelMessage's shared default instance, reached through the
 * byte constructor.
 */
package unnamed;

public final class KeylineStateFactory extends ProtoBuilder {
    KeylineStateFactory(byte b) {
        this();
    }

    private KeylineStateFactory() {
        super(AccessLevelMessage.DEFAULT_INSTANCE);
    }
}
