/*
 * Collects a description of the device as plain strings plus a capability list. The fields are
 * filled in through the setters declared by UIDeviceProperties and read back through plain
 * getters. Nothing is set at construction, so every field stays null until its setter runs, and
 * toString prints unset fields as null. Being Serializable lets the object travel inside
 * ServiceProperties.
 */
package ee.talrolor.smartid.dto.jsonrpc;

import ee.talrolor.smartid.inter.UIDeviceProperties;

import java.io.Serializable;
import java.util.ArrayList;

public class ServiceDeviceProperties implements UIDeviceProperties, Serializable {
    /**
     * Pinned so that previously serialized objects still deserialize after the class changes.
     */
    private static final long serialVersionUID = -6891128705768191807L;

    private String platformVersion;
    private String apiVersion;
    private String modelName;
    private String manufacturer;
    private String deviceCodeName;
    private String productCodeName;
    /**
     * Screen size and density are kept as text, not numbers, so no parsing or range check happens
     * here; a width of 1080 is stored as "1080".
     */
    private String screenHeightPx;
    private String screenWidthPx;
    private String screenDensity;
    /**
     * The list is held by reference: setCapabilityList keeps the caller's list and
     * getCapabilityList returns that same object, so later edits to it by either side show up
     * here.
     */
    private ArrayList<String> capabilityList;

    public String getApiVersion() {
        return apiVersion;
    }

    public ArrayList<String> getCapabilityList() {
        return capabilityList;
    }

    public String getDeviceCodeName() {
        return deviceCodeName;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModelName() {
        return modelName;
    }

    public String getPlatformVersion() {
        return platformVersion;
    }

    public String getProductCodeName() {
        return productCodeName;
    }

    public String getScreenDensity() {
        return screenDensity;
    }

    public String getScreenHeightPx() {
        return screenHeightPx;
    }

    public String getScreenWidthPx() {
        return screenWidthPx;
    }

    /**
     * Each setter below implements UIDeviceProperties and only assigns the field, with no
     * validation; an empty string or null is stored as given.
     */
    @Override
    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    @Override
    public void setCapabilityList(ArrayList<String> capabilityList) {
        this.capabilityList = capabilityList;
    }

    @Override
    public void setDeviceCodeName(String deviceCodeName) {
        this.deviceCodeName = deviceCodeName;
    }

    @Override
    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    @Override
    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    @Override
    public void setPlatformVersion(String platformVersion) {
        this.platformVersion = platformVersion;
    }

    @Override
    public void setProductCodeName(String productCodeName) {
        this.productCodeName = productCodeName;
    }

    @Override
    public void setScreenDensity(String screenDensity) {
        this.screenDensity = screenDensity;
    }

    @Override
    public void setScreenHeightPx(String screenHeightPx) {
        this.screenHeightPx = screenHeightPx;
    }

    @Override
    public void setScreenWidthPx(String screenWidthPx) {
        this.screenWidthPx = screenWidthPx;
    }

    @Override
    public String toString() {
        return "ServiceDeviceProperties{" +
                "platformVersion='" + platformVersion + '\'' +
                ", apiVersion='" + apiVersion + '\'' +
                ", modelName='" + modelName + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", deviceCodeName='" + deviceCodeName + '\'' +
                ", productCodeName='" + productCodeName + '\'' +
                ", screenHeightPx='" + screenHeightPx + '\'' +
                ", screenWidthPx='" + screenWidthPx + '\'' +
                ", screenDensity='" + screenDensity + '\'' +
                ", capabilityList=" + capabilityList +
                '}';
    }
}
