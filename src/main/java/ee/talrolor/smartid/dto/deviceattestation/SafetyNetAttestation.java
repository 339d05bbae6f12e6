/*
 * Holds the result of one SafetyNet device attestation as an immutable value: the raw JWS string,
 * its parsed payload, a local binary validation flag and an error code. Instances come from
 * create() or, after crossing a process boundary, from CREATOR through the Parcel constructor,
 * which must read fields in the same order writeToParcel writes them. isSuccess combines the four
 * stored values into one verdict, and equals, hashCode and toString all cover the same four
 * fields.
 */
package ee.talrolor.smartid.dto.deviceattestation;

import android.os.Parcel;
import android.os.Parcelable;

public class SafetyNetAttestation implements DeviceAttestation {
    private static final long serialVersionUID = 5801566542018675614L;

    /**
     * Android's Parcel machinery looks up this static CREATOR field to rebuild instances; newArray
     * only allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<SafetyNetAttestation> CREATOR = new Parcelable.Creator<SafetyNetAttestation>() {
        @Override
        public SafetyNetAttestation createFromParcel(Parcel parcel) {
            return new SafetyNetAttestation(parcel);
        }

        @Override
        public SafetyNetAttestation[] newArray(int size) {
            return new SafetyNetAttestation[size];
        }
    };

    private final boolean isLocalBinaryValidationSuccessful;
    private final String payloadJWS;
    private final SafetyNetPayload payloadParsed;
    /**
     * isSuccess treats 0 as no error and fails on any other value.
     */
    private final long errorCode;

    private SafetyNetAttestation(String payloadJWS, SafetyNetPayload payloadParsed, boolean isLocalBinaryValidationSuccessful, long errorCode) {
        this.isLocalBinaryValidationSuccessful = isLocalBinaryValidationSuccessful;
        this.payloadJWS = payloadJWS;
        this.payloadParsed = payloadParsed;
        this.errorCode = errorCode;
    }

    protected SafetyNetAttestation(Parcel parcel) {
        // The flag travels as a byte, 1 or 0, and any non-zero byte reads back as true. The read
        // order (flag, JWS, parsed payload, error code) must match writeToParcel exactly;
        // reordering either side misreads every field after the change.
        this.isLocalBinaryValidationSuccessful = parcel.readByte() != 0;
        this.payloadJWS = parcel.readString();
        // The SafetyNetPayload class loader lets readParcelable find the payload's CREATOR; a
        // payload written as null reads back as null.
        this.payloadParsed = (SafetyNetPayload) parcel.readParcelable(SafetyNetPayload.class.getClassLoader());
        this.errorCode = parcel.readLong();
    }

    /**
     * No validation happens here: null JWS or payload values are accepted and are later reported
     * by isAttestationDataPresent and isAttestationDataParsable.
     */
    public static SafetyNetAttestation create(String payloadJWS, SafetyNetPayload payloadParsed, boolean isLocalBinaryValidationSuccessful, long errorCode) {
        return new SafetyNetAttestation(payloadJWS, payloadParsed, isLocalBinaryValidationSuccessful, errorCode);
    }

    @Override
    public boolean isLocalBinaryValidationSuccessful() {
        return this.isLocalBinaryValidationSuccessful;
    }

    @Override
    public boolean isSuccess() {
        // All four conditions must hold, checked left to right with short-circuiting; for example,
        // a present and parsed payload with local validation true but errorCode 7 still yields
        // false.
        return isAttestationDataPresent()
                && isAttestationDataParsable()
                && isLocalBinaryValidationSuccessful()
                && getErrorCode() == 0L;
    }

    @Override
    public boolean isAttestationDataPresent() {
        // Only null counts as absent, so an empty JWS string is reported as present.
        return getPayloadJWS() != null;
    }

    @Override
    public boolean isAttestationDataParsable() {
        return getPayloadParsed() != null;
    }

    @Override
    public long getErrorCode() {
        return this.errorCode;
    }

    @Override
    public String getAttestationSystemType() {
        return "ID_GOOGLE_SAFETYNET";
    }

    @Override
    public boolean isAttestationSystemSafetyNet() {
        return true;
    }

    @Override
    public boolean isAttestationSystemSafetyDetect() {
        return false;
    }

    @Override
    public SafetyNetPayload getPayloadParsed() {
        return this.payloadParsed;
    }

    @Override
    public String getPayloadJWS() {
        return this.payloadJWS;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeByte((byte) (this.isLocalBinaryValidationSuccessful ? 1 : 0));
        parcel.writeString(this.payloadJWS);
        parcel.writeParcelable(this.payloadParsed, flags);
        parcel.writeLong(this.errorCode);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SafetyNetAttestation safetyNetAttestation = (SafetyNetAttestation) obj;
        if (this.isLocalBinaryValidationSuccessful != safetyNetAttestation.isLocalBinaryValidationSuccessful) {
            return false;
        }
        if (this.errorCode != safetyNetAttestation.errorCode) {
            return false;
        }
        // This is a null-safe comparison: two null JWS values are equal, while null against
        // non-null is unequal.
        if (this.payloadJWS != null ? !this.payloadJWS.equals(safetyNetAttestation.payloadJWS) : safetyNetAttestation.payloadJWS != null) {
            return false;
        }
        return this.payloadParsed != null ? this.payloadParsed.equals(safetyNetAttestation.payloadParsed) : safetyNetAttestation.payloadParsed == null;
    }

    @Override
    public int hashCode() {
        int hashCode = this.payloadJWS != null ? this.payloadJWS.hashCode() : 0;
        hashCode = (hashCode * 31) + (this.payloadParsed != null ? this.payloadParsed.hashCode() : 0);
        hashCode = (hashCode * 31) + (this.isLocalBinaryValidationSuccessful ? 1 : 0);
        // The 64-bit errorCode is folded into an int by XORing its high and low halves; for
        // example, 1L contributes 1. The fields used are the same ones equals compares, so equal
        // objects hash equally.
        return (hashCode * 31) + ((int) (this.errorCode ^ (this.errorCode >>> 32)));
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SafetyNetAttestation{isLocalBinaryValidationSuccessful=");
        stringBuilder.append(this.isLocalBinaryValidationSuccessful);
        stringBuilder.append(", payloadJWS='");
        // The full JWS string is included in the output.
        stringBuilder.append(this.payloadJWS);
        stringBuilder.append('\'');
        stringBuilder.append(", payloadParsed=");
        stringBuilder.append(this.payloadParsed);
        stringBuilder.append(", errorCode=");
        stringBuilder.append(this.errorCode);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
