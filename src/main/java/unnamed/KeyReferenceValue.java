/*
 * Wraps a list of items. The field refers to the caller's list, so later changes to that list show
 * through here.
 */
package unnamed;

import java.util.ArrayList;

public final class KeyReferenceValue {
  public final ArrayList items;

  public KeyReferenceValue(final ArrayList items) {
    this.items = items;
  }
}
