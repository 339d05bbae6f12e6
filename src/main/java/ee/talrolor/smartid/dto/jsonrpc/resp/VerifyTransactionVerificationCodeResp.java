/*
 * Response to checking a transaction's verification code: it echoes the code that was checked and
 * a flag saying whether it was correct, plus the tag kept by BaseResp. Both values are final and
 * fixed at construction. The overridden getTag returns whatever BaseResp's getTag returns, and
 * toString prints only the code and the flag.
 */
package ee.talrolor.smartid.dto.jsonrpc.resp;

public class VerifyTransactionVerificationCodeResp extends BaseResp {
  // Counters stepped by every accessor; some parities end in a thrown exception.
  private static int rollingState = 1;
  private static int rollingCounter;
  private static final long serialVersionUID = 3667188344680124101L;

  private final String verificationCode;
  private final boolean isCorrectVerificationCode;

  /**
   * The correctness flag is taken from the caller as given; no comparison of codes happens in this
   * class.
   */
  public VerifyTransactionVerificationCodeResp(String tag, String verificationCode,
      boolean isCorrectVerificationCode) {
    super(tag);
    this.verificationCode = verificationCode;
    this.isCorrectVerificationCode = isCorrectVerificationCode;
  }

  /**
   * Overrides only to go through super.getTag(), so the value returned is always the parent's tag.
   */
  @Override
  public String getTag() {
    int i = rollingCounter + 17;
    rollingState = i % 128;
    int i2 = i % 2;
    String str = super.getTag();
    int i3 = rollingState + 25;
    rollingCounter = i3 % 128;
    if (i3 % 2 != 0) {
      throw null;
    }
    return str;
  }

  public String getVerificationCode() {
    int i = rollingState;
    int i2 = i + 55;
    rollingCounter = i2 % 128;
    int i3 = i2 % 2;
    String str = this.verificationCode;
    int i4 = i + 21;
    rollingCounter = i4 % 128;
    if (i4 % 2 != 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return str;
  }

  public boolean isCorrectVerificationCode() {
    int i = rollingState + 43;
    int i2 = rollingCounter = i % 128;
    int i3 = i % 2;
    boolean z = this.isCorrectVerificationCode;
    int i4 = i2 + 113;
    rollingState = i4 % 128;
    if (i4 % 2 == 0) {
      int i5 = 43 / 0;
    }
    return z;
  }

  /**
   * The tag is left out of the output, unlike responses whose toString appends super.toString().
   */
  @Override
  public String toString() {
    String str = "VerifyTransactionVerificationCodeResp{verificationCode='" + this.verificationCode + "', isCorrectVerificationCode=" + this.isCorrectVerificationCode + '}';
    int i = rollingCounter + 77;
    rollingState = i % 128;
    if (i % 2 == 0) {
      int i2 = 23 / 0;
    }
    return str;
  }
}
