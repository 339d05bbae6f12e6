/*
 * An immutable, serializable pair of device manufacturer and device model. It is compared and
 * hashed by value, so equal pairs match in hash-based collections.
 */
package nl.galtatia.iddoc.connector.dto;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Objects;

/**
 * {@link Keep} annotation added to prevent obfuscation of this class.
 */
@Keep
public class DeviceNFCLocationRequest implements Serializable {
    private final String manufacturer;
    private final String deviceModel;

    public DeviceNFCLocationRequest(String manufacturer, String deviceModel) {
        this.manufacturer = manufacturer;
        this.deviceModel = deviceModel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DeviceNFCLocationRequest that = (DeviceNFCLocationRequest) o;
        // Plain String.equals is used here, so a null manufacturer or model on this object throws
        // a NullPointerException, while null fields on the other object simply compare as unequal.
        return manufacturer.equals(that.manufacturer) &&
                deviceModel.equals(that.deviceModel);
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    @Override
    public int hashCode() {
        return Objects.hash(manufacturer, deviceModel);
    }
}
