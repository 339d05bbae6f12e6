/*
 * Tracks the registration and key-lifecycle status of one account, keeping paired fields for an
 * authentication key and a signature key: each has a submit-client-second-part state, a re-key
 * state with its error, a label, a UUID, a CSR transaction UUID and a version code. The ByKeyType
 * methods send the strings "AUTHENTICATION" and "SIGNATURE" to the matching field; any other key
 * type is ignored on set and gets a default on read. Callers queue listener tags with the add
 * methods, and a later notify call empties that queue, looks up each listener through
 * ListenerAccess and posts its callback to a Handler. Only the two tag lists are guarded by locks;
 * the state fields are plain fields with no synchronization.
 */
package ee.talrolor.smartid.dto;

import android.os.Handler;
import android.text.TextUtils;

import ee.talrolor.smartid.dto.jsonrpc.IdentityData;
import ee.talrolor.smartid.dto.jsonrpc.resp.AddAccountResp;
import ee.talrolor.smartid.dto.jsonrpc.resp.ReKeyResp;
import ee.talrolor.smartid.inter.AddAccountListener;
import ee.talrolor.smartid.inter.ListenerAccess;
import ee.talrolor.smartid.inter.ReKeyListener;
import ee.talrolor.smartid.util.Log;
import ee.talrolor.tse.v11.inter.dto.TseError;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Serializable, so the fields below form the stored form; the explicit serialVersionUID keeps
 * stored instances readable while that value stays the same.
 */
public class AccountState implements Serializable{
  /**
   * Only STATE_REGISTERED and STATE_WAITING_FOR_SUBMIT_CLIENT_2ND_PART carry a REGISTRATION_STATE_
   * prefix in their value. Compare against these constants rather than writing the string out,
   * because every check in this class uses exact TextUtils.equals matching.
   */
  public static final String STATE_REGISTERED = "REGISTRATION_STATE_ACCOUNT_REGISTERED";
  public static final String STATE_RE_KEY_FAILED = "STATE_RE_KEY_FAILED";
  public static final String STATE_RE_KEY_NONE = "STATE_RE_KEY_NONE";
  public static final String STATE_RE_KEY_PENDING = "STATE_RE_KEY_PENDING";
  public static final String STATE_SUBMIT_CLIENT_SECOND_PART_CONFIRMED = "STATE_SUBMIT_CLIENT_SECOND_PART_CONFIRMED";
  public static final String STATE_SUBMIT_CLIENT_SECOND_PART_FAILED = "STATE_SUBMIT_CLIENT_SECOND_PART_FAILED";
  public static final String STATE_SUBMIT_CLIENT_SECOND_PART_PENDING = "STATE_SUBMIT_CLIENT_SECOND_PART_PENDING";
  public static final String STATE_WAITING_FOR_SUBMIT_CLIENT_2ND_PART = "REGISTRATION_STATE_WAITING_FOR_SUBMIT_CLIENT_2ND_PART";

  private static final long serialVersionUID = 4233767825393649957L;

  private final String accountUUID;
  private String registrationState;
  private String authCSRTransactionUUID;
  private String signCSRTransactionUUID;
  private String authKeyLabel;
  private String signKeyLabel;
  /**
   * The key references are final and set only by the constructor, while labels, UUIDs and CSR
   * transaction UUIDs can change later through setters.
   */
  private final String authKeyReference;
  private final String signKeyReference;

  private String authKeyUUID;
  private String signKeyUUID;

  /**
   * A raw value of 0 means unset; the getters below swap it for a default, but toString prints the
   * raw field.
   */
  private long authKeyTseVersionCode;
  private long signKeyTseVersionCode;

  private final String initiationType;

  private final IdentityData identityDataFromRegistration;

  private String authSubmitClientSecondPartState;
  private String signSubmitClientSecondPartState;
  /**
   * The constructor also sets these re-key states to NONE. Until a setter changes them,
   * isReKeyPendingByLocalServiceInformation is false and resetFailedReKeyStates does nothing.
   */
  private String authReKeyState = STATE_RE_KEY_NONE;
  private String signReKeyState = STATE_RE_KEY_NONE;

  private TseError lastSubmitClientSecondPartError;

  private TseError authReKeyError;
  private TseError signReKeyError;

  // synchronized listener tags
  private final List<String> submitClientSecondPartListenerTags = Collections.synchronizedList(new ArrayList<String>());
  /**
   * Collections.synchronizedList does not lock its iterator, so every iteration below runs inside
   * synchronized on the list itself.
   */
  private final List<String> reKeyListenerTags = Collections.synchronizedList(new ArrayList<String>());

  /**
   * Both submit-client-second-part states start as PENDING, so isSubmitClientSecondPartPending
   * returns true until each key has been moved to another state. Labels and CSR transaction UUIDs
   * start null.
   */
  public AccountState(String accountUUID, String registrationState, String initiationType,
                      IdentityData identityDataFromRegistration,
                      String authKeyReference, String signKeyReference,
                      long authKeyTseVersionCode, long signKeyTseVersionCode,
                      String authKeyUUID, String signKeyUUID) {
    this.accountUUID = accountUUID;
    this.registrationState = registrationState;
    this.initiationType = initiationType;
    this.identityDataFromRegistration = identityDataFromRegistration;

    this.authSubmitClientSecondPartState = STATE_SUBMIT_CLIENT_SECOND_PART_PENDING;
    this.signSubmitClientSecondPartState = STATE_SUBMIT_CLIENT_SECOND_PART_PENDING;
    this.authReKeyState = STATE_RE_KEY_NONE;
    this.signReKeyState = STATE_RE_KEY_NONE;

    this.authKeyReference = authKeyReference;
    this.signKeyReference = signKeyReference;

    this.authKeyTseVersionCode = authKeyTseVersionCode;
    this.signKeyTseVersionCode = signKeyTseVersionCode;

    this.authKeyUUID = authKeyUUID;
    this.signKeyUUID = signKeyUUID;
  }

  /**
   * Returns true if either key's re-key error is non-retriable, checking authentication first. A
   * null error on both keys gives false.
   */
  public boolean isFatalReKeyError() {
    if (authReKeyError != null && authReKeyError.isNonRetriable()) {
      return true;
    }
    return signReKeyError != null && signReKeyError.isNonRetriable();
  }

  /**
   * Uses the same checks in the same order as isFatalReKeyError, so if both keys hold a
   * non-retriable error, the authentication error is returned.
   */
  public TseError getFatalReKeyError() {
    if (authReKeyError != null && authReKeyError.isNonRetriable()) {
      return authReKeyError;
    }
    if (signReKeyError != null && signReKeyError.isNonRetriable()) {
      return signReKeyError;
    }
    return null;
  }

  /**
   * True if at least one key's re-key state is PENDING. FAILED and NONE both count as not pending.
   */
  public boolean isReKeyPendingByLocalServiceInformation() {
    return TextUtils.equals(authReKeyState, STATE_RE_KEY_PENDING)
            || TextUtils.equals(signReKeyState, STATE_RE_KEY_PENDING);
  }

  /**
   * Puts each FAILED key back to PENDING and clears that key's error, so isFatalReKeyError no
   * longer reports it. Keys in NONE or PENDING are left as they are.
   */
  public void resetFailedReKeyStates() {
    if (TextUtils.equals(authReKeyState, STATE_RE_KEY_FAILED)) {
      setAuthReKeyState(STATE_RE_KEY_PENDING);
      setAuthReKeyError(null);
    }

    if (TextUtils.equals(signReKeyState, STATE_RE_KEY_FAILED)) {
      setSignReKeyState(STATE_RE_KEY_PENDING);
      setSignReKeyError(null);
    }
  }

  /**
   * Puts each FAILED key back to PENDING. lastSubmitClientSecondPartError is left as it is.
   */
  public void resetFailedSubmitClientSecondPartStates() {
    if (TextUtils.equals(authSubmitClientSecondPartState, STATE_SUBMIT_CLIENT_SECOND_PART_FAILED)) {
      authSubmitClientSecondPartState = STATE_SUBMIT_CLIENT_SECOND_PART_PENDING;
    }

    if (!TextUtils.equals(signSubmitClientSecondPartState, STATE_SUBMIT_CLIENT_SECOND_PART_FAILED)) {
      return;
    }

    signSubmitClientSecondPartState = STATE_SUBMIT_CLIENT_SECOND_PART_PENDING;
  }

  /**
   * True while at least one of the two keys is still PENDING. For example, auth CONFIRMED with
   * sign PENDING gives true.
   */
  public boolean isSubmitClientSecondPartPending() {
    return TextUtils.equals(authSubmitClientSecondPartState, STATE_SUBMIT_CLIENT_SECOND_PART_PENDING)
            || TextUtils.equals(signSubmitClientSecondPartState, STATE_SUBMIT_CLIENT_SECOND_PART_PENDING);
  }

  /**
   * A non-null failedError sends onReKeyFailed to every queued listener; otherwise each one gets
   * onReKeySuccess with its own ReKeyResp built from its tag and successResp. Callbacks run later
   * on uiHandler's thread, not inside this call.
   */
  public void notifyAndClearReKeyListeners
          (Handler uiHandler, ListenerAccess listenerAccess,
           final ReKeyResp successResp, final SmartIdError failedError) {
    synchronized (reKeyListenerTags) {
      if (reKeyListenerTags.size() > 0) {
        Log.getInstance(this);
        Iterator<String> i = reKeyListenerTags.iterator();
        while (i.hasNext()) {
          final String tag = i.next();
          // Each tag is removed before its listener is looked up, so the list always ends empty. A
          // tag whose listener is not found is dropped and gets no callback.
          i.remove();
          final ReKeyListener listener = listenerAccess.getListener(tag, true, ReKeyListener.class);
          if (listener != null) {
            Log.getInstance(this);
            //lets do callback on the given handler
            uiHandler.post(new Runnable() {
              @Override
              public void run() {
                try {
                  if (failedError != null) {
                    listener.onReKeyFailed(tag, failedError);
                  } else {
                    // The response is built inside the Runnable, one per tag, so listeners never
                    // share a single response object.
                    ReKeyResp reKeyRespCopy = new ReKeyResp(tag, successResp);
                    listener.onReKeySuccess(tag, reKeyRespCopy);
                  }
                } catch (Throwable t) {
                  Log.getInstance(this);
                }
              }
            });
            // Skips the Log call below, which runs only for tags that found no listener.
            continue;
          }
          Log.getInstance(this);
        }
      }
    }
  }

  /**
   * Follows the same steps as notifyAndClearReKeyListeners for AddAccountListener: it drains the
   * tags, skips any tag without a listener, and posts one callback per listener. The branch order
   * is reversed, but a non-null failedError still means failure.
   */
  public void notifyAndClearSubmitClientSecondPartListeners(
          Handler uiHandler, ListenerAccess listenerAccess,
          final AddAccountResp successResp, final SmartIdError failedError) {
    synchronized (submitClientSecondPartListenerTags) {
      if (submitClientSecondPartListenerTags.size() > 0) {
        Log.getInstance(this);
        Iterator<String> i = submitClientSecondPartListenerTags.iterator();
        while (i.hasNext()) {
          final String tag = i.next();
          i.remove();
          final AddAccountListener listener =
                  listenerAccess.getListener(tag, true, AddAccountListener.class);
          if (listener != null) {
            Log.getInstance(this);
            uiHandler.post(new Runnable() {
              @Override
              public void run() {
                try {
                  // A null failedError is treated as success, so a caller passing both arguments
                  // null sends an AddAccountResp built from a null successResp.
                  if (failedError == null) {
                    AddAccountResp addAccountRespCopy = new AddAccountResp(tag, successResp);
                    listener.onAddAccountSuccess(tag, addAccountRespCopy);
                  } else {
                    listener.onAddAccountFailed(tag, failedError);
                  }
                } catch (Throwable t) {
                  Log.getInstance(this);
                }
              }
            });
            continue;
          }
          Log.getInstance(this);
        }
      }
    }
  }

  public TseError getLastSubmitClientSecondPartError() {
    return lastSubmitClientSecondPartError;
  }

  public String getAuthSubmitClientSecondPartState() {
    return authSubmitClientSecondPartState;
  }

  public String getSignSubmitClientSecondPartState() {
    return signSubmitClientSecondPartState;
  }

  /**
   * Any key type other than the two known strings, including null, returns STATE_RE_KEY_NONE
   * rather than null.
   */
  public String getReKeyStateByKeyType(String keyType) {
    return TextUtils.equals(keyType, "AUTHENTICATION")
            ? getAuthReKeyState() :
            (TextUtils.equals(keyType, "SIGNATURE") ?
                    getSignReKeyState() : STATE_RE_KEY_NONE);
  }

  public String getAuthReKeyState() {
    return authReKeyState;
  }

  public String getSignReKeyState() {
    return signReKeyState;
  }

  public TseError getAuthReKeyError() {
    return authReKeyError;
  }

  public TseError getSignReKeyError() {
    return signReKeyError;
  }

  /**
   * Tags are kept unique: adding the same tag twice still yields one callback on the next notify.
   */
  public void addSubmitClientSecondPartListenerTag(String listenerTag) {
    synchronized (submitClientSecondPartListenerTags) {
      if (!submitClientSecondPartListenerTags.contains(listenerTag)) {
        submitClientSecondPartListenerTags.add(listenerTag);
      }
    }
  }

  public void addReKeyListenerTag(String listenerTag) {
    synchronized (reKeyListenerTags) {
      if (!reKeyListenerTags.contains(listenerTag)) {
        reKeyListenerTags.add(listenerTag);
      }
    }
  }

  /**
   * Resets both keys to NONE, clears both errors and drops queued re-key listener tags without
   * calling them back. Listeners registered before this call will not hear a later outcome.
   */
  public void clearReKeyState() {
    setAuthReKeyState(STATE_RE_KEY_NONE);
    setSignReKeyState(STATE_RE_KEY_NONE);

    setAuthReKeyError(null);
    setSignReKeyError(null);

    // The lock is taken so the clear cannot interleave with notifyAndClearReKeyListeners iterating
    // the same list.
    synchronized (reKeyListenerTags) {
      reKeyListenerTags.clear();
    }
  }

  /**
   * Returns null for any key type other than the two known strings.
   */
  public String getKeyLabelByKeyType(String keyType) {
    if (TextUtils.equals(keyType, "AUTHENTICATION")) {
      return getAuthKeyLabel();
    } else if (TextUtils.equals(keyType, "SIGNATURE")) {
      return getSignKeyLabel();
    }
    return null;

  }

  public String getKeyUUIDByKeyType(String keyType) {
    if (TextUtils.equals(keyType, "AUTHENTICATION")) {
      return getAuthKeyUUID();
    } else if (TextUtils.equals(keyType, "SIGNATURE")) {
      return getSignKeyUUID();
    }

    return null;

  }

  /**
   * A key type other than the two known strings changes nothing.
   */
  public void setKeyUUIDByKeyType(String keyType, String keyUUID) {
    if (TextUtils.equals(keyType, "AUTHENTICATION")) {
      setAuthKeyUUID(keyUUID);
      return;
    } else if (TextUtils.equals(keyType, "SIGNATURE")) {
      setSignKeyUUID(keyUUID);
    }

  }

  /**
   * Goes through the getters, so an unset (0) code comes back as the default, while an unknown key
   * type gives -1. For example, "SIGNATURE" with a stored 0 returns 100300, and "OTHER" returns
   * -1.
   */
  public long getKeyTseVersionCodeByKeyType(String keyType) {
    if (TextUtils.equals(keyType, "AUTHENTICATION")) {
      return getAuthKeyTseVersionCode();
    } else if (TextUtils.equals(keyType, "SIGNATURE")) {
      return getSignKeyTseVersionCode();
    } else {
      return -1L;
    }

  }

  /**
   * This method is the only outside way to set the per-key second-part state, because the
   * single-key setters are private.
   */
  public void setSubmitClientSecondPartStateByKeyType(String keyType, String state) {
    if (TextUtils.equals(keyType, "AUTHENTICATION")) {
      setAuthSubmitClientSecondPartState(state);
      return;
    } else if (TextUtils.equals(keyType, "SIGNATURE")) {
      setSignSubmitClientSecondPartState(state);
    }

  }

  /**
   * The state and the error are written together, so passing a null error clears any earlier error
   * for that key.
   */
  public void setReKeyStateByKeyType(String keyType, String state, TseError error) {
    if (TextUtils.equals(keyType, "AUTHENTICATION")) {
      setAuthReKeyState(state);
      setAuthReKeyError(error);
      return;
    } else if (TextUtils.equals(keyType, "SIGNATURE")) {
      setSignReKeyState(state);
      setSignReKeyError(error);
    }

  }

  private void setAuthSubmitClientSecondPartState(String authSubmitClientSecondPartState) {
    this.authSubmitClientSecondPartState = authSubmitClientSecondPartState;
  }

  private void setSignSubmitClientSecondPartState(String signSubmitClientSecondPartState) {
    this.signSubmitClientSecondPartState = signSubmitClientSecondPartState;
  }

  public void setAuthReKeyState(String authReKeyState) {
    this.authReKeyState = authReKeyState;
  }

  public void setSignReKeyState(String signReKeyState) {
    this.signReKeyState = signReKeyState;
  }

  public void setLastSubmitClientSecondPartError(TseError lastSubmitClientSecondPartError) {
    this.lastSubmitClientSecondPartError = lastSubmitClientSecondPartError;
  }

  private void setAuthReKeyError(TseError authReKeyError) {
    this.authReKeyError = authReKeyError;
  }

  private void setSignReKeyError(TseError signReKeyError) {
    this.signReKeyError = signReKeyError;
  }

  public String getRegistrationState() {
    return registrationState;
  }

  public void setRegistrationState(String registrationState) {
    this.registrationState = registrationState;
  }

  public String getSignCSRTransactionUUID() {
    return signCSRTransactionUUID;
  }

  /**
   * A key type other than the two known strings stores nothing.
   */
  public void setCSRTransactionUUIDByKeyType(String keyType, String CSRTransactionUUID) {
    if (TextUtils.equals(keyType, "AUTHENTICATION")) {
      setAuthCSRTransactionUUID(CSRTransactionUUID);
      return;
    } else if (TextUtils.equals(keyType, "SIGNATURE")) {
      setSignCSRTransactionUUID(CSRTransactionUUID);
    }
  }

  public String getAuthCSRTransactionUUID() {
    return authCSRTransactionUUID;
  }

  private void setAuthCSRTransactionUUID(String authCSRTransactionUUID) {
    this.authCSRTransactionUUID = authCSRTransactionUUID;
  }

  private void setSignCSRTransactionUUID(String signCSRTransactionUUID) {
    this.signCSRTransactionUUID = signCSRTransactionUUID;
  }

  public String getAccountUUID() {
    return accountUUID;
  }

  public String getAuthKeyLabel() {
    return authKeyLabel;
  }

  public void setAuthKeyLabel(String authKeyLabel) {
    this.authKeyLabel = authKeyLabel;
  }

  public String getSignKeyLabel() {
    return signKeyLabel;
  }

  public void setSignKeyLabel(String signKeyLabel) {
    this.signKeyLabel = signKeyLabel;
  }

  public String getAuthKeyReference() {
    return authKeyReference;
  }

  public String getSignKeyReference() {
    return signKeyReference;
  }

  // an unset (0) version code falls back to 100300
  public long getAuthKeyTseVersionCode() {
    return authKeyTseVersionCode == 0L ? 100300L : authKeyTseVersionCode;
  }

  public void setAuthKeyTseVersionCode(long authKeyTseVersionCode) {
    this.authKeyTseVersionCode = authKeyTseVersionCode;
  }

  // an unset (0) version code falls back to 100300
  public long getSignKeyTseVersionCode() {
    return signKeyTseVersionCode == 0L ? 100300L : signKeyTseVersionCode;
  }

  public void setSignKeyTseVersionCode(long signKeyTseVersionCode) {
    this.signKeyTseVersionCode = signKeyTseVersionCode;
  }

  public String getAuthKeyUUID() {
    return authKeyUUID;
  }

  public void setAuthKeyUUID(String authKeyUUID) {
    this.authKeyUUID = authKeyUUID;
  }

  public String getSignKeyUUID() {
    return signKeyUUID;
  }

  public void setSignKeyUUID(String signKeyUUID) {
    this.signKeyUUID = signKeyUUID;
  }

  public IdentityData getIdentityDataFromRegistration() {
    return identityDataFromRegistration;
  }

  public String getInitiationType() {
    return initiationType;
  }

  /**
   * Prints the raw version-code fields, so an unset code shows as 0 here even though the getters
   * return the default.
   */
  @Override
  public String toString() {
    return new StringBuilder("AccountState{accountUUID='").append(accountUUID).append('\'').append(", registrationState='").append(registrationState).append('\'').append(", authCSRTransactionUUID='").append(authCSRTransactionUUID).append('\'').append(", signCSRTransactionUUID='").append(signCSRTransactionUUID).append('\'').append(", authKeyReference='").append(authKeyReference).append('\'').append(", signKeyReference='").append(signKeyReference).append('\'').append(", authKeyTseVersionCode='").append(authKeyTseVersionCode).append('\'').append(", signKeyTseVersionCode='").append(signKeyTseVersionCode).append('\'').append(", initiationType='").append(initiationType).append('\'').append(", identityDataFromRegistration=").append(identityDataFromRegistration).append(", authSubmitClientSecondPartState='").append(authSubmitClientSecondPartState).append('\'').append(", signSubmitClientSecondPartState='").append(signSubmitClientSecondPartState).append('\'').append(", authReKeyState='").append(authReKeyState).append('\'').append(", signReKeyState='").append(signReKeyState).append('\'').append(", lastSubmitClientSecondPartError=").append(lastSubmitClientSecondPartError).append(", authReKeyError=").append(authReKeyError).append(", signReKeyError=").append(signReKeyError).append('}').toString();
  }

  /**
   * Source-retention annotations with no members: they leave nothing in the compiled class and do
   * not limit which strings the String state fields may hold.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface ReKeyState {}

  @Retention(RetentionPolicy.SOURCE)
  public @interface RegistrationState {}

  @Retention(RetentionPolicy.SOURCE)
  public @interface SubmitClientSecondPartState {}
}
