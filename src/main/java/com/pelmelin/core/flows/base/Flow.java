package com.pelmelin.core.flows.base;

import com.pelmelin.core.configuration.DateFormat;
import com.pelmelin.core.configuration.DateSeparator;
import com.pelmelin.core.configuration.ScreenOrientation;
import com.pelmelin.core.configuration.UIResources;

import java.io.Serializable;
import java.util.List;

import nl.galtatia.mrtd.model.ReadIDSession;

/**
 * Settings shared by every flow: the session it continues, how it authenticates to the document server,
 * how its screens look.
 */
public abstract class Flow implements Serializable {

    private ReadIDSession readIDSession;
    private String opaqueID;
    private String oAuthToken;
    private String accessKey;
    private ScreenOrientation screenOrientation = ScreenOrientation.PORTRAIT_ONLY;
    private boolean preventSessionCommit;
    private boolean debugEnabled;
    private String language;
    private boolean shouldShowStatusBarInLandscapeMode;
    private final UIResources uiResources = new UIResources();
    private DateFormat dateFormat = DateFormat.YYMMDD;
    private DateSeparator dateSeparator = DateSeparator.HYPHENS;
    private boolean maskPersonalData;
    private boolean shouldOnlyShowInstructionsOnFirstUse;
    private int instructionsPlayCount = -1;
    private boolean shouldAllowScreenshots;
    private String baseURL;
    private boolean shouldUsePinning;
    private List<String> tlsPins;
    private List<String> applicationLevelEncryptionPins;
    private final java.util.UUID instanceId = java.util.UUID.randomUUID();
    /** The background timeout in milliseconds. */
    private long backgroundTimeout = 900000L;
    /** Tracker for key events during an identification flow. */
    private transient com.pelmelin.core.events.ReadIDTracker readIDTracker;

    /** Identifies this flow instance in its analytics events. */
    public java.util.UUID getInstanceId() {
        return instanceId;
    }

    public long getBackgroundTimeout() {
        return backgroundTimeout;
    }

    public List<String> getApplicationLevelEncryptionPins() {
        return applicationLevelEncryptionPins;
    }

    public com.pelmelin.core.events.ReadIDTracker getReadIDTracker() {
        return readIDTracker;
    }

    public void setReadIDTracker(com.pelmelin.core.events.ReadIDTracker readIDTracker) {
        this.readIDTracker = readIDTracker;
    }

    public ReadIDSession getReadIDSession() {
        return readIDSession;
    }

    public void setReadIDSession(ReadIDSession readIDSession) {
        this.readIDSession = readIDSession;
    }

    public String getOpaqueID() {
        return opaqueID;
    }

    public void setOpaqueID(String opaqueID) {
        this.opaqueID = opaqueID;
    }

    public String getOAuthToken() {
        return oAuthToken;
    }

    public void setOAuthToken(String oAuthToken) {
        this.oAuthToken = oAuthToken;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public ScreenOrientation getScreenOrientation() {
        return screenOrientation;
    }

    public void setScreenOrientation(ScreenOrientation screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    public boolean preventSessionCommit() {
        return preventSessionCommit;
    }

    public void setPreventSessionCommit(boolean preventSessionCommit) {
        this.preventSessionCommit = preventSessionCommit;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public boolean getShouldShowStatusBarInLandscapeMode() {
        return shouldShowStatusBarInLandscapeMode;
    }

    public void setShouldShowStatusBarInLandscapeMode(boolean shouldShowStatusBarInLandscapeMode) {
        this.shouldShowStatusBarInLandscapeMode = shouldShowStatusBarInLandscapeMode;
    }

    public UIResources getUiResources() {
        return uiResources;
    }

    public DateFormat getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(DateFormat dateFormat) {
        this.dateFormat = dateFormat;
    }

    public DateSeparator getDateSeparator() {
        return dateSeparator;
    }

    public void setDateSeparator(DateSeparator dateSeparator) {
        this.dateSeparator = dateSeparator;
    }

    public boolean shouldMaskPersonalData() {
        return maskPersonalData;
    }

    public void setShouldMaskPersonalData(boolean maskPersonalData) {
        this.maskPersonalData = maskPersonalData;
    }

    public boolean shouldOnlyShowInstructionsOnFirstUse() {
        return shouldOnlyShowInstructionsOnFirstUse;
    }

    public void setShouldOnlyShowInstructionsOnFirstUse(boolean shouldOnlyShowInstructionsOnFirstUse) {
        this.shouldOnlyShowInstructionsOnFirstUse = shouldOnlyShowInstructionsOnFirstUse;
    }

    /** How often the instruction animation plays; -1 plays it until the user goes on. */
    public int getInstructionsPlayCount() {
        return instructionsPlayCount;
    }

    public void setInstructionsPlayCount(int instructionsPlayCount) {
        this.instructionsPlayCount = instructionsPlayCount;
    }

    public boolean shouldAllowScreenshots() {
        return shouldAllowScreenshots;
    }

    public void setShouldAllowScreenshots(boolean shouldAllowScreenshots) {
        this.shouldAllowScreenshots = shouldAllowScreenshots;
    }

    /** Base URL of the document server that client-server sessions talk to. */
    public String getBaseURL() {
        return baseURL;
    }

    public void setBaseURL(String baseURL) {
        this.baseURL = baseURL;
    }

    public boolean shouldUsePinning() {
        return shouldUsePinning;
    }

    public void setShouldUsePinning(boolean shouldUsePinning) {
        this.shouldUsePinning = shouldUsePinning;
    }

    public List<String> getTlsPins() {
        return tlsPins;
    }

    public void setTlsPins(List<String> tlsPins) {
        this.tlsPins = tlsPins;
    }
}
