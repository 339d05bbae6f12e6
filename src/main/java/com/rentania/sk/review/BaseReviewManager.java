/*
 * Decides whether and how to ask the user for an app review, keeping the last request time, the
 * last reviewed app version and a dismissal flag in one ReviewInfo. launchReviewFlow routes an
 * action string either to subclass hooks or to an internal flow that stamps the request time and
 * syncs state through ReviewStateSync, and handleUserAction applies the user's response. Each path
 * shown reports back through the ReviewCallback, with an AppError for null or unknown actions.
 * Saved state is read into ReviewInfo once, on the first getReviewInfo call.
 */
package com.rentania.sk.review;

import com.rentania.sk.error.AppError;

import o.AppContext;
import o.AppLog;
import o.AppSettings;
import o.ErrorCode;
import o.LifecycleCallbacks;
import o.LifecycleHost;
import o.ReviewCallback;
import o.ReviewPreferences;
import o.ReviewStateSync;

import org.joda.time.DateTime;

public abstract class BaseReviewManager implements LifecycleCallbacks {
    protected final AppContext context;
    private final ReviewInfo reviewInfo;
    /**
     * Set after the first load so that later getReviewInfo calls reuse the in-memory values
     * instead of reloading them.
     */
    private boolean reviewPending = false;

    public BaseReviewManager(AppContext context) {
        this.context = context;
        this.reviewInfo = new ReviewInfo();
    }

    private boolean isReviewEnabled() {
        return this.reviewInfo.isReviewEnabled;
    }

    public final void launchReviewFlow(String action, ReviewCallback callback) {
        AppLog.debug("ReviewManager");
        if (action == null) {
            callback.onResult(null, new AppError(ErrorCode.APP_DEFAULT));
            return;
        }
        // c stays 65535 unless the action matches exactly; the hash comparisons only narrow the
        // candidates before equals confirms the string, so a hash collision cannot pick the wrong
        // branch.
        char c = 65535;
        int hashCode = action.hashCode();
        if (hashCode != 66353786) {
            if (hashCode != 79233217) {
                if (hashCode == 2016211272 && action.equals("DIALOG")) {
                    c = 2;
                }
            } else if (action.equals("STORE")) {
                c = 1;
            }
        } else if (action.equals("EVENT")) {
            c = 0;
        }
        // EVENT goes to onLaunchReview, STORE to the internal runReviewFlow and DIALOG to
        // onLaunchStore; any other string fails with APP_DEFAULT.
        if (c == 0) {
            onLaunchReview(callback);
        } else if (c == 1) {
            runReviewFlow(callback);
        } else if (c != 2) {
            callback.onResult(null, new AppError(ErrorCode.APP_DEFAULT));
        } else {
            onLaunchStore(callback);
        }
    }

    public final void handleUserAction(String action, ReviewCallback callback) {
        AppError appError;
        AppLog.debug("ReviewManager");
        if (action != null) {
            // DISMISSED and ASK_LATER both restart the wait by stamping the current time; only
            // DISMISSED also sets the dismissal flag.
            if (action.equals("DISMISSED")) {
                this.reviewInfo.setReviewDismissedByUser(true);
                recordRequestTime();
                appError = null;
            } else if (action.equals("ASK_LATER")) {
                recordRequestTime();
                appError = null;
            } else if (action.equals("RESET")) {
                this.reviewInfo.setReviewDismissedByUser(false);
                this.reviewInfo.setLastReviewedAppVersion(null);
                // Backdating by the timeout makes it look already elapsed: with timeout T at time
                // N the stored value is N minus T.
                this.reviewInfo.setReviewLastCalledMs(DateTime.now().getMillis() - this.reviewInfo.reviewTimeoutMs);
                initialize();
                appError = null;
            } else {
                appError = new AppError(ErrorCode.APP_DEFAULT);
            }
        } else {
            appError = new AppError(ErrorCode.APP_DEFAULT);
        }
        // The callback runs exactly once, receiving the lazily loaded info even when an error is
        // passed alongside it.
        callback.onResult(getReviewInfo(), appError);
    }

    public final ReviewInfo getReviewInfo() {
        // Saved state is loaded lazily on first access
        if (!this.reviewPending) {
            this.reviewInfo.loadSavedState();
            this.reviewPending = true;
        }
        return this.reviewInfo;
    }

    /**
     * True only when a version was recorded and equals the running app version, which stops a
     * second request for a version already reviewed.
     */
    private static boolean isSessionValid() {
        String string = ReviewPreferences.getLastReviewedAppVersion();
        if (string == null) {
            return false;
        }
        return string.equals(AppSettings.getAppVersion());
    }

    /**
     * All three must hold: more than 90 days since the last request, the running version not yet
     * reviewed, and review enabled.
     */
    public final boolean shouldAskForReview() {
        // 7776000000 ms = 90 days
        return (DateTime.now().getMillis() - ReviewPreferences.getReviewLastCalledMs()) > 7776000000L && !isSessionValid() && isReviewEnabled();
    }

    protected final void recordRequestTime() {
        this.reviewInfo.setReviewLastCalledMs(DateTime.now().getMillis());
    }

    private void storeSessionKey() {
        this.reviewInfo.setLastReviewedAppVersion(AppSettings.getAppVersion());
    }

    protected static void initialize() {
        AppLog.info("ReviewManager");
        AppSettings.reload();
        AppSettings.save();
    }

    /**
     * Unlike runReviewFlow, this also records the current app version as reviewed, so
     * isSessionValid turns true and no further asks happen until the version changes.
     */
    protected final void completeReviewFlow(ReviewCallback callback) {
        recordRequestTime();
        storeSessionKey();
        ReviewStateSync.sync(this.context);
        callback.onResult(getReviewInfo(), null);
    }

    private void runReviewFlow(ReviewCallback callback) {
        recordRequestTime();
        ReviewStateSync.sync(this.context);
        callback.onResult(getReviewInfo(), null);
    }

    protected abstract void onLaunchReview(ReviewCallback callback);

    protected abstract void onLaunchStore(ReviewCallback callback);

    /**
     * The lifecycle callbacks do nothing here; subclasses may override them.
     */
    @Override
    public void onCreate(LifecycleHost host) {
    }

    @Override
    public void onStart(LifecycleHost host) {
    }

    @Override
    public void onPause(LifecycleHost host) {
    }

    @Override
    public void onStop(LifecycleHost host) {
    }

    @Override
    public void onDestroy(LifecycleHost host) {
    }

    @Override
    public void onResume(LifecycleHost host) {
    }
}
