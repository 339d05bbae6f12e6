/*
 * Callback that takes two strings in order and returns nothing.
 */
package unnamed;

public interface StringPairConsumer {
  void accept(String first, String second);
}
