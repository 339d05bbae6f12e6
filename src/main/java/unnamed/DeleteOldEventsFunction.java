package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * An {@link EventStore.DatabaseFunction} that deletes all events older than the cutoff,
 * first handing the per-transport counts of those events to an {@link EventCountsHandler}.
 */
public final class DeleteOldEventsFunction implements EventStore.DatabaseFunction {
    private long  cutoff;
    private EventStore callback;

    public DeleteOldEventsFunction(EventStore callback, final long cutoff) {
        this.callback = callback;
        this.cutoff = cutoff;
    }

    @Override
    public final Object deleteOldEvents(Object obj) {
        EventStore store = this.callback;
        final String[] performCall = new String[]{String.valueOf(this.cutoff)};
        final SQLiteDatabase db = (SQLiteDatabase) obj;
        EventStore.tryWithCursor(db.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", performCall), new EventCountsHandler(store));
        return db.delete("events", "timestamp_ms < ?", performCall);
    }
}
