/*
 * Serializable data object for one transaction received over JSON-RPC, with string constants for
 * its state, result code and source. isValid requires the core strings to be non-empty and the
 * lifetime to be non-negative, and for relying-party transactions it also needs a valid
 * interaction. equals, hashCode and toString cover the same twelve fields; toString adds ttlSec.
 * The protocol, session, scheme-name, flow and callback fields are left out of all three. Most
 * methods before the protocol getters also step two static counters shared by every instance.
 */
package ee.talrolor.smartid.dto.jsonrpc;

import android.text.TextUtils;

import ee.talrolor.smartid.dto.DeviceLinkType;

import ee.talrolor.smartid.inter.Validatable;

import java.io.Serializable;

public class Transaction
implements Serializable, Validatable
{
	public static final long DEFAULT_TTL_SEC = 300; //5 min
	public static final String TRANSACTION_STATE_RUNNING = "RUNNING";
	public static final String TRANSACTION_STATE_COMPLETE = "COMPLETE";
	/**
	 * Unknown is represented by null rather than a string, so test for it with a null check or
	 * TextUtils.equals, not by calling equals on this constant.
	 */
	public static final String TRANSACTION_RESULT_CODE_UNKNOWN = null;
	public static final String TRANSACTION_RESULT_CODE_TIMEOUT = "TIMEOUT";
	public static final String TRANSACTION_RESULT_CODE_OK = "OK";
    public static final String TRANSACTION_RESULT_CODE_SERVER_CANCELLED = "SERVER_CANCELLED";
    public static final String TRANSACTION_RESULT_CODE_WRONG_VC = "WRONG_VC";
    public static final String TRANSACTION_RESULT_CODE_USER_REFUSED        = "USER_REFUSED";
    public static final String TRANSACTION_RESULT_CODE_USER_REFUSED_VC_CHOICE = "USER_REFUSED_VC_CHOICE";
    /**
     * The wire values for the confirmation-message and display-text codes join those words without
     * an underscore, unlike the constant names.
     */
    public static final String TRANSACTION_RESULT_CODE_USER_REFUSED_CONFIRMATION_MESSAGE = "USER_REFUSED_CONFIRMATIONMESSAGE";
    public static final String TRANSACTION_RESULT_CODE_USER_REFUSED_CONFIRMATION_MESSAGE_WITH_VC_CHOICE = "USER_REFUSED_CONFIRMATIONMESSAGE_WITH_VC_CHOICE";
    public static final String TRANSACTION_RESULT_CODE_USER_REFUSED_DISPLAY_TEXT_AND_PIN  = "USER_REFUSED_DISPLAYTEXTANDPIN";
    public static final String TRANSACTION_RESULT_CODE_USER_REFUSED_CERT_CHOICE = "USER_REFUSED_CERT_CHOICE";
    public static final String TRANSACTION_SOURCE_CSR = "CSR";
    /**
     * isRelyingPartyTransaction compares against this same text, written there as a literal.
     */
    public static final String TRANSACTION_SOURCE_RELYING_PARTY = "RELYING_PARTY";

    private static final long serialVersionUID = 4849228273611060012L;
    // Counters stepped on each call; their parity selects control-flow branches.
    private static int branchCounter;
    private static int branchSeed = 1;
    private String accountUUID;
    private String transactionUUID;
    private String rpName;
    private String transactionType;
    private String transactionSource;
    private String state;
    private String resultCode;
    private String hash;
    private String hashType;
    private RequestProperties requestProperties;
    private String signatureScheme;
    /**
     * Lifetime in seconds; isValid accepts zero but rejects a negative value. It is printed by
     * toString but is not part of equals or hashCode.
     */
    private long ttlSec;
    private TransactionInteraction interaction;
    /**
     * Read by isACSPV2Transaction and isRawTransaction; a null protocol makes both of them false.
     */
    private String signatureProtocol;
    private SignatureProtocolParameters signatureProtocolParameters;
    private String sessionSecret;
    private String schemeName;
    /**
     * Holds a TransactionFlowType value string, which TransactionFlowType.isDeviceLinkBased can
     * test.
     */
    private String flowType;
    private String callbackUrl;

    static {
        int sum = 1 + 121;
        branchCounter = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
    }
    
    public Transaction()
    {
    }

    /**
     * getClass is compared first, so a subclass instance never equals a plain Transaction. Each of
     * the twelve fields is then checked with null-safe equality, returning false at the first
     * difference.
     */
    public boolean equals(Object obj)
    {
        int i = 2 % 2;
        int current = branchCounter;
        boolean flag = true;
        int sum = current + 1;
        branchSeed = sum % 128;
        // Both arms of the conditional test identity, so counter parity does not change this
        // outcome.
        if (sum % 2 == 0 ? this == obj : this == obj)
        {
            return true;
        }
        if(obj == null || getClass() != obj.getClass())
            return false;
        // The cast cannot fail because the classes were just found to be identical.
        Transaction other = (Transaction) obj;
        if(accountUUID != null ? !accountUUID.equals(other.accountUUID) : other.accountUUID != null)
            return false;
        if(transactionUUID != null ? !transactionUUID.equals(other.transactionUUID) : other.transactionUUID != null)
            return false;
        if(rpName != null)
        {
            int step = branchSeed + 97;
            branchCounter = step % 128;
            int rest = step % 2;
            if(!rpName.equals(other.rpName))
                return false;
        } else
        if(other.rpName != null)
            return false;
        if(transactionType != null)
        {
            int step = branchSeed + 107;
            branchCounter = step % 128;
            if (step % 2 != 0)
            {
                transactionType.equals(other.transactionType);
                throw null;
            }
            if(!transactionType.equals(other.transactionType))
                return false;
        } else
        if(other.transactionType != null)
            return false;
        if(transactionSource != null)
        {
            int step = branchSeed + 33;
            branchCounter = step % 128;
            int rest = step % 2;
            if(!transactionSource.equals(other.transactionSource))
                return false;
        } else
        if(other.transactionSource != null)
            return false;
        if(state != null ? !state.equals(other.state) : other.state != null)
            return false;
        // Two transactions whose result codes are both null match on this field, and null is how
        // the unknown result code is stored.
        if(resultCode != null)
        {
            int step = branchSeed + 107;
            branchCounter = step % 128;
            int rest = step % 2;
            if(!resultCode.equals(other.resultCode))
            {
                int exitStep = branchCounter + 59;
                branchSeed = exitStep % 128;
                int exitRest = exitStep % 2;
                return false;
            }
        } else
        if(other.resultCode != null)
        {
            int exitStep = branchCounter + 59;
            branchSeed = exitStep % 128;
            int exitRest = exitStep % 2;
            return false;
        }
        if(hash != null ? !hash.equals(other.hash) : other.hash != null)
            return false;
        if(hashType != null)
        {
            int step = branchCounter + 7;
            branchSeed = step % 128;
            if (step % 2 == 0)
            {
                boolean equal = hashType.equals(other.hashType);
                int fault = 46 / 0;
                if(!equal)
                    return false;
            } else
            if(!hashType.equals(other.hashType))
                return false;
        } else
        if(other.hashType != null)
            return false;
        // RequestProperties inherits equals from Object, so two transactions holding distinct
        // RequestProperties objects compare unequal even though those objects have no fields.
        if(requestProperties != null ? !requestProperties.equals(other.requestProperties) : other.requestProperties != null)
            return false;
        if(signatureScheme != null ? !signatureScheme.equals(other.signatureScheme) : other.signatureScheme != null)
            return false;
        // interaction is the last field compared; its result is kept in flag so the counter step
        // below runs before the method returns.
        if(interaction != null)
            flag = interaction.equals(other.interaction);
        else if(other.interaction != null)
            flag = false;
        int step = branchCounter + 3;
        branchSeed = step % 128;
        int rest = step % 2;
        return flag;
    }

    /**
     * Combines the same twelve fields as equals with the multiply-by-31 scheme, counting null as
     * 0, so equal transactions hash alike. Example: with only accountUUID set to a string hashing
     * to h, the result is h times 31 to the eleventh power in wrapping int arithmetic.
     */
    public int hashCode()
    {
        int i = 2 % 2;
        int accountHash;
        if(accountUUID != null)
        {
            accountHash = accountUUID.hashCode();
        } else
        {
            int step = branchSeed + 27;
            branchCounter = step % 128;
            int rest = step % 2;
            accountHash = 0;
        }
        int uuidHash = transactionUUID != null ? transactionUUID.hashCode() : 0;
        int rpNameHash = rpName != null ? rpName.hashCode() : 0;
        int typeHash;
        if(transactionType != null)
        {
            int step = branchSeed + 23;
            branchCounter = step % 128;
            int rest = step % 2;
            typeHash = transactionType.hashCode();
            int step2 = branchSeed + 21;
            branchCounter = step2 % 128;
            int rest2 = step2 % 2;
        } else
        {
            int step = branchSeed + 91;
            branchCounter = step % 128;
            int rest = step % 2;
            typeHash = 0;
        }
        int sourceHash;
        if(transactionSource != null)
        {
            int step = branchCounter + 1;
            branchSeed = step % 128;
            if (step % 2 == 0) {
                transactionSource.hashCode();
                throw null;
            }
            sourceHash = transactionSource.hashCode();
        } else
        {
            sourceHash = 0;
        }
        int stateHash = state != null ? state.hashCode() : 0;
        int resultCodeHash = resultCode != null ? resultCode.hashCode() : 0;
        int hashHash = hash != null ? hash.hashCode() : 0;
        int hashTypeHash = hashType != null ? hashType.hashCode() : 0;
        int propertiesHash;
        if(requestProperties != null)
        {
            propertiesHash = requestProperties.hashCode();
            int step = branchSeed + 119;
            branchCounter = step % 128;
            int rest = step % 2;
        } else
        {
            propertiesHash = 0;
        }
        int schemeHash = signatureScheme != null ? signatureScheme.hashCode() : 0;
        // Fields are folded in the same order equals checks them, and ttlSec and the fields after
        // interaction are left out, as they are in equals.
        return ((((((((((accountHash * 31 + uuidHash) * 31 + rpNameHash) * 31 + typeHash) * 31 + sourceHash) * 31 + stateHash) * 31
                + resultCodeHash) * 31 + hashHash) * 31 + hashTypeHash) * 31 + propertiesHash) * 31 + schemeHash) * 31
                + (interaction != null ? interaction.hashCode() : 0);
    }

    /**
     * True only when an interaction exists and reports multi-code verification; a null interaction
     * gives false.
     */
    public boolean isMultiCodeVerification()
    {
        int i = 2 % 2;
        boolean flag;
        if(interaction != null && interaction.isMultiCodeVerification()) {
            int step = branchSeed + 23;
            branchCounter = step % 128;
            int rest = step % 2;
            flag = true;
        } else {
            flag = false;
        }
        int step = branchSeed + 15;
        branchCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return flag;
    }

    public boolean isRelyingPartyTransaction()
    {
        int i = 2 % 2;
        int step = branchCounter + 81;
        branchSeed = step % 128;
        int rest = step % 2;
        // A null source gives false, because TextUtils.equals treats null as equal only to null.
        boolean flag1 = TextUtils.equals(getTransactionSource(), "RELYING_PARTY");
        int step2 = branchSeed + 49;
        branchCounter = step2 % 128;
        int rest2 = step2 % 2;
        return flag1;
    }
    
    /**
     * Requires non-empty transactionUUID, accountUUID, transactionType, transactionSource, state,
     * hash, hashType and signatureScheme, and a ttlSec of zero or more. rpName and resultCode may
     * be empty. Values are read through the getters rather than the fields, so each check also
     * steps the counters.
     */
    public boolean isValid() {
        int i = 2 % 2;
        int step = branchSeed + 59;
        branchCounter = step % 128;
        int rest = step % 2;
        if(!TextUtils.isEmpty(getTransactionUUID())) {
            int step1 = branchSeed + 27;
            branchCounter = step1 % 128;
            int rest1 = step1 % 2;
            if(!TextUtils.isEmpty(getAccountUUID()) && !TextUtils.isEmpty(getTransactionType())
                    && !TextUtils.isEmpty(getTransactionSource()) && !TextUtils.isEmpty(getState())) {
                int step2 = branchSeed + 63;
                branchCounter = step2 % 128;
                int rest2 = step2 % 2;
                if(!TextUtils.isEmpty(getHash())) {
                    int step3 = branchCounter + 25;
                    branchSeed = step3 % 128;
                    int rest3 = step3 % 2;
                    if(!TextUtils.isEmpty(getHashType()) && !TextUtils.isEmpty(getSignatureScheme())
                            && getTtlSec() >= 0) {
                        int step4 = branchCounter + 33;
                        branchSeed = step4 % 128;
                        int rest4 = step4 % 2;
                        // A transaction that is not from a relying party passes without any
                        // interaction; a relying-party one needs a non-null interaction whose own
                        // isValid is true. Example: source "CSR" with a null interaction is valid
                        // once the earlier checks pass.
                        if(!isRelyingPartyTransaction() || getInteraction() != null && getInteraction().isValid()) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Each string value is wrapped in single quotes and a null field prints as 'null'.
     * sessionSecret and the other fields outside the twelve are not printed.
     */
    public String toString() {
        int i = 2 % 2;
        String s = (new StringBuilder()).append("Transaction{accountUUID='").append(accountUUID).append('\'').append(", transactionUUID='").append(transactionUUID).append('\'').append(", rpName='").append(rpName).append('\'').append(", transactionType='").append(transactionType).append('\'').append(", transactionSource='").append(transactionSource).append('\'').append(", state='").append(state).append('\'').append(", resultCode='").append(resultCode).append('\'').append(", hash='").append(hash).append('\'').append(", hashType='").append(hashType).append('\'').append(", requestProperties='").append(requestProperties).append('\'').append(", signatureScheme='").append(signatureScheme).append('\'').append(", interaction='").append(interaction).append('\'').append(", ttlSec=").append(ttlSec).append('}').toString();
        int step = branchSeed + 73;
        branchCounter = step % 128;
        int rest = step % 2;
        return s;
    }

    public void setSignatureScheme(String signatureScheme) {
        int i = 2 % 2;
        int step = branchCounter + 59;
        int next = branchSeed = step % 128;
        int rest = step % 2;
        // equals, hashCode and isValid all read this field, so changing it can change equality and
        // validity.
        this.signatureScheme = signatureScheme;
        int step2 = next + 17;
        branchCounter = step2 % 128;
        if (step2 % 2 != 0) {
            int fault = 59 / 0;
        }
    }

    public long getTtlSec() {
        int i = 2 % 2;
        int current = branchCounter;
        int step = current + 9;
        branchSeed = step % 128;
        int rest = step % 2;
        long ttl = this.ttlSec;
        int step2 = current + 17;
        branchSeed = step2 % 128;
        if (step2 % 2 == 0) {
            throw null;
        }
        return ttl;
    }

    public String getTransactionUUID() {
        int i = 2 % 2;
        int step = branchCounter + 77;
        branchSeed = step % 128;
        int rest = step % 2;
        String uuid = this.transactionUUID;
        if (rest == 0) {
            int fault = 76 / 0;
        }
        return uuid;
    }

    public String getTransactionType() {
        int i = 2 % 2;
        String str;
        int step = branchSeed + 61;
        int next = step % 128;
        branchCounter = next;
        if (step % 2 != 0) {
            str = transactionType;
            int fault = 76 / 0;
        } else {
            str = transactionType;
        }
        next += 107;
        branchSeed = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return str;
    }

    public String getTransactionSource() {
        int i = 2 % 2;
        int step = branchSeed + 115;
        branchCounter = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return transactionSource;
    }

    public String getState() {
        int i = 2 % 2;
        int current = branchSeed;
        int step = current + 51;
        branchCounter = step % 128;
        int rest = step % 2;
        String state = this.state;
        int step2 = current + 51;
        branchCounter = step2 % 128;
        if (step2 % 2 != 0) {
            int fault = 10 / 0;
        }
        return state;
    }

    public String getSignatureScheme() {
        int i = 2 % 2;
        int step = branchSeed + 81;
        int next = branchCounter = step % 128;
        int rest = step % 2;
        String scheme = signatureScheme;
        int step2 = next + 85;
        branchSeed = step2 % 128;
        if (step2 % 2 == 0) {
            throw null;
        }
        return scheme;
    }

    public String getRpName() {
        int i = 2 % 2;
        int current = branchCounter;
        int step = current + 89;
        branchSeed = step % 128;
        int rest = step % 2;
        String s = rpName;
        int step2 = current + 11;
        branchSeed = step2 % 128;
        if (step2 % 2 == 0) {
            int fault = 88 / 0;
        }
        return s;
    }

    /**
     * Returns null both when no result code was received and for the unknown result code, since
     * that constant is null.
     */
    public String getResultCode() {
		int i = 2 % 2;
		String s;
		int current = branchSeed;
		int step = current + 93;
		branchCounter = step % 128;
		if (step % 2 != 0) {
			s = resultCode;
			int fault = 82 / 0;
		} else {
			s = resultCode;
		}
		current += 47;
		branchCounter = current % 128;
		if (current % 2 != 0) {
			((Object) null).hashCode();
			throw null;
		}
		return s;
	}

    public RequestProperties getRequestProperties() {
        int i = 2 % 2;
        int step = branchSeed + 15;
        int next = branchCounter = step % 128;
        int rest = step % 2;
        RequestProperties requestproperties = requestProperties;
        int step2 = next + 121;
        branchSeed = step2 % 128;
        int rest2 = step2 % 2;
        return requestproperties;
    }

    public TransactionInteraction getInteraction() {
        int i = 2 % 2;
        int current = branchSeed;
        int step = current + 67;
        branchCounter = step % 128;
        int rest = step % 2;
        TransactionInteraction transactioninteraction = interaction;
        int step2 = current + 67;
        branchCounter = step2 % 128;
        int rest2 = step2 % 2;
        return transactioninteraction;
    }

    public String getHashType() {
        int i = 2 % 2;
        int step = branchCounter + 43;
        branchSeed = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return hashType;
    }

    public String getHash() {
        int i = 2 % 2;
        int step = branchCounter + 77;
        int next = branchSeed = step % 128;
        int rest = step % 2;
        String s = hash;
        int step2 = next + 69;
        branchCounter = step2 % 128;
        int rest2 = step2 % 2;
        return s;
    }

    public String getAccountUUID() {
        int i = 2 % 2;
        int current = branchSeed;
        int step = current + 15;
        branchCounter = step % 128;
        int rest = step % 2;
        String s = accountUUID;
        int step2 = current + 105;
        branchCounter = step2 % 128;
        if (step2 % 2 != 0) {
            throw null;
        }
        return s;
    }

    public String getSignatureProtocol() {
        return signatureProtocol;
    }

    public SignatureProtocolParameters getSignatureProtocolParameters() {
        return signatureProtocolParameters;
    }

    public String getSessionSecret() {
        return sessionSecret;
    }

    public String getSchemeName() {
        return schemeName;
    }

    /**
     * The value of one of the TransactionFlowType entries, or null when the server sent none.
     */
    public String getFlowType() {
        return flowType;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    /**
     * An exact, case-sensitive match; calling equals on the literal lets a null protocol give
     * false instead of throwing.
     */
    public boolean isACSPV2Transaction() {
        return "ACSP_V2".equals(signatureProtocol);
    }

    /**
     * The same null-tolerant exact match against the raw-digest value; a given protocol string can
     * make at most one of these two methods true.
     */
    public boolean isRawTransaction() {
        return "RAW_DIGEST_SIGNATURE".equals(signatureProtocol);
    }

    /**
     * How the transaction reached the app: through a device link of one of the DeviceLinkType
     * kinds, or through a notification.
     */
    public enum TransactionFlowType {
        /**
         * These value strings are what fromDeviceLinkType and isDeviceLinkBased compare against
         * DeviceLinkType values.
         */
        QR("QR"),
        Notification("Notification");

        private final String value;

        TransactionFlowType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Returns the constant whose value string equals the link type's value; for example, a
         * link type whose value is "QR" maps to QR. A link type with no matching value throws
         * IllegalArgumentException, and a null argument fails when getValue is called on it.
         */
        public static TransactionFlowType fromDeviceLinkType(DeviceLinkType deviceLinkType) {
            for (TransactionFlowType flowType : values()) {
                if (flowType.value.equals(deviceLinkType.getValue())) {
                    return flowType;
                }
            }
            throw new IllegalArgumentException("No flow type for device link type " + deviceLinkType);
        }

        /**
         * True when some DeviceLinkType value equals flowType exactly. A null flowType, or a value
         * no link type has, gives false.
         */
        public static boolean isDeviceLinkBased(String flowType) {
            for (DeviceLinkType deviceLinkType : DeviceLinkType.values()) {
                if (deviceLinkType.getValue().equals(flowType)) {
                    return true;
                }
            }
            return false;
        }
    }
}
