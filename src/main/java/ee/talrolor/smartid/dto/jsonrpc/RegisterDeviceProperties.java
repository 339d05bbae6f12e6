/*
 * Collects the device description sent with a device registration request: platform and model
 * strings, screen metrics, a capability list, attestation results, random number generator test
 * results and a hardware key store report. Most values arrive one by one through setters, many of
 * them declared by CoreDeviceProperties, and a Gson annotation renames the hardware report field
 * in JSON. clearDeviceAttestationResults drops both attestation strings. The copy constructor
 * builds an instance with its own list and array, so either object's containers can change without
 * touching the other's.
 */
package ee.talrolor.smartid.dto.jsonrpc;

import ee.talrolor.smartid.dto.HardwareKeyStoreCapabilitiesReport;
import ee.talrolor.smartid.inter.CoreDeviceProperties;
import ee.talrolor.tse.v11.inter.cryptolib.dto.TestResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import com.google.gson.annotations.SerializedName;

/**
 * Properties of device to be sent within registerDevice request.
 *
 */
public class RegisterDeviceProperties implements CoreDeviceProperties, Serializable
{
    private static final long serialVersionUID = -6891128705768191807L;

    private String platformVersion;
    private String deviceFingerprint;
    private String apiVersion;
    private String modelName;
    private String deviceFamily;
    private String friendlyName;
    private String manufacturer;
    private String deviceCodeName;
    private String productCodeName;
    /**
     * Screen height, width and density are kept as strings rather than numbers, so they are stored
     * and sent exactly as given, with no parsing or range check.
     */
    private String screenHeightPx;
    private String screenWidthPx;
    private String screenDensity;
    private ArrayList<String> capabilityList;
    /**
     * Written by setPlayIntegrityAttestationResult and read by getPlayIntegrityAttestationResult,
     * so those accessor names and this field name refer to the same value.
     */
    private String safetyNetAttestationResult;
    private String safetyDetectAttestationResult;
    private TestResult[] prngTestResult;
    /**
     * Gson writes and reads this field under the JSON name hwCryptoTest instead of the Java field
     * name.
     */
    @SerializedName("hwCryptoTest")
    private HardwareKeyStoreCapabilitiesReport hardwareKeyStoreCapabilitiesReport;

    public RegisterDeviceProperties() {}

    /**
     * Only the two attestation strings become null; every other property keeps its value, so the
     * same instance can be reused with its device details intact.
     */
    public void clearDeviceAttestationResults() {
        safetyNetAttestationResult = null;
        safetyDetectAttestationResult = null;
    }

    public TestResult[] getPRNGTestResult() {
        return prngTestResult;
    }

    /**
     * Returns safetyNetAttestationResult, the field that setPlayIntegrityAttestationResult writes
     * and clearDeviceAttestationResults resets to null.
     */
    public String getPlayIntegrityAttestationResult() {
        return safetyNetAttestationResult;
    }

    public String getSafetyDetectAttestationResult() {
        return safetyDetectAttestationResult;
    }

    @Override
    public void setApiVersion(String value) {
        apiVersion = value;
    }

    @Override
    public void setCapabilityList(ArrayList<String> value) {
        // Stores the caller's list itself, not a copy, so later changes the caller makes to that
        // list show up here too.
        capabilityList = value;
    }

    @Override
    public void setDeviceCodeName(String value) {
        deviceCodeName = value;
    }

    public void setDeviceFingerprint(String value) {
        deviceFingerprint = value;
    }

    @Override
    public void setHardwareCryptoTestReport(HardwareKeyStoreCapabilitiesReport hardwareKeyStoreCapabilitiesReport) {
        this.hardwareKeyStoreCapabilitiesReport = hardwareKeyStoreCapabilitiesReport;
    }

    @Override
    public void setManufacturer(String value) {
        manufacturer = value;
    }

    @Override
    public void setModelName(String value) {
        modelName = value;
    }

    public void setPRNGTestResult(TestResult[] result) {
        // Keeps the caller's array reference; only the copy constructor creates a separate array.
        prngTestResult = result;
    }

    @Override
    public void setPlatformVersion(String value) {
        platformVersion = value;
    }

    public void setPlayIntegrityAttestationResult(String value) {
        safetyNetAttestationResult = value;
    }

    @Override
    public void setProductCodeName(String value) {
        productCodeName = value;
    }

    public void setSafetyDetectAttestationResult(String value) {
        safetyDetectAttestationResult = value;
    }

    @Override
    public void setScreenDensity(String value) {
        screenDensity = value;
    }

    @Override
    public void setScreenHeightPx(String value) {
        screenHeightPx = value;
    }

    @Override
    public void setScreenWidthPx(String value) {
        screenWidthPx = value;
    }

    @Override
    public String toString() {
        // The test result array goes through Arrays.toString, so its elements are printed rather
        // than the array's identity.
        return "DeviceProperties{" +
                "platformVersion='" + platformVersion + '\'' +
                ", deviceFingerprint='" + deviceFingerprint + '\'' +
                ", apiVersion='" + apiVersion + '\'' +
                ", modelName='" + modelName + '\'' +
                ", deviceFamily='" + deviceFamily + '\'' +
                ", friendlyName='" + friendlyName + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", deviceCodeName='" + deviceCodeName + '\'' +
                ", productCodeName='" + productCodeName + '\'' +
                ", screenHeightPx='" + screenHeightPx + '\'' +
                ", screenWidthPx='" + screenWidthPx + '\'' +
                ", screenDensity='" + screenDensity + '\'' +

                ", capabilityList=" + capabilityList +
                ", safetyNetAttestationResult='" + safetyNetAttestationResult + '\'' +
                ", safetyDetectAttestationResult='" + safetyDetectAttestationResult + '\'' +
                ", prngTestResult=" + Arrays.toString(prngTestResult) +
                ", hardwareKeyStoreCapabilitiesReport=" + hardwareKeyStoreCapabilitiesReport +
                '\'' +
                '}';
    }

    /**
     * String fields are shared by reference, which is harmless because strings cannot change,
     * while the list, array and hardware report each get their own container.
     */
    public RegisterDeviceProperties(RegisterDeviceProperties other) {
        this.platformVersion = other.platformVersion;
        this.deviceFingerprint = other.deviceFingerprint;
        this.apiVersion = other.apiVersion;
        this.modelName = other.modelName;
        this.deviceFamily = other.deviceFamily;
        this.friendlyName = other.friendlyName;
        this.manufacturer = other.manufacturer;
        this.deviceCodeName = other.deviceCodeName;
        this.productCodeName = other.productCodeName;
        this.screenHeightPx = other.screenHeightPx;
        this.screenWidthPx = other.screenWidthPx;
        this.screenDensity = other.screenDensity;

        // A non-null list is copied into a new ArrayList with the same elements, so adding to or
        // removing from either list afterwards leaves the other unchanged; a null list stays null.
        if (other.capabilityList != null) {
            this.capabilityList = new ArrayList<String>();
            this.capabilityList.addAll(other.capabilityList);
        } else {
            this.capabilityList = null;
        }

        this.safetyNetAttestationResult = other.safetyNetAttestationResult;
        this.safetyDetectAttestationResult = other.safetyDetectAttestationResult;
        
        this.prngTestResult = other.prngTestResult;
        if (other.prngTestResult != null) {
            // System.arraycopy copies element references, so the two arrays are separate but point
            // to the same TestResult objects; a three-element source, for example, yields a new
            // length-three array holding those same three objects.
            this.prngTestResult = new TestResult[other.prngTestResult.length];
            System.arraycopy(other.prngTestResult, 0, this.prngTestResult, 0,
                             other.prngTestResult.length);
        } else {
            this.prngTestResult = null;
        }

        // A present report is duplicated through its own copy constructor, and a null report stays
        // null.
        this.hardwareKeyStoreCapabilitiesReport = (other.hardwareKeyStoreCapabilitiesReport != null)
                ? new HardwareKeyStoreCapabilitiesReport(other.hardwareKeyStoreCapabilitiesReport)
                : null;
    }
}
