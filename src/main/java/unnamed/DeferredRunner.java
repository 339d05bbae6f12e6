/*
 * Runnable that reads the host's presenter when run and calls updateCheckedState only when that
 * presenter is a TimePickerInputHandler.
 */
package unnamed;

public final class DeferredRunner implements Runnable {
    private TimePickerHost task;

    @Override
    public final void run() {
        TimePickerHost host = this.task;
        // The presenter is read at run time, so a presenter swapped on the host after construction
        // is still seen.
        TimePickerPresenter presenter = host.presenter;
        if (presenter instanceof TimePickerInputHandler) {
            ((TimePickerInputHandler) presenter).updateCheckedState();
        }
    }

    public DeferredRunner(TimePickerHost host) {
        this.task = host;
    }
}
