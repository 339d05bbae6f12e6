/*
 * Records the reading device as a Serializable value: brand, manufacturer, model, OS version,
 * platform, maximum transceive length and extended-length APDU support. All seven fields take part
 * in equals, hashCode and toString. Each is compared null-safely, so two nulls count as equal and
 * a null never equals a set value.
 */
package nl.galtatia.logging.data;

import java.io.Serializable;

public class DeviceInfo implements Serializable {
    /**
     * Changing this breaks reading DeviceInfo objects serialized under the old value.
     */
    private static final long serialVersionUID = 894472L;

    public String brand;

    /**
     * Boxed, like maxTransceiveLength, so it may be null; equals treats null as distinct from any
     * set value.
     */
    public Boolean extendedLengthApduSupported;

    public String manufacturer;

    public Integer maxTransceiveLength;

    public String model;

    public String OSVersion;

    public String platform;

    /**
     * Checks the two boxed fields first and then the strings. The order only affects how soon a
     * mismatch returns, not the outcome.
     */
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DeviceInfo)) return false;
        DeviceInfo other = (DeviceInfo) o;
        Object this$extendedLengthApduSupported = this.extendedLengthApduSupported;
        Object other$extendedLengthApduSupported = other.extendedLengthApduSupported;
        if (this$extendedLengthApduSupported == null ? other$extendedLengthApduSupported != null : !this$extendedLengthApduSupported.equals(other$extendedLengthApduSupported)) return false;
        Object this$maxTransceiveLength = this.maxTransceiveLength;
        Object other$maxTransceiveLength = other.maxTransceiveLength;
        if (this$maxTransceiveLength == null ? other$maxTransceiveLength != null : !this$maxTransceiveLength.equals(other$maxTransceiveLength)) return false;
        Object this$brand = this.brand;
        Object other$brand = other.brand;
        if (this$brand == null ? other$brand != null : !this$brand.equals(other$brand)) return false;
        Object this$manufacturer = this.manufacturer;
        Object other$manufacturer = other.manufacturer;
        if (this$manufacturer == null ? other$manufacturer != null : !this$manufacturer.equals(other$manufacturer)) return false;
        Object this$model = this.model;
        Object other$model = other.model;
        if (this$model == null ? other$model != null : !this$model.equals(other$model)) return false;
        Object this$OSVersion = this.OSVersion;
        Object other$OSVersion = other.OSVersion;
        if (this$OSVersion == null ? other$OSVersion != null : !this$OSVersion.equals(other$OSVersion)) return false;
        Object this$platform = this.platform;
        Object other$platform = other.platform;
        if (this$platform == null ? other$platform != null : !this$platform.equals(other$platform)) return false;
        return true;
    }

    /**
     * Folds each field into an int with multiplier 59, using 43 for null, in the same field order
     * as equals. With both boxed fields null the value is 6061 after two steps (1*59+43=102,
     * 102*59+43=6061). Later steps may overflow and wrap, which a hash tolerates.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $extendedLengthApduSupported = this.extendedLengthApduSupported;
        result = result * PRIME + ($extendedLengthApduSupported == null ? 43 : $extendedLengthApduSupported.hashCode());
        Object $maxTransceiveLength = this.maxTransceiveLength;
        result = result * PRIME + ($maxTransceiveLength == null ? 43 : $maxTransceiveLength.hashCode());
        Object $brand = this.brand;
        result = result * PRIME + ($brand == null ? 43 : $brand.hashCode());
        Object $manufacturer = this.manufacturer;
        result = result * PRIME + ($manufacturer == null ? 43 : $manufacturer.hashCode());
        Object $model = this.model;
        result = result * PRIME + ($model == null ? 43 : $model.hashCode());
        Object $OSVersion = this.OSVersion;
        result = result * PRIME + ($OSVersion == null ? 43 : $OSVersion.hashCode());
        Object $platform = this.platform;
        result = result * PRIME + ($platform == null ? 43 : $platform.hashCode());
        return result;
    }

    /**
     * A null field prints as the text null.
     */
    public String toString() {
        return "DeviceInfo(brand=" + this.brand + ", extendedLengthApduSupported=" + extendedLengthApduSupported + ", manufacturer=" + this.manufacturer + ", maxTransceiveLength=" + this.maxTransceiveLength + ", model=" + this.model + ", OSVersion=" + this.OSVersion + ", platform=" + this.platform + ")";
    }
}
