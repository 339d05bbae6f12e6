/*
 * Declares four operations that each produce a setValueBytes: three take a
 * ForegroundBusResponseMgr and one takes an Android Uri.
 */
package unnamed;

import android.net.Uri;

public interface Utf8UnsafeProcessor {
    setValueBytes process(ForegroundBusResponseMgr result);

    setValueBytes processUri(Uri uri);

    setValueBytes prepare(ForegroundBusResponseMgr result);

    setValueBytes complete(ForegroundBusResponseMgr result);
}
