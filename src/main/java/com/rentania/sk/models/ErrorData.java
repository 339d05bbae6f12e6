/*
 * Holds an error's title, description, optional secondary description and icon resource, plus
 * flags for how the error is handled. Constructors fix the text and icon and leave every flag off
 * except retry, which the caller picks. The enable and mark methods then switch flags on and,
 * apart from enableTryAgain, return this same object so calls can chain. No method turns a flag
 * back off.
 */
package com.rentania.sk.models;

import com.smart_id.R;

public class ErrorData {

    private String description;
    /**
     * Stays null until setSecondaryDescription is called; no constructor sets it.
     */
    private String secondaryDescription;
    private int icon;
    private String title;

    private boolean canTryAgain;
    private boolean showErrorCode;
    private boolean isClientTooOldError;
    private boolean showMainActivityAfterClosed;
    private boolean useTimeout;

    /**
     * Every other constructor delegates here, so this is the one place the four non-retry flags
     * start as false.
     */
    public ErrorData(String title, String description, int icon, boolean canTryAgain) {
        this.title = title;
        this.description = description;
        this.icon = icon;
        this.canTryAgain = canTryAgain;
        this.showErrorCode = false;
        this.isClientTooOldError = false;
        this.showMainActivityAfterClosed = false;
        this.useTimeout = false;
    }

    public ErrorData(String title, String description) {
        // Defaults to the technical icon with retry off.
        this(title, description, R.drawable.icon_technical, false);
    }

    // The byte argument only selects this overload: a technical error that can be retried.
    public ErrorData(String title, String description, byte unused) {
        this(title, description, R.drawable.icon_technical, true);
    }

    public ErrorData(String title, String description, int icon) {
        this(title, description, icon, false);
    }

    public final int getIcon() {
        return icon;
    }

    public final String getTitle() {
        return title;
    }

    public final String getDescription() {
        return description;
    }

    public final boolean isCanTryAgain() {
        return canTryAgain;
    }

    /**
     * Unlike the other enablers this returns nothing, so it cannot sit in a call chain.
     */
    public final void enableTryAgain() {
        this.canTryAgain = true;
    }

    public final boolean isShowErrorCode() {
        return showErrorCode;
    }

    public final ErrorData enableErrorCode() {
        this.showErrorCode = true;
        return this;
    }

    public final boolean isClientTooOld() {
        return isClientTooOldError;
    }

    public final ErrorData markClientTooOld() {
        this.isClientTooOldError = true;
        return this;
    }

    public final boolean isShowMainActivityAfterClosed() {
        return showMainActivityAfterClosed;
    }

    public final ErrorData enableMainActivityAfterClosed() {
        this.showMainActivityAfterClosed = true;
        return this;
    }

    public final boolean isUseTimeout() {
        return useTimeout;
    }

    public final ErrorData enableTimeout() {
        this.useTimeout = true;
        return this;
    }

    public final String getSecondaryDescription() {
        return secondaryDescription;
    }

    /**
     * Replaces any earlier value, null included, and returns this for chaining.
     */
    public final ErrorData setSecondaryDescription(String description) {
        this.secondaryDescription = description;
        return this;
    }

}
