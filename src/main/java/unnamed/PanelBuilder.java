/*
 * Builder whose base message is PanelMessage's shared default instance.
 */
package unnamed;

public final class PanelBuilder extends ProtoBuilder {
    PanelBuilder(byte b) {
        this();
    }

    private PanelBuilder() {
        super(PanelMessage.DEFAULT_INSTANCE);
    }
}
