/*
 * Reads strings through a mergeMetadata reader built from a context and a key, and keeps each
 * non-null result in a concurrent map by key.
 */
package unnamed;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class clearRmo implements ClientStartOuterClassClientStart {
   private final Map<String, String> cache = new ConcurrentHashMap<>();
   private final mergeMetadata reader;

   @Override
   public final String getString(String key, String defaultValue) {
      String cachedValue = this.cache.get(key);
      // A cached value is returned without regard to defaultValue.
      if (cachedValue != null) {
         return cachedValue;
      } else {
         String value = this.reader.e.b(key, defaultValue);
         // Null results are not cached, since ConcurrentHashMap rejects null values; the default
         // is returned, and the next call asks the reader again.
         if (value == null) {
            return defaultValue;
         } else {
            this.cache.put(key, value);
            return value;
         }
      }
   }

   clearRmo(Context context, String key) {
      this.reader = new mergeMetadata(context, key);
   }

   @Override
   public final String toString() {
      return "SecurityResourcesReader{mKey=, encrypt=true}";
   }
}
