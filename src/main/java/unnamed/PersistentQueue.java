/*
 * Keeps a deque of strings in memory and mirrors it to one SharedPreferences string whose items
 * are joined by a separator. load fills the deque from the stored string. add and remove change
 * the deque and, only on success, schedule a PersistTask on the executor. Every access to the
 * deque synchronizes on it.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

final class PersistentQueue {
   final SharedPreferences prefs;
   final String key;
   final String separator;
   final ArrayDeque<String> values = new ArrayDeque();
   private boolean pending = false;
   private final Executor executor;

   private PersistentQueue(SharedPreferences prefs, String key, String separator, Executor executor) {
      this.prefs = prefs;
      this.key = key;
      this.separator = separator;
      this.executor = executor;
   }

   static PersistentQueue load(SharedPreferences prefs, String key, String separator, Executor executor) {
      PersistentQueue pQueue = new PersistentQueue(prefs, key, separator, executor);
      synchronized(pQueue.values) {
         pQueue.values.clear();
         // A missing key reads as empty, which leaves the queue empty.
         String stored = pQueue.prefs.getString(pQueue.key, "");
         // A non-empty stored string without the separator is ignored, so the queue starts empty.
         if (!TextUtils.isEmpty(stored) && stored.contains(pQueue.separator)) {
            // The limit of -1 keeps trailing empty pieces, which the loop then drops. For example,
            // "a,b," split on "," gives a, b and an empty string, and only a and b are queued.
            String[] split = stored.split(pQueue.separator, -1);
            int length = split.length;
            String[] parts = split;

            for(int i = 0; i < length; ++i) {
               String value = parts[i];
               if (!TextUtils.isEmpty(value)) {
                  pQueue.values.add(value);
               }
            }

            return pQueue;
         }

         return pQueue;
      }
   }

   public boolean add(String value) {
      // Empty values and values containing the separator are refused and return false, because
      // they would not split back into the same item.
      if (!TextUtils.isEmpty(value) && !value.contains(this.separator)) {
         synchronized(this.values) {
            boolean added = this.values.add(value);
            if (added) {
               // The write runs on the executor, outside the caller's thread.
               this.executor.execute(new PersistTask(this));
            }

            return added;
         }
      } else {
         return false;
      }
   }

   public boolean remove(Object obj) {
      synchronized(this.values) {
         boolean removed = this.values.remove(obj);
         if (removed) {
            this.executor.execute(new PersistTask(this));
         }

         return removed;
      }
   }

   public String peek() {
      synchronized(this.values) {
         return (String)this.values.peek();
      }
   }
}
