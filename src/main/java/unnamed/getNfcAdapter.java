/*
 * Resolves a collection of Document values together. An empty collection returns an empty list at
 * once; any other is copied into an array and handed to PassportUtilsKt, whose await receives the
 * continuation.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class getNfcAdapter {
    public static final <T> Object resolveAll(Collection<? extends Document<? extends T>> collection, markNfcInstructionsUnderstood<? super List<? extends T>> continuation) {
        if(collection.isEmpty()) {
            return CollectionsKt.emptyList();
        }
        return new PassportUtilsKt(((Document[])collection.toArray(new Document[0]))).await(continuation);
    }
}
