/*
 * Calls reset on every value in the owner's items map; a null map means nothing is reset, and each
 * value must be Resettable or the cast fails.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collection;

public final class ResetAllRunnable implements Runnable {
   public final ItemRegistry owner;

   @Override
   public final void run() {
      AbstractMap items = this.owner.items;
      if (items != null) {
         for (Resettable item : (Collection<Resettable>)items.values()) {
            item.reset();
         }
      }
   }

   public ResetAllRunnable(ItemRegistry owner) {
      this.owner = owner;
   }
}
