/*
 * Builder whose base message is AdMessage's shared default instance.
 */
package unnamed;

public final class AdBuilder extends ProtoBuilder {
    AdBuilder(byte b) {
        this();
    }

    private AdBuilder() {
        super(AdMessage.DEFAULT_INSTANCE);
    }
}
