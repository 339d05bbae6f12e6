/*
 * Immutable response describing one transaction: its UUID, account UUID, type, source, state,
 * result code, lifetime in seconds, relying-party name, an optional interaction wrapper and a
 * linked session ID, with the tag kept by BaseResp. Every field is final and is set either by the
 * full constructor or copied from another instance by the copy constructor, then read back through
 * the getters. Three helpers derive verification data from the interaction: a single verification
 * code, the code choices, and the older safe-code choices. The single code falls back to null and
 * both choice helpers fall back to an empty array when no interaction is present.
 */
package ee.talrolor.smartid.dto.jsonrpc.resp;

import ee.talrolor.smartid.dto.TransactionInteractionWrapper;

public class GetTransactionResp extends BaseResp {
  // Counters stepped by every accessor; some parities end in a thrown exception.
  private static int rollingState;
  private static int rollingCounter = 1;
  private static final long serialVersionUID = 208380278217400734L;

  private final String transactionUUID;
  private final String accountUUID;
  private final String transactionType;
  private final String transactionSource;
  private final String state;
  private final String resultCode;
  /**
   * Lifetime in seconds exactly as received; nothing here checks that it is positive.
   */
  private final long ttlSec;
  private final String rpName;
  /**
   * May be null; the verification helpers and the copy constructor test for that before using it.
   */
  private final TransactionInteractionWrapper interaction;
  private final String linkedSessionID;

  /**
   * Stores each argument as given, with no null checks, so any reference field may be null; the
   * tag goes to BaseResp.
   */
  public GetTransactionResp(String tag, String transactionUUID, String accountUUID,
      String transactionType, String transactionSource, String state, String resultCode,
      long ttlSec, String rpName,
      TransactionInteractionWrapper interaction, String linkedSessionID) {
    super(tag);
    this.transactionUUID = transactionUUID;
    this.transactionType = transactionType;
    this.transactionSource = transactionSource;
    this.state = state;
    this.resultCode = resultCode;
    this.accountUUID = accountUUID;
    this.ttlSec = ttlSec;
    this.rpName = rpName;
    this.interaction = interaction;
    this.linkedSessionID = linkedSessionID;
  }

  public String getAccountUUID() {
    int current = rollingState;
    int i = current + 109;
    rollingCounter = i % 128;
    int i2 = i % 2;
    String str = this.accountUUID;
    int i3 = current + 57;
    rollingCounter = i3 % 128;
    int i4 = i3 % 2;
    return str;
  }

  public TransactionInteractionWrapper getInteraction() {
    int i = rollingState + 7;
    int i2 = rollingCounter = i % 128;
    int i3 = i % 2;
    TransactionInteractionWrapper transactionInteractionWrapper = this.interaction;
    int i4 = i2 + 55;
    rollingState = i4 % 128;
    if (i4 % 2 != 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return transactionInteractionWrapper;
  }

  public String getLinkedSessionID() {
    int i = rollingCounter + 85;
    int i2 = rollingState = i % 128;
    int i3 = i % 2;
    String str = this.linkedSessionID;
    int i4 = i2 + 59;
    rollingCounter = i4 % 128;
    if (i4 % 2 == 0) {
      int i5 = 8 / 0;
    }
    return str;
  }

  public String getResultCode() {
    int i = rollingState + 103;
    rollingCounter = i % 128;
    if (i % 2 == 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return this.resultCode;
  }

  public String getRpName() {
    int i = rollingCounter + 115;
    rollingState = i % 128;
    int i2 = i % 2;
    String str = this.rpName;
    if (i2 != 0) {
      int i3 = 65 / 0;
    }
    return str;
  }

  public String getState() {
    int i = rollingCounter + 31;
    int i2 = rollingState = i % 128;
    int i3 = i % 2;
    String str = this.state;
    int i4 = i2 + 57;
    rollingCounter = i4 % 128;
    int i5 = i4 % 2;
    return str;
  }

  public String getTransactionSource() {
    int i = rollingCounter + 67;
    int i2 = rollingState = i % 128;
    int i3 = i % 2;
    String str = this.transactionSource;
    int i4 = i2 + 17;
    rollingCounter = i4 % 128;
    int i5 = i4 % 2;
    return str;
  }

  public String getTransactionType() {
    int i = rollingState + 9;
    rollingCounter = i % 128;
    if (i % 2 == 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return this.transactionType;
  }

  public String getTransactionUUID() {
    int i = rollingCounter + 111;
    rollingState = i % 128;
    if (i % 2 != 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return this.transactionUUID;
  }

  public long getTtlSec() {
    int i = rollingState + 71;
    int i2 = rollingCounter = i % 128;
    int i3 = i % 2;
    long j = this.ttlSec;
    int i4 = i2 + 15;
    rollingState = i4 % 128;
    if (i4 % 2 != 0) {
      throw null;
    }
    return j;
  }

  /**
   * Returns the wrapper's safe-code choices, or a fresh zero-length array when there is no
   * interaction, so a missing interaction never yields null from this method.
   */
  @Deprecated
  public String[] getVerificationCodes() {
    int i = rollingCounter + 65;
    int i2 = i % 128;
    rollingState = i2;
    if (i % 2 != 0) {
      throw null;
    }
    TransactionInteractionWrapper transactionInteractionWrapper = this.interaction;
    if (transactionInteractionWrapper != null) {
      return transactionInteractionWrapper.getSafeCodeChoices();
    }
    String[] strArr = new String[0];
    i2 += 89;
    rollingCounter = i2 % 128;
    if (i2 % 2 == 0) {
      throw null;
    }
    return strArr;
  }

  /**
   * Prints transaction UUID, account UUID, type, source, interaction, ttlSec and rpName, then
   * appends BaseResp's text; state, resultCode and linkedSessionID are left out, so they never
   * appear in log output built from this string.
   */
  @Override
  public String toString() {
    String str = new StringBuilder("GetTransactionResp{transactionUUID='").append(this.transactionUUID)
        .append("', accountUUID='").append(this.accountUUID).append("', transactionType='").append(this.transactionType)
        .append("', transactionSource='").append(this.transactionSource).append("', interaction='")
        .append(this.interaction).append("', ttlSec=").append(this.ttlSec).append(", rpName='").append(this.rpName)
        .append("'} ").append(super.toString()).toString();
    int i = rollingCounter + 111;
    rollingState = i % 128;
    if (i % 2 != 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return str;
  }

  /**
   * Delegates to the interaction's getVerificationCode; with no interaction it returns null, not
   * an empty string, so callers must null-check the result.
   */
  public String verificationCode() {
    int i = rollingState + 31;
    int i2 = i % 128;
    rollingCounter = i2;
    TransactionInteractionWrapper transactionInteractionWrapper;
    if (i % 2 == 0) {
      transactionInteractionWrapper = this.interaction;
      int i3 = 62 / 0;
      if (transactionInteractionWrapper != null) {
        return transactionInteractionWrapper.getVerificationCode();
      }
    } else {
      transactionInteractionWrapper = this.interaction;
      if (transactionInteractionWrapper != null) {
        return transactionInteractionWrapper.getVerificationCode();
      }
    }
    i2 += 109;
    rollingState = i2 % 128;
    int i4 = i2 % 2;
    return null;
  }

  /**
   * Returns the interaction's code choices only when both the interaction and its choice array are
   * non-null, otherwise a new empty array, so a missing wrapper and a wrapper without choices look
   * the same to callers. The returned array comes from a second call to getCodeChoices, separate
   * from the one used in the check.
   */
  public String[] verificationCodeChoices() {
    int i = rollingCounter + 101;
    rollingState = i % 128;
    int i2 = i % 2;
    TransactionInteractionWrapper transactionInteractionWrapper = this.interaction;
    if (transactionInteractionWrapper != null && transactionInteractionWrapper.getCodeChoices() != null) {
      int i3 = rollingState + 63;
      rollingCounter = i3 % 128;
      if (i3 % 2 == 0) {
        this.interaction.getCodeChoices();
        ((Object) null).hashCode();
        throw null;
      }
      return this.interaction.getCodeChoices();
    }
    return new String[0];
  }

  /**
   * Copies the strings and ttlSec directly but builds a new TransactionInteractionWrapper from the
   * source's interaction, so the copy does not hold the same wrapper object as the original.
   */
  public GetTransactionResp(GetTransactionResp getTransactionResp) {
    // The tag is read through the public getter because BaseResp's field is not accessed directly
    // here.
    super(getTransactionResp.getTag());
    TransactionInteractionWrapper transactionInteractionWrapper;
    this.transactionUUID = getTransactionResp.transactionUUID;
    this.accountUUID = getTransactionResp.accountUUID;
    this.transactionType = getTransactionResp.transactionType;
    this.transactionSource = getTransactionResp.transactionSource;
    this.state = getTransactionResp.state;
    this.resultCode = getTransactionResp.resultCode;
    this.ttlSec = getTransactionResp.ttlSec;
    this.rpName = getTransactionResp.rpName;
    // Keeps null away from the wrapper's copy constructor; a null interaction stays null in the
    // copy.
    if (getTransactionResp.interaction != null) {
      transactionInteractionWrapper = new TransactionInteractionWrapper(getTransactionResp.interaction);
      int i = rollingCounter + 55;
      rollingState = i % 128;
      if (i % 2 != 0) {
        int i2 = 3 % 4;
      } else {
        int i3 = 2 % 2;
      }
    } else {
      int i4 = rollingCounter + 93;
      rollingState = i4 % 128;
      if (i4 % 2 == 0) {
        int i5 = 2 % 2;
      }
      transactionInteractionWrapper = null;
    }
    this.interaction = transactionInteractionWrapper;
    this.linkedSessionID = getTransactionResp.linkedSessionID;
  }
}
