/*
 * Immutable pair of an int code and a string value, both exposed as public final fields.
 */
package unnamed;

public final class CodedValue {
  public final int code;
  public final String value;

  public CodedValue(int code, String value) {
    this.code = code;
    this.value = value;
  }
}
