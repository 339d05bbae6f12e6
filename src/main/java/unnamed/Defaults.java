/*
 * Builds one shared TransactionParams at class initialisation from the code option in
 * r8lambda00Ld0PSvHsiCwIUQeFYKBOINuY.b, DisplayTextOption.Companion.defaultValue() and
 * UserChallengeVerifier.DEFAULT, passed in that order.
 */
package unnamed;

/**
 * Reference for out of the box properties
 */
public abstract class Defaults {
  /**
   * Assigned once in the static block, so every reader gets the same instance.
   */
  public static final TransactionParams DEFAULT_PARAMS;

  static {
    VerificationCodeOption.Companion codeCompanion = VerificationCodeOption.Companion;
    VerificationCodeOption code = r8lambda00Ld0PSvHsiCwIUQeFYKBOINuY.b;
    DisplayTextOption.Companion textCompanion = DisplayTextOption.Companion;
    DisplayTextOption text = DisplayTextOption.Companion.defaultValue();
    LinkParamsOption.Companion linkCompanion = LinkParamsOption.Companion;
    LinkParamsOption linkParams = UserChallengeVerifier.DEFAULT;
    DEFAULT_PARAMS = new TransactionParams(code, text, linkParams);
  }
}
