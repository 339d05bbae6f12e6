/*
 * Supplies a quality frame, string lookup by id, a name and a Context.
 */
package unnamed;

import android.content.Context;

public interface FrameContext {
    QualityFrame getQualityFrame();

    String getStringFor(String id);

    String getName();

    Context getContext();
}
