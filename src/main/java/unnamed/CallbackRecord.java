/*
 * Public mutable holder for a timestamp, three nullable Integer codes and a ListenerTag.
 */
package unnamed;

public final class CallbackRecord {
    public long timestamp;
    public Integer requestCode;
    public Integer resultCode;
    public Integer flags;
    public ListenerTag listenerTag;

}
