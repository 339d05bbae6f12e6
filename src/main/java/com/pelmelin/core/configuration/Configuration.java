/*
 * Holds the SDK-wide settings as a Serializable object built with chained setters that each return
 * this. Only setBaseUrl and setOpaqueId validate their input; every other setter stores its value
 * as given. ReadID.createIntent hands the finished object to ReadIDData for the scanning activity.
 * Defaults include an HTTPS base URL, pinning on, two instruction replays and a background timeout
 * of 900000 ms, which is 15 minutes.
 */
package com.pelmelin.core.configuration;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.pelmelin.core.events.ReadIDTracker;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * The configuration for the SDK.
 */
@Keep
public class Configuration implements Serializable {

    private static final String TAG = "Configuration";

    /**
     * Access key for server authentication.
     */
    private String accessKey;

    /**
     * Authentication token for oauth token authentication.
     */
    private String oAuthToken;

    /**
     * Base URL of the server.
     * It should be given in the form of: protocol://host/rootFolder.
     */
    private String baseUrl = "https://api.example:443/odata/v1/ODataServlet/";

    /**
     * Enables or disables pinning of the certificate. Default is {@code true}.
     */
    private boolean pinningEnabled = true;

    /**
     * Show instructions.
     */
    private boolean showInstructionsEnabled = true;

    /**
     * Number of times the instructions are shown.
     */
    private int instructionsReplays = 2;

    /**
     * Always show instructions.
     */
    private boolean showInstructionsAlwaysEnabled = false;

    /**
     * Show button to display instructions manually.
     */
    private boolean showInstructionButtonEnabled = true;

    /**
     * Mask personal data.
     */
    private boolean maskPersonalDataEnabled = false;

    /**
     * Allows the end-user to take screenshots. Default is {@code false}.
     */
    private boolean allowScreenShotsEnabled = false;

    /**
     * Date format, default: YYMMDD.
     */
    private DateFormat dateFormat = DateFormat.YYMMDD;

    /**
     * Used date separator to display the date.
     */
    private DateSeparator dateSeparator = DateSeparator.HYPHENS;

    /**
     * The opaque ID, at most 255 characters.
     */
    private String opaqueId;

    /**
     * The background timeout in milliseconds
     */
    private long backgroundTimeout = 900000L;

    /**
     * Enables debugging.
     */
    private boolean debugEnabled = false;

    /**
     * The email address for the debug info.
     */
    private String debugEmailAddress = null;

    /**
     * Tracker for key events during an identification flow.
     */
    private transient ReadIDTracker readIDTracker = null;

    /**
     * The language, or {@code null} if not set.
     */
    private Language language = null;

    public Configuration setOAuthToken(String oAuthToken) {
        this.oAuthToken = oAuthToken;
        return this;
    }

    /**
     * Stored without a check. createIntent reads the OAuth token only when this stays null.
     */
    public Configuration setAccessKey(String accessKey) {
        this.accessKey = accessKey;
        return this;
    }

    public Configuration setBaseUrl(String baseUrl) {
        // Validation runs before assignment, so a rejected URL leaves the previous baseUrl in
        // place.
        urlSanityCheck(baseUrl);
        this.baseUrl = baseUrl;
        if (!baseUrl.endsWith("/")) {
            this.baseUrl += "/";
        }
        return this;
    }

    public Configuration setDateFormat(DateFormat dateFormat) {
        this.dateFormat = dateFormat;
        return this;
    }

    public Configuration setDateSeparator(DateSeparator dateSeparator) {
        this.dateSeparator = dateSeparator;
        return this;
    }

    public Configuration setShowInstructionsEnabled(boolean showInstructionsEnabled) {
        this.showInstructionsEnabled = showInstructionsEnabled;
        return this;
    }

    /**
     * Stored without a range check; zero or negative counts are accepted.
     */
    public Configuration setInstructionsReplays(int instructionsReplays) {
        this.instructionsReplays = instructionsReplays;
        return this;
    }

    public Configuration setShowInstructionsAlwaysEnabled(boolean showInstructionsAlways) {
        this.showInstructionsAlwaysEnabled = showInstructionsAlways;
        return this;
    }

    public Configuration setShowInstructionButtonEnabled(boolean showInstructionButtonEnabled) {
        this.showInstructionButtonEnabled = showInstructionButtonEnabled;
        return this;
    }

    public Configuration setMaskPersonalDataEnabled(boolean maskDataEnabled) {
        this.maskPersonalDataEnabled = maskDataEnabled;
        return this;
    }

    public Configuration setOpaqueId(String opaqueId) {
        // Null is allowed and clears the id. The limit counts UTF-16 chars, so 255 passes and 256
        // throws, which keeps the old value.
        if (opaqueId != null && opaqueId.length() > 255) {
            throw new IllegalArgumentException("Opaque ID cannot be longer than 255 characters!");
        }
        this.opaqueId = opaqueId;
        return this;
    }

    public Configuration setAllowScreenshotsEnabled(boolean allowScreenshotsEnabled) {
        this.allowScreenShotsEnabled = allowScreenshotsEnabled;
        return this;
    }

    public Configuration setBackgroundTimeout(long backgroundTimeout) {
        this.backgroundTimeout = backgroundTimeout;
        return this;
    }

    public Configuration setPinningEnabled(boolean enabled) {
        this.pinningEnabled = enabled;
        return this;
    }

    public Configuration setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
        return this;
    }

    public Configuration setDebugEmailAddress(String email) {
        this.debugEmailAddress = email;
        return this;
    }

    public Configuration setReadIDTracker(ReadIDTracker tracker) {
        // A null tracker is ignored and the current one is kept, so this setter cannot clear a
        // tracker once one is set.
        if (tracker != null) {
            this.readIDTracker = tracker;
        }
        return this;
    }

    public Configuration setLanguage(Language language) {
        this.language = language;
        return this;
    }

    private void urlSanityCheck(final String url) {
        // TextUtils.isEmpty treats null and "" alike, so both get this one message.
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("Url should not be null or empty!");
        }

        try {
            URL actualUrl = new URL(url);
            // This exception is thrown inside the try, but the catch only takes
            // MalformedURLException, so the message reaches the caller unchanged. An http URL
            // fails here, while an unknown scheme fails earlier, in the URL constructor.
            if (!actualUrl.getProtocol().equals("https")) {
                throw new IllegalArgumentException("Only HTTPS is allowed!");
            }
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("The given URL is malformed!");
        }
    }

    public String getAccessKey() {
        return accessKey;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public DateFormat getDateFormat() {
        return dateFormat;
    }

    public DateSeparator getDateSeparator() {
        return dateSeparator;
    }

    public boolean isShowInstructionsEnabled() {
        return showInstructionsEnabled;
    }

    public int getInstructionsReplays() {
        return instructionsReplays;
    }

    public boolean isShowInstructionsAlwaysEnabled() {
        return showInstructionsAlwaysEnabled;
    }

    public boolean isShowInstructionButtonEnabled() {
        return showInstructionButtonEnabled;
    }

    public String getOpaqueId() {
        return opaqueId;
    }

    public boolean isAllowScreenShotsEnabled() {
        return allowScreenShotsEnabled;
    }

    /**
     * Returned as stored, possibly null. createIntent calls this when no access key is set.
     */
    public String getOAuthToken() {
        return oAuthToken;
    }

    public boolean isMaskPersonalDataEnabled() {
        return maskPersonalDataEnabled;
    }

    public long getBackgroundTimeout() {
        return backgroundTimeout;
    }

    public boolean isPinningEnabled() {
        return pinningEnabled;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public String getDebugEmailAddress() {
        return debugEmailAddress;
    }

    /**
     * Null until a tracker is set. It is also null after this object is deserialized, because the
     * field is transient.
     */
    public ReadIDTracker getReadIDTracker() {
        return readIDTracker;
    }

    /**
     * Returns the language or {@code null} if nothing is set.
     */
    public Language getLanguage() {
        return language;
    }
}
