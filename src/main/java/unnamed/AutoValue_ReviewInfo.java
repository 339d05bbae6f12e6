/*
 * Immutable value holding a review PendingIntent and a no-op flag, with equality, hashing and text
 * all built from both fields. The constructor rejects a null intent, so equals and hashCode can
 * call methods on it without a null check.
 */
package unnamed;

import android.app.PendingIntent;

final class AutoValue_ReviewInfo extends ReviewInfo {
    private final PendingIntent pendingIntent;
    private final boolean isNoOpReview;

    /**
     * Throws NullPointerException when pendingIntent is null; isNoOpReview has no restriction.
     */
    AutoValue_ReviewInfo(PendingIntent pendingIntent, boolean isNoOpReview) {
        if (pendingIntent == null) {
            throw new NullPointerException("Null pendingIntent");
        } else {
            this.pendingIntent = pendingIntent;
            this.isNoOpReview = isNoOpReview;
        }
    }

    @Override
    final PendingIntent getPendingIntent() {
        return this.pendingIntent;
    }

    @Override
    final boolean isNoOp() {
        return this.isNoOpReview;
    }

    @Override
    public final String toString() {
        String pendingIntentText = String.valueOf(this.pendingIntent);
        boolean noOp = this.isNoOpReview;
        StringBuilder builder = new StringBuilder(32 + pendingIntentText.length() + String.valueOf("").length());
        builder.append("ReviewInfo{pendingIntent=");
        builder.append(pendingIntentText);
        builder.append("");
        builder.append(noOp);
        builder.append("}");
        return builder.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else {
            // Any ReviewInfo can compare equal, not just this class, because the other side is
            // read through its getters.
            if (other instanceof ReviewInfo) {
                ReviewInfo reviewInfo = (ReviewInfo) other;
                if (this.pendingIntent.equals(reviewInfo.getPendingIntent()) && this.isNoOpReview == reviewInfo.isNoOp()) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Mixes the intent's hash with the constant 1000003; e.g. an intent hash of 0 gives
        // 1000003 * 1000003, which overflows int and wraps silently.
        int hash = 1000003 * (1000003 ^ this.pendingIntent.hashCode());
        int noOpHash;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so equal flags
        // always add the same bits.
        if (true != this.isNoOpReview) {
            noOpHash = 1237;
        } else {
            noOpHash = 1231;
        }

        return hash ^ noOpHash;
    }
}
