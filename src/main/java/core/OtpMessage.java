package core;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/** The status that an SMS Retriever broadcast carries. */
public final class OtpMessage {
    private final Status status;

    OtpMessage(Status status) {
        this.status = status;
    }

    public boolean isSuccess() {
        return status.isSuccess();
    }

    public int getStatusCode() {
        return status.getStatusCode();
    }

    public String getStatusText() {
        return CommonStatusCodes.getStatusCodeString(status.getStatusCode());
    }

    public boolean isTimeout() {
        return status.getStatusCode() == CommonStatusCodes.TIMEOUT;
    }

    public String getDetails() {
        return status.getStatusMessage();
    }
}
