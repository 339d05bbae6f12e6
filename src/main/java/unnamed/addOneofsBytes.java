/*
 * Narrows getOneofsCount, re-declaring its setBytes and adding positional reads through
 * getBytesAt.
 */
package unnamed;

public interface addOneofsBytes<V> extends getOneofsCount<V> {
   @Override
   void setBytes(V value);

   V getBytesAt(int index);
}
