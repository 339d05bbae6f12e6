/*
 * Presents a MultiMap's key-to-collection map as a map whose values are wrapped by the owner, and
 * keeps the owner's total element count right when entries leave through this view. Lookups, size,
 * equality, hash and text all come from the backing map, while keySet() returns the owner's own
 * key view.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

final class OwnedMap extends MapView {
   final MultiMap owner;
   final transient Map backingMap;

   OwnedMap(MultiMap owner, Map backingMap) {
      this.owner = owner;
      this.backingMap = backingMap;
   }

   public final Collection getValues(Object key) {
      // A missing key gives null; a present key's collection is returned after passing through
      // owner.wrapValues.
      Collection values = (Collection)MapUtil.safeGet(this.backingMap, key);
      Collection result;
      if (values == null) {
         result = null;
      } else {
         result = this.owner.wrapValues(key, values);
      }

      return result;
   }

   @Override
   protected final Set createEntrySet() {
      return new EntrySetView(this);
   }

   @Override
   public final void clear() {
      if (this.backingMap == MultiMap.mapOf(this.owner)) {
         this.owner.clearAll();
      } else {
         IteratorUtil.removeAll(new EntryIterator(this));
      }

   }

   @Override
   public final boolean containsKey(Object key) {
      return MapUtil.safeContainsKey(this.backingMap, key);
   }

   @Override
   public final boolean equals(Object other) {
      boolean equal;
      if (this != other && !this.backingMap.equals(other)) {
         equal = false;
      } else {
         equal = true;
      }

      return equal;
   }

   @Override
   public final Object get(Object key) {
      return this.getValues(key);
   }

   @Override
   public final int hashCode() {
      return this.backingMap.hashCode();
   }

   @Override
   public final Set keySet() {
      return this.owner.keySetView();
   }

   @Override
   public final Object remove(Object key) {
      // The removed values are copied into a fresh collection and the original is cleared, so
      // anything still holding the old collection sees it empty. The owner's count drops by the
      // removed size: for example, 10 in total minus a key with 3 values leaves 7.
      Collection removed = (Collection)this.backingMap.remove(key);
      Object result;
      if (removed == null) {
         result = null;
      } else {
         Collection copy = this.owner.newCollection();
         copy.addAll(removed);
         MultiMap owner = this.owner;
         MultiMap.setTotalSize(owner, MultiMap.totalSize(owner) - removed.size());
         removed.clear();
         result = copy;
      }

      return result;
   }

   @Override
   public final int size() {
      return this.backingMap.size();
   }

   @Override
   public final String toString() {
      return this.backingMap.toString();
   }
}
