/*
 * Holds one Optional in a private final field and implements Ascii.
 */
package unnamed;

public final class OptionalHolder implements Ascii {

  private final Optional value;
  public OptionalHolder(Optional value) {
    super();
    this.value = value;
  }
}
