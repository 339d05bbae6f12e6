/*
 * Describes a device: platform, push channel and token, several version strings, package name and
 * extra properties. RegisterDeviceParams and UpdateDeviceParams both nest it. An instance is
 * filled through setters after the no-arg constructor, or copied from another instance. Only the
 * push channel, push token and properties can be read back through getters.
 */
package ee.talrolor.smartid.dto.jsonrpc.param;

import ee.talrolor.smartid.dto.jsonrpc.RegisterDeviceProperties;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCParams;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RegisterDeviceData extends RPCParams {

    /**
     * The value meant for setPlatform. It is the only platform constant declared here, and nothing
     * in this class checks a platform against it.
     */
    public static final String PLATFORM_ANDROID = "Android";

    private static final long serialVersionUID = 7924097363691310714L;

    private String platform;

    private String pushNotificationChannel;
    private String appVersion;
    private String serviceLibraryVersion;

    private String tseVersion;
    private String appPackageName;

    private String pushNotificationToken;
    private RegisterDeviceProperties properties;

    public RegisterDeviceProperties getProperties() {
        return properties;
    }

    public String getPushNotificationChannel() {
        return pushNotificationChannel;
    }

    public String getPushNotificationToken() {
        return pushNotificationToken;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * The DevicePlatform marker only documents the expected value. Because of its source
     * retention, any string, null included, is accepted and stored.
     */
    public void setPlatform(@DevicePlatform String platform) {
        this.platform = platform;
    }

    public void setProperties(RegisterDeviceProperties properties) {
        this.properties = properties;
    }

    public void setPushNotificationChannel(String pushNotificationChannel) {
        this.pushNotificationChannel = pushNotificationChannel;
    }

    public void setPushNotificationToken(String pushNotificationToken) {
        this.pushNotificationToken = pushNotificationToken;
    }

    public void setServiceLibraryVersion(String serviceLibraryVersion) {
        this.serviceLibraryVersion = serviceLibraryVersion;
    }

    public void setTseVersion(String tseVersion) {
        this.tseVersion = tseVersion;
    }

    /**
     * Prints every field with the strings in single quotes, so a null field shows as 'null'.
     * Properties prints through its own toString, and the result ends with a space after the
     * closing brace.
     */
    @Override
    public String toString() {
        return "RegisterDeviceData{" +
                "platform='" + platform + '\'' +
                ", pushNotificationChannel='" + pushNotificationChannel + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", serviceLibraryVersion='" + serviceLibraryVersion + '\'' +
                ", tseVersion='" + tseVersion + '\'' +
                ", appPackageName='" + appPackageName + '\'' +
                ", pushNotificationToken='" + pushNotificationToken + '\'' +
                ", properties=" + properties +
                "} ";
    }

    /**
     * Member-less annotation used to tag the platform argument. With SOURCE retention, the
     * compiler drops it, so nothing of it reaches bytecode or run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DevicePlatform {}

    /**
     * Leaves every field null until the setters fill them.
     */
    public RegisterDeviceData() {
    }

    /**
     * Strings are shared with the source, which is harmless because they are immutable.
     * Properties, though, becomes a separate RegisterDeviceProperties object, so replacing fields
     * on one instance does not touch the other.
     */
    public RegisterDeviceData(RegisterDeviceData registerDeviceData) {
        platform = registerDeviceData.platform;
        pushNotificationChannel = registerDeviceData.pushNotificationChannel;
        appVersion = registerDeviceData.appVersion;
        serviceLibraryVersion = registerDeviceData.serviceLibraryVersion;
        tseVersion = registerDeviceData.tseVersion;
        appPackageName = registerDeviceData.appPackageName;
        pushNotificationToken = registerDeviceData.pushNotificationToken;
        // A null properties stays null rather than being passed to the RegisterDeviceProperties
        // copy constructor.
        properties = registerDeviceData.properties == null ? null :
                new RegisterDeviceProperties(registerDeviceData.properties);
    }

}
