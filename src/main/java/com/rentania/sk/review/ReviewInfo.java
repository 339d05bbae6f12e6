/*
 * Holds review-prompt settings, fixed at construction, and three mutable fields mirrored in
 * ReviewStore. loadSavedState copies the stored values into the fields, and each setter writes to
 * the store before updating its field, keeping the two in step; the fields are public, so
 * assigning them directly skips the store.
 */
package com.rentania.sk.review;

import store.ReviewStore;

/**
 * Class that holds information about reviews and can persist it
 */
public class ReviewInfo {

    // Enables/disables review prompt
    public final boolean isReviewEnabled;
    public final boolean isReviewAppVersionBased;
    public final long reviewTimeoutMs;
    public final boolean isReviewButtonVisible;

    // Review last called in ms
    public long reviewLastCalledMs;
    public boolean isReviewDismissedByUser;
    public String lastReviewedAppVersion;

    ReviewInfo() {
        this.isReviewButtonVisible = true;
        this.isReviewAppVersionBased = true;
        this.isReviewEnabled = true;
        // 7776000000 ms divided by 86400000 ms per day is 90 days.
        this.reviewTimeoutMs = 7776000000L;
        // Stays -1 until loadSavedState or setReviewLastCalledMs replaces it.
        this.reviewLastCalledMs = -1;
        this.lastReviewedAppVersion = null;
        this.isReviewDismissedByUser = false;
    }

    /**
     * Load information about last called review and dismissal from {@link ReviewStore}
     */
    public final void loadSavedState() {
        // Overwrites the constructor defaults, so call this after construction to restore
        // persisted state.
        this.reviewLastCalledMs = ReviewStore.getLastCalledMs();
        this.lastReviewedAppVersion = ReviewStore.getLastReviewedAppVersion();
        this.isReviewDismissedByUser = ReviewStore.isDismissedByUser();
    }

    public final void setLastReviewedAppVersion(String lastReviewedAppVersion) {
        ReviewStore.setLastReviewedAppVersion(lastReviewedAppVersion);
        this.lastReviewedAppVersion = lastReviewedAppVersion;
    }

    public final void setReviewLastCalledMs(long reviewLastCalledMs) {
        ReviewStore.setLastCalledMs(reviewLastCalledMs);
        this.reviewLastCalledMs = reviewLastCalledMs;
    }

    public final void setReviewDismissedByUser(boolean reviewDismissedByUser) {
        ReviewStore.setDismissedByUser(reviewDismissedByUser);
        this.isReviewDismissedByUser = reviewDismissedByUser;
    }
}
