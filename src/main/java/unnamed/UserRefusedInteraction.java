/*
 * Lookup table from each ChipSupportStatus ordinal to a case number 1 to 4 for use in switch
 * statements.
 */
package unnamed;

/**
 * Switch lookup table for {@link ChipSupportStatus}.
 */
public abstract class UserRefusedInteraction {

  public static final int[] $SwitchMap$unnamed$ChipSupportStatus;

  static {
    // Sized from values(), so any constant not assigned below keeps 0.
    int[] table = new int[ChipSupportStatus.values().length];
    // Each store has its own try, so a NoSuchFieldError for one constant leaves its slot 0 without
    // skipping the rest or failing class initialisation.
    try {
      table[ChipSupportStatus.SUPPORTED.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {}
    try {
      table[ChipSupportStatus.NO_CHIP.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {}
    try {
      table[ChipSupportStatus.UNSUPPORTED.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {}
    try {
      table[ChipSupportStatus.UNKNOWN.ordinal()] = 4;
    } catch (NoSuchFieldError ignored) {}
    $SwitchMap$unnamed$ChipSupportStatus = table;
  }
}
