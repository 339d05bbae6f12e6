/*
 * Keeps the registration progress of one account: its UUID, overall registration state, CSR
 * transaction UUIDs and key references for the authentication and signature keys, identity data,
 * and the submit-client-second-part state of each key. Both per-key states start as pending and
 * change through the string constants below. The key-type setters send an update to the auth or
 * sign field by matching the key-type string. Listener tags collected while a submit is
 * outstanding are drained by notifyAndClearSubmitClientSecondPartListeners, which posts a success
 * or a failure callback for each tag through a Handler.
 */
package ee.talrolor.smartid.dto.upgrade.service.v5;

import android.os.Handler;
import android.text.TextUtils;

import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.jsonrpc.resp.AddAccountResp;
import ee.talrolor.smartid.inter.AddAccountListener;
import ee.talrolor.smartid.inter.ListenerAccess;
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
 * Holds account-level attributes for registration purposes.
 */
public class MDv2AccountState implements Serializable {
    /**
     * Fixed stream version: changing it makes instances serialized earlier fail to deserialize
     * with an InvalidClassException.
     */
    private static final long serialVersionUID = 4233767825393649957L;

    /**
     * Has source retention only, so the compiler discards it and nothing checks at runtime that
     * registrationState holds one of the constants below.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RegistrationState {
    }

    /**
     * Values meant for registrationState; the setter accepts any string, so these are a
     * convention, not a constraint.
     */
    public static final String STATE_WAITING_FOR_SUBMIT_CLIENT_2ND_PART = "REGISTRATION_STATE_WAITING_FOR_SUBMIT_CLIENT_2ND_PART";
    public static final String STATE_REGISTERED = "REGISTRATION_STATE_ACCOUNT_REGISTERED";

    @Retention(RetentionPolicy.SOURCE)
    public @interface SubmitClientSecondPartState {
    }

    /**
     * A new instance starts both keys at PENDING, and resetFailedSubmitClientSecondPartStates
     * moves only FAILED back to PENDING.
     */
    public static final String STATE_SUBMIT_CLIENT_SECOND_PART_PENDING = "STATE_SUBMIT_CLIENT_SECOND_PART_PENDING";
    public static final String STATE_SUBMIT_CLIENT_SECOND_PART_CONFIRMED = "STATE_SUBMIT_CLIENT_SECOND_PART_CONFIRMED";
    public static final String STATE_SUBMIT_CLIENT_SECOND_PART_FAILED = "STATE_SUBMIT_CLIENT_SECOND_PART_FAILED";

    private String accountUUID;

    private String registrationState;

    private String authCSRTransactionUUID;
    private String signCSRTransactionUUID;

    private String authKeyReference;
    private String signKeyReference;

    private MDv2IdentityData identityDataFromRegistration;

    private String authSubmitClientSecondPartState;
    private String signSubmitClientSecondPartState;

    /**
     * Set only through its setter, and left out of toString.
     */
    private TseError lastSubmitClientSecondPartError;

    String initiationType;

    /**
     * Tags of listeners waiting for the second-part submit result. Every access below locks on the
     * list itself, so the check-then-add and the iterate-then-remove each run as one step against
     * the other.
     */
    private final List<String> submitClientSecondPartListenerTags =
            Collections.synchronizedList(new ArrayList<String>());

    public MDv2AccountState(String accountUUID, String registrationState, String initiationType) {
        this.accountUUID = accountUUID;
        this.registrationState = registrationState;
        this.initiationType = initiationType;
        this.authSubmitClientSecondPartState = STATE_SUBMIT_CLIENT_SECOND_PART_PENDING;
        this.signSubmitClientSecondPartState = STATE_SUBMIT_CLIENT_SECOND_PART_PENDING;
    }

    /**
     * The contains check and the add share one lock, so a tag added twice, even from two threads,
     * is stored once and later notified once.
     */
    public void addSubmitClientSecondPartListenerTag(String listenerTag) {
        synchronized (submitClientSecondPartListenerTags) {
            if (!submitClientSecondPartListenerTags.contains(listenerTag))
                submitClientSecondPartListenerTags.add(listenerTag);
        }
    }

    public String getAccountUUID() {
        return accountUUID;
    }

    public String getAuthCSRTransactionUUID() {
        return authCSRTransactionUUID;
    }

    public String getAuthKeyReference() {
        return authKeyReference;
    }

    public String getAuthSubmitClientSecondPartState() {
        return authSubmitClientSecondPartState;
    }

    public MDv2IdentityData getIdentityDataFromRegistration() {
        return identityDataFromRegistration;
    }

    public String getInitiationType() {
        return initiationType;
    }

    public TseError getLastSubmitClientSecondPartError() {
        return lastSubmitClientSecondPartError;
    }

    public String getRegistrationState() {
        return registrationState;
    }

    public String getSignCSRTransactionUUID() {
        return signCSRTransactionUUID;
    }

    public String getSignKeyReference() {
        return signKeyReference;
    }

    public String getSignSubmitClientSecondPartState() {
        return signSubmitClientSecondPartState;
    }

    /**
     * True while either key is still pending, so a new instance returns true. With auth CONFIRMED
     * and sign FAILED it returns false until a reset. TextUtils.equals accepts null, so a null
     * state counts as not pending.
     */
    public boolean isSubmitClientSecondPartPending() {
        return TextUtils.equals(authSubmitClientSecondPartState, STATE_SUBMIT_CLIENT_SECOND_PART_PENDING)
                || TextUtils.equals(signSubmitClientSecondPartState, STATE_SUBMIT_CLIENT_SECOND_PART_PENDING);
    }

    /**
     * Drains every tag under the list lock and removes each one before its listener is looked up,
     * so a tag is dropped even when getListener returns null. A second call with no new tags does
     * nothing. Callbacks run later on the handler's thread, not the caller's, and a non-null error
     * selects onAddAccountFailed whatever resp holds.
     */
    public void notifyAndClearSubmitClientSecondPartListeners(Handler handler,
                                                              final ListenerAccess listenerOwner, final AddAccountResp resp,
                                                              final SmartIdError error) {
        synchronized (submitClientSecondPartListenerTags) {
            if (submitClientSecondPartListenerTags.size() > 0) {
                Log.getInstance(this);

                Iterator<String> iterator = submitClientSecondPartListenerTags.iterator();
                while (iterator.hasNext()) {
                    final String listenerTag = iterator.next();
                    // Removing through the iterator is what lets the list shrink mid-loop without
                    // a ConcurrentModificationException.
                    iterator.remove();
                    final AddAccountListener listener = listenerOwner.getListener(listenerTag, true,
                            AddAccountListener.class);
                    if (listener != null) {
                        Log.getInstance(this);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Any Throwable from a listener is caught here, so a failing
                                // callback does not propagate into the handler's looper or stop
                                // the callbacks posted after it.
                                try {
                                    // Each successful listener gets its own AddAccountResp, built
                                    // from its tag and the shared resp.
                                    if (error == null)
                                        listener.onAddAccountSuccess(listenerTag,
                                                new AddAccountResp(listenerTag, resp));
                                    else
                                        listener.onAddAccountFailed(listenerTag, error);
                                } catch (Throwable e) {
                                    Log.getInstance(this);
                                }
                            }
                        });
                    } else
                        Log.getInstance(this);
                }
            }
        }
    }

    /**
     * Moves failed submit-client-second-part states back to pending.
     */
    public void resetFailedSubmitClientSecondPartStates() {
        // CONFIRMED and PENDING states are left as they are, so after a reset
        // isSubmitClientSecondPartPending is true only if some key had failed or was still
        // pending.
        if (TextUtils.equals(authSubmitClientSecondPartState, STATE_SUBMIT_CLIENT_SECOND_PART_FAILED)) {
            authSubmitClientSecondPartState = STATE_SUBMIT_CLIENT_SECOND_PART_PENDING;
        }
        if (TextUtils.equals(signSubmitClientSecondPartState, STATE_SUBMIT_CLIENT_SECOND_PART_FAILED)) {
            signSubmitClientSecondPartState = STATE_SUBMIT_CLIENT_SECOND_PART_PENDING;
        }
    }

    public void setAuthCSRTransactionUUID(String authCSRTransactionUUID) {
        this.authCSRTransactionUUID = authCSRTransactionUUID;
    }

    public void setAuthKeyReference(String authKeyReference) {
        this.authKeyReference = authKeyReference;
    }

    public void setAuthSubmitClientSecondPartState(String authSubmitClientSecondPartState) {
        this.authSubmitClientSecondPartState = authSubmitClientSecondPartState;
    }

    /**
     * The key type must equal "AUTHENTICATION" or "SIGNATURE" exactly; any other value, null
     * included, is ignored without an error.
     */
    public void setCSRTransactionUUIDByKeyType(String keyType, String csrTransactionUUID) {
        if (TextUtils.equals(keyType, "AUTHENTICATION"))
            setAuthCSRTransactionUUID(csrTransactionUUID);
        else if (TextUtils.equals(keyType, "SIGNATURE"))
            setSignCSRTransactionUUID(csrTransactionUUID);
    }

    public void setIdentityDataFromRegistration(MDv2IdentityData identityDataFromRegistration) {
        this.identityDataFromRegistration = identityDataFromRegistration;
    }

    public void setInitiationType(String initiationType) {
        this.initiationType = initiationType;
    }

    public void setLastSubmitClientSecondPartError(TseError lastSubmitClientSecondPartError) {
        this.lastSubmitClientSecondPartError = lastSubmitClientSecondPartError;
    }

    public void setRegistrationState(String registrationState) {
        this.registrationState = registrationState;
    }

    public void setSignCSRTransactionUUID(String signCSRTransactionUUID) {
        this.signCSRTransactionUUID = signCSRTransactionUUID;
    }

    public void setSignKeyReference(String signKeyReference) {
        this.signKeyReference = signKeyReference;
    }

    public void setSignSubmitClientSecondPartState(String signSubmitClientSecondPartState) {
        this.signSubmitClientSecondPartState = signSubmitClientSecondPartState;
    }

    /**
     * Routes by key type the same way as setCSRTransactionUUIDByKeyType; the state string itself
     * is not checked against the constants.
     */
    public void setSubmitClientSecondPartStateByKeyType(String keyType, String state) {
        if (TextUtils.equals(keyType, "AUTHENTICATION"))
            setAuthSubmitClientSecondPartState(state);
        else if (TextUtils.equals(keyType, "SIGNATURE"))
            setSignSubmitClientSecondPartState(state);
    }

    @Override
    public String toString() {
        // Leaves out lastSubmitClientSecondPartError and the listener tags, and prints the
        // identity data through MDv2IdentityData.toString.
        return "AccountState{" +
                "accountUUID='" + accountUUID + '\'' +
                ", registrationState='" + registrationState + '\'' +
                ", authCSRTransactionUUID='" + authCSRTransactionUUID + '\'' +
                ", signCSRTransactionUUID='" + signCSRTransactionUUID + '\'' +
                ", authKeyReference='" + authKeyReference + '\'' +
                ", signKeyReference='" + signKeyReference + '\'' +
                ", initiationType='" + initiationType + '\'' +
                ", identityDataFromRegistration=" + identityDataFromRegistration +
                ", authSubmitClientSecondPartState='" + authSubmitClientSecondPartState + '\'' +
                ", signSubmitClientSecondPartState='" + signSubmitClientSecondPartState + '\'' +
                '}';
    }
}
