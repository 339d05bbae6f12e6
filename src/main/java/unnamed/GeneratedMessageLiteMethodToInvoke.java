package unnamed;

/**
 * Two-string callback. Single abstract method, so a lambda fits.
 */
public interface GeneratedMessageLiteMethodToInvoke {
  void accept(String first, String second);
}
