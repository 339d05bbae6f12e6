/*
 * Key set over a MultiMap's key-to-collection map that keeps the owner's total count in step on
 * removal. Equality, hashing and containsAll compare against the map's plain key set, and clear()
 * removes keys one at a time through the key iterator.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

final class OwnedSet extends MapKeySet {
   final MultiMap owner;

   OwnedSet(MultiMap owner, Map map) {
      super(map);
      this.owner = owner;
   }

   @Override
   public final void clear() {
      IteratorUtil.removeAll(this.iterator());
   }

   @Override
   public final boolean containsAll(Collection collection) {
      return this.map.keySet().containsAll(collection);
   }

   @Override
   public final boolean equals(Object other) {
      boolean equal;
      if (this != other && !this.map.keySet().equals(other)) {
         equal = false;
      } else {
         equal = true;
      }

      return equal;
   }

   @Override
   public final int hashCode() {
      return this.map.keySet().hashCode();
   }

   @Override
   public final Iterator iterator() {
      return new KeyIterator(this, this.map.entrySet().iterator());
   }

   @Override
   public final boolean remove(Object key) {
      // Clears the key's collection and subtracts its size from the owner's total. It returns true
      // only when that collection held at least one value, so an absent key or an empty collection
      // gives false.
      Collection removed = (Collection)this.map.remove(key);
      if (removed != null) {
         int count = removed.size();
         removed.clear();
         MultiMap owner = this.owner;
         MultiMap.setTotalSize(owner, MultiMap.totalSize(owner) - count);
         if (count > 0) {
            return true;
         }
      }

      return false;
   }
}
