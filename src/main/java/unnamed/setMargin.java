/*
 * Stores the completer that resolve receives into the completer field of the wrapped setType, then
 * returns a fixed description string.
 */
package unnamed;

public final class setMargin implements omitEmptyStrings.write {
    public final setType setType;

    @Override
    public final Object resolve(omitEmptyStrings.INotificationSideChannel iNotificationSideChannel) {
        this.setType.completer = iNotificationSideChannel;
        return "RequestCompleteFuture";
    }

    public setMargin(setType setType2) {
        this.setType = setType2;
    }
}
