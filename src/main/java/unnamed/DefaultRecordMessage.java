/*
 * Starts from the shared RecordMessage default instance by passing it to the onMessage superclass.
 */
package unnamed;

public final class DefaultRecordMessage extends onMessage {
    DefaultRecordMessage(byte b) {
        super(RecordMessage.DEFAULT_INSTANCE);
    }
}
