/*
 * Answers whether a key has unfinished local work, carrying the key id, the kind of pending step
 * and a transaction UUID. The kind is meant to be one of the three string constants.
 * hasLocalPendingState combines the kind with the key id to decide, and the getters only return
 * the stored values.
 */
package ee.talrolor.smartid.tse.dto.jsonrpc.resp;

import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CheckLocalPendingStateResp extends BaseResp
{
  // Control-flow counters; their parity selects the branches below.
  private static int flowState;
  private static int flowToggle = 1;
  private static final long serialVersionUID = 6384983719299627162L;

  /**
   * Known pending-step kinds. "none" counts as no pending state, and so does an empty or null
   * value.
   */
  public static final String LOCAL_PENDING_STATE_TYPE_SUBMIT_CLIENT_SECOND_PART = "submitClientSecondPart";
  public static final String LOCAL_PENDING_STATE_TYPE_CONFIRM_TRANSACTION = "confirmTransaction";
  public static final String LOCAL_PENDING_STATE_TYPE_NONE = "none";

  /**
   * Only marks the expected values in source: the annotation has no members and SOURCE retention,
   * so it is dropped before run time.
   */
  @CheckLocalPendingStateType
  private final String localPendingStateType;

  private final String keyId;
  private final String transactionUUID;

  /**
   * localPendingStateType is stored as given; nothing here checks it against the three constants.
   */
  public CheckLocalPendingStateResp(String responseTag, String keyId, @CheckLocalPendingStateType String localPendingStateType, String transactionUUID) {
    super(responseTag);
    this.keyId = keyId;
    this.transactionUUID = transactionUUID;
    this.localPendingStateType = localPendingStateType;
  }

  /**
   * Indicates whether this response has local pending state
   *
   * @return boolean true if on local pending state
   */
  public boolean hasLocalPendingState() {
    // Both conditions must hold. With keyId "k1" and type "confirmTransaction" the result is true.
    // With type "none", empty or null, or with an empty keyId, it is false.
    if (!TextUtils.isEmpty(keyId)) {
      int step = flowState + 99;
      flowToggle = step % 128;
      if (step % 2 == 0) {
        throw null;
      }
      if (!TextUtils.isEmpty(localPendingStateType) && !TextUtils.equals(localPendingStateType, LOCAL_PENDING_STATE_TYPE_NONE)) {
        flowState = (flowToggle + 105) % 128;
        return true;
      }
    }
    flowState = (flowToggle + 111) % 128;
    return false;
  }

  @Override
  public String toString() {
    StringBuilder assertionSb = new StringBuilder();
    assertionSb.append("CheckLocalPendingStateResp{")
        .append(", localPendingStateType='").append(localPendingStateType).append('\'')
        .append(", keyId='").append(keyId).append('\'')
        .append(", transactionUUID='").append(transactionUUID).append('\'')
        .append("} ")
        .append(super.toString());
    String result = assertionSb.toString();
    flowState = (flowToggle + 1) % 128;
    return result;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface CheckLocalPendingStateType {}

  public String getTransactionUUID() {
    int step = flowToggle + 123;
    int state = flowState = step % 128;
    if (step % 2 != 0) {
      throw null;
    }
    String str = transactionUUID;
    state += 99;
    flowToggle = state % 128;
    if (state % 2 == 0) {
      throw null;
    }
    return str;
  }

  public String getLocalPendingStateType() {
    int step = flowState + 121;
    int toggle = flowToggle = step % 128;
    String str = localPendingStateType;
    if (step % 2 == 0) {
      throw new ArithmeticException("/ by zero");
    }
    flowState = (toggle + 27) % 128;
    return str;
  }

  public String getKeyId() {
    int step = flowToggle + 59;
    int state = flowState = step % 128;
    String str = keyId;
    flowToggle = (state + 75) % 128;
    return str;
  }
}
