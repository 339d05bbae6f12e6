/*
 * Holds the state gathered to start a hybrid screen: a push token, an optional error, three
 * display flags and a map of root data. Values are read and replaced through plain accessors, with
 * no checks or copies.
 */
package com.rentania.sk.models;

import com.rentania.sk.error.AppError;

import java.util.Map;

import service.SmartIdService$TransactionType;

public class HybridInitData {
    private String pushToken;

    /**
     * Stays null until setError is called, since no constructor sets it.
     */
    private AppError error;
    /**
     * These three flags start false, the Java default for boolean fields.
     */
    private boolean showNotificationInfo;
    private boolean showAndroid10NotificationInfo;
    private boolean startAccountUpgrade;
    private Map<String, Object> rootData;
    public HybridInitData() {
        // Filled from a static factory at construction; setRootData can later replace it with any
        // map, including null.
        rootData = SmartIdService$TransactionType.createRootData();
    }

    public final String getPushToken() {
        return this.pushToken;
    }

    public final void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    /**
     * Returns the stored map itself, so a caller's changes show in this object.
     */
    public final Map<String, Object> getRootData() {
        return this.rootData;
    }

    public final void setRootData(Map<String, Object> rootData) {
        this.rootData = rootData;
    }

    public final AppError getError() {
        return this.error;
    }

    public final void setError(AppError error) {
        this.error = error;
    }

    public final boolean getShowNotificationInfo() {
        return this.showNotificationInfo;
    }

    public final void setShowNotificationInfo(boolean showNotificationInfo) {
        this.showNotificationInfo = showNotificationInfo;
    }

    public final boolean getShowAndroid10NotificationInfo() {
        return this.showAndroid10NotificationInfo;
    }

    public final void setShowAndroid10NotificationInfo(boolean showAndroid10NotificationInfo) {
        this.showAndroid10NotificationInfo = showAndroid10NotificationInfo;
    }

    public final boolean getStartAccountUpgrade() {
        return this.startAccountUpgrade;
    }

    public final void setStartAccountUpgrade(boolean startAccountUpgrade) {
        this.startAccountUpgrade = startAccountUpgrade;
    }
}
