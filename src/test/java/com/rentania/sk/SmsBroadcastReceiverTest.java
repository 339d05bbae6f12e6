package com.rentania.sk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The SMS Retriever's broadcast reaches MainActivity's OTP callback as a code or as an error. */
@RunWith(RobolectricTestRunner.class)
public class SmsBroadcastReceiverTest {

    @Test
    public void smsCodeAndItsErrorsReachTheMainActivity() {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            List<String> results = new ArrayList<>();
            activity.setOtpCallback((error, code) -> results.add(error != null ? error.getCode() : code));

            activity.sendBroadcast(retrieved(new Status(CommonStatusCodes.SUCCESS), "Your code: 1234"));
            activity.sendBroadcast(retrieved(new Status(CommonStatusCodes.TIMEOUT), null));
            activity.sendBroadcast(retrieved(new Status(CommonStatusCodes.ERROR), null));
            activity.sendBroadcast(retrieved(null, null));
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(List.of("Your code: 1234", "APP_OTP_TIMEOUT", "APP_OTP_UNKNOWN_STATUS_CODE",
                    "APP_OTP_RESPONSE_INVALID"), results);
        }
    }

    private static Intent retrieved(Status status, String message) {
        Intent intent = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).setPackage("com.smart_id");
        if (status != null) {
            intent.putExtra(SmsRetriever.EXTRA_STATUS, status);
        } else {
            intent.putExtra("other", 1);
        }
        if (message != null) {
            intent.putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message);
        }
        return intent;
    }
}
