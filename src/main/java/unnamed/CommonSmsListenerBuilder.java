/*
 * Collects key–value pairs into one flat array and hands them to ArrayCommonSmsListener.create. A
 * pending error, if one is set, makes build throw instead.
 */
package unnamed;

import java.util.Arrays;

public final class CommonSmsListenerBuilder {
  Object[] elements;
  int size;
  HMSLogger error;

  public CommonSmsListenerBuilder() {
    this.elements = new Object[8];
    this.size = 0;
  }

  // Keys and values are stored side by side in the elements array.
  public final CommonSmsListenerBuilder add(Object key, Object value) {
    int needed = this.size + 1;
    Object[] current = this.elements;
    int n;
    Object[] target;
    // Pair i sits at slots 2i and 2i+1, so holding size+1 pairs needs twice that many slots; e.g.
    // at size 4 the next add needs 10 slots, more than the initial 8, so the array grows.
    if ((n = current.length) < (needed += needed)) {
      n = ArrayGrowth.expandedCapacity(n, needed);
      this.elements = Arrays.copyOf(current, n);
    }

    EntryChecks.checkEntryNotNull(key, value);
    target = this.elements;
    n = this.size;
    n += n;
    target[n] = key;
    target[n + 1] = value;
    this.size += 1;
    return this;
  }

  public final CommonSmsListener build() {
    HMSLogger pending;
    if ((pending = this.error) != null) {
      throw pending.toException();
    } else {
      // The error field is read again after create, because create is given this builder.
      ArrayCommonSmsListener result = ArrayCommonSmsListener.create(this.size, this.elements, this);
      pending = this.error;
      if (pending != null) {
        throw pending.toException();
      } else {
        return result;
      }
    }
  }
}
