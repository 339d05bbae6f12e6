package core;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.Status;

/** Reads the SMS Retriever's broadcast: its action, its status and the message. */
public final class SmsParser {
    public static final SmsParser INSTANCE = new SmsParser();

    private SmsParser() {
    }

    public boolean isSmsRetrievedIntent(Intent intent) {
        return intent != null && SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction());
    }

    public OtpMessage readStatus(Bundle extras) {
        Object status = extras.get(SmsRetriever.EXTRA_STATUS);
        return status instanceof Status ? new OtpMessage((Status) status) : null;
    }

    public String readMessage(Bundle extras) {
        return extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
    }
}
