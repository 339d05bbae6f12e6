/*
 * Layout helpers: one adds a size element built from width and height to a modifier chain, the
 * other totals dimension resources in dp.
 */
package unnamed;

import android.content.res.Resources;

import java.util.List;

public final class encodeZigZag32 {
    /**
     * Width and height each go into two computeSInt64Size values, and the result is appended to
     * the caller's chain through then.
     */
    public static final newHeapBuffer withSize(newHeapBuffer modifier, float width, float height) {
        return modifier.then(new computeUInt32Size(null, new computeSInt64Size(width, null, 2, null), new computeSInt64Size(height, null, 2, null), null, new computeSInt64Size(width, null, 2, null), new computeSInt64Size(height, null, 2, null), 9, null));
    }

    public static final float sumDimensionsDp(List<Integer> list, Resources resources) {
        // Sums the given dimension resources, each converted from pixels to dp
        float total = PredicatesObjectPredicate.dp(0.0f);
        for (Integer id : list) {
            // Dividing by density turns pixels into dp; for example, 48 pixels at density 2.0 adds
            // 24.
            total = PredicatesObjectPredicate.dp(total + PredicatesObjectPredicate.dp(resources.getDimension(id.intValue())
                    / resources.getDisplayMetrics().density));
        }
        return total;
    }
}
