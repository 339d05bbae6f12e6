/*
 * Holds eight values read through getters: a composite modulus string with its integer bit count,
 * a server public key, a message and its encoding, response data with its encoding, and a
 * freshness token. No code here decodes or checks them, so each encoding string is carried beside
 * its data for the caller to apply. toString prints every field in full. Every accessor, like
 * toString, advances the shared static counters modulo 128.
 */
package ee.talrolor.smartid.tse.dto.jsonrpc;

import java.io.Serializable;

public class KeyData implements Serializable {
    private static final long serialVersionUID = 5237213569545559241L;
    // Shared counters; their parity selects the guarded branches in the accessors.
    private static int stepCounter = 0;
    private static int stateCounter = 1;

    private String compositeModulus;
    /**
     * This is a primitive int, so an unset bit count reads as 0, and nothing in this class
     * compares it with compositeModulus.
     */
    private int compositeModulusBits;
    private String serverDhPublicKey;
    private String serverDhMessageEncoding;
    private String serverDhMessage;
    private String responseDataEncoding;
    private String responseData;
    private String freshnessToken;

    @Override
    public String toString() {
        int i = 2 % 2;
        // The fields are read directly, so printing them triggers no getter, and only the single
        // counter update below runs.
        String str = "KeyData{compositeModulus='" + this.compositeModulus + '\'' + ", compositeModulusBits=" + this.compositeModulusBits + ", serverDhPublicKey='" + this.serverDhPublicKey + '\'' + ", serverDhMessageEncoding='" + this.serverDhMessageEncoding + '\'' + ", serverDhMessage='" + this.serverDhMessage + '\'' + ", responseDataEncoding='" + this.responseDataEncoding + '\'' + ", responseData='" + this.responseData + '\'' + ", freshnessToken='" + this.freshnessToken + '\'' + '}';
        int i2 = stepCounter + 69;
        stateCounter = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return str;
    }

    public String getServerDhPublicKey() {
        int i = 2 % 2;
        int i2 = stateCounter + 101;
        stepCounter = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return this.serverDhPublicKey;
    }

    public String getServerDhMessageEncoding() {
        int i = 2 % 2;
        int i2 = stateCounter + 69;
        int i3 = stepCounter = i2 % 128;
        int i4 = i2 % 2;
        String str = this.serverDhMessageEncoding;
        int i5 = i3 + 5;
        stateCounter = i5 % 128;
        int i6 = i5 % 2;
        return str;
    }

    public String getServerDhMessage() {
        int i = 2 % 2;
        // i3 holds the new stepCounter and feeds the next update: from the initial stateCounter of
        // 1 this is 104, then stateCounter = 111.
        int i2 = stateCounter + 103;
        int i3 = i2 % 128;
        stepCounter = i3;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        String str = this.serverDhMessage;
        int i4 = i3 + 7;
        stateCounter = i4 % 128;
        if (i4 % 2 == 0) {
            throw null;
        }
        return str;
    }

    public String getResponseDataEncoding() {
        int i = 2 % 2;
        int i2 = stepCounter + 77;
        stateCounter = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return this.responseDataEncoding;
    }

    public String getResponseData() {
        int i = 2 % 2;
        // One snapshot of stateCounter feeds both updates, so stepCounter ends as (snapshot + 83)
        // % 128: from the initial 1 that is 84, replacing the 44 written just before.
        int i2 = stateCounter;
        int i3 = i2 + 43;
        stepCounter = i3 % 128;
        int i4 = i3 % 2;
        String str = this.responseData;
        int i5 = i2 + 83;
        stepCounter = i5 % 128;
        if (i5 % 2 != 0) {
            int i6 = 83 / 0;
        }
        return str;
    }

    public String getFreshnessToken() {
        int i = 2 % 2;
        // From the initial stepCounter of 0, stateCounter is set to 99 and then overwritten with
        // 47, both derived from the same snapshot.
        int i2 = stepCounter;
        int i3 = i2 + 99;
        stateCounter = i3 % 128;
        int i4 = i3 % 2;
        String str = this.freshnessToken;
        int i5 = i2 + 47;
        stateCounter = i5 % 128;
        if (i5 % 2 == 0) {
            throw null;
        }
        return str;
    }

    public int getCompositeModulusBits() {
        int i = 2 % 2;
        int i2 = stepCounter;
        int i3 = i2 + 61;
        stateCounter = i3 % 128;
        int i4 = i3 % 2;
        int i5 = this.compositeModulusBits;
        int i6 = i2 + 13;
        stateCounter = i6 % 128;
        if (i6 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return i5;
    }

    public String getCompositeModulus() {
        int i = 2 % 2;
        int i2 = stepCounter + 73;
        int i3 = stateCounter = i2 % 128;
        int i4 = i2 % 2;
        String str = this.compositeModulus;
        int i5 = i3 + 23;
        stepCounter = i5 % 128;
        if (i5 % 2 != 0) {
            int i6 = 12 / 0;
        }
        return str;
    }
}
