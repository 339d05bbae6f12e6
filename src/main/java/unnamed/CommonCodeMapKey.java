/*
 * Groups three callback interfaces: a logger, a code writer, and an id store with get, put, remove
 * and list. newCode is the only logic here; it returns a fresh ConnectCode with the given logger
 * stored in its logger field.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public final class CommonCodeMapKey {
    public interface INotificationSideChannel {
        void log(String str);
    }

    public interface RemoteActionCompatParcelizer {
        void writeCode(Context context, String[] values, String id, File file, ConnectCode connectCode);
    }

    public interface write {
        String get(String id);

        void remove(String id);

        String[] list();

        void put(String id);
    }

    public static ConnectCode newCode(INotificationSideChannel iNotificationSideChannel) {
        ConnectCode connectCode = new ConnectCode();
        connectCode.logger = iNotificationSideChannel;
        return connectCode;
    }
}
