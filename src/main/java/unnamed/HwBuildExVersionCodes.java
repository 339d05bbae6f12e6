/*
 * Abstract value type exposing an override mode and a capacity, with an abstract builder that sets
 * both before build.
 */
package unnamed;

import android.util.SparseArray;

public abstract class HwBuildExVersionCodes {

  public enum OverrideMode {
    NOT_SET(0),
    EVENT_OVERRIDE(5);

    private final int value;

    private static final SparseArray<OverrideMode> valueMap = new SparseArray<>();

    static {
      // Runs after the enum constants exist, so their values 0 and 5 can key the map.
      valueMap.put(NOT_SET.value, NOT_SET);
      valueMap.put(EVENT_OVERRIDE.value, EVENT_OVERRIDE);
    }

    OverrideMode(int value) {
      this.value = value;
    }
  }

  public abstract OverrideMode getMode();

  public abstract Capacity getCapacity();

  public abstract static class Builder {

    public abstract Builder withMode(OverrideMode mode);

    public abstract Builder withSettings(Capacity capacity);

    public abstract HwBuildExVersionCodes build();
  }
}
