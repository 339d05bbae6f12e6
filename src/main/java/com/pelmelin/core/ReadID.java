/*
 * The static entry point of the scanning flow. The createIntent overloads check the caller's
 * Configuration, MRZConfiguration and NFCConfiguration, store them and the session in ReadIDData's
 * static state, and return an intent for ReadIDActivity that carries only a new task id. Results
 * and errors are read back later from that same ReadIDData state, so createIntent must run before
 * the activity starts, and getResult or getErrors after it returns. The foreground-dispatch
 * helpers wrap NfcAdapter so that an activity in front receives NFC tag intents.
 */
package com.pelmelin.core;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.annotation.Keep;

import com.pelmelin.core.configuration.AccessControlOption;
import com.pelmelin.core.configuration.Configuration;
import com.pelmelin.core.configuration.MRZConfiguration;
import com.pelmelin.core.configuration.NFCConfiguration;
import com.pelmelin.core.results.BaseResult;
import com.pelmelin.core.results.ErrorCode;
import com.pelmelin.core.utils.LogUtils;

import java.util.Map;
import java.util.UUID;

import nl.galtatia.mrtd.model.ReadIDSession;

import internal.ReadIDActivity;

/**
 * The initial entry point into the SDK.
 */
@Keep
public class ReadID {

    private static final String TAG = "ReadID";

    /**
     * Clears all data.
     */
    public static void clearAllData() {
        // The stored task id is cleared first, then the rest of ReadIDData's static state; a later
        // createIntent call fills it in again.
        ReadIDData.setTaskId(null);
        ReadIDData.clearAllData(true);
    }

    public static Intent createIntent(Context context, Configuration configuration, MRZConfiguration mrzConfiguration) {
        // MRZ-only flow. No session and no NFC configuration are passed, so the final overload
        // needs a non-null MRZ configuration with at least one button or allowed document type.
        return createIntent(context, null, configuration, mrzConfiguration, null);
    }

    /**
     * Creates the intent to start the ReadID scanning activity.
     *
     * @param context the application context
     * @param configuration the configuration, containing authentication parameters and some UI configuration
     * @param mrzConfiguration the MRZ configuration
     * @param nfcConfiguration the NFC configuration
     * @return the intent containing the ReadID activity
     */
    public static Intent createIntent(Context context, Configuration configuration, MRZConfiguration mrzConfiguration,
            NFCConfiguration nfcConfiguration) {
        // Reuses whatever session ReadIDData already holds. Either configuration may be null here,
        // but not both.
        return createIntent(context, ReadIDData.getReadIDSession(), configuration, mrzConfiguration, nfcConfiguration);
    }

    public static Intent createIntent(Context context, ReadIDSession readIDSession, Configuration configuration,
            NFCConfiguration nfcConfiguration) {
        // NFC-only flow. These checks run before the shared validation, so a missing access key
        // fails with this message, not the generic one further down.
        if (nfcConfiguration == null) {
            throw new IllegalArgumentException("NFC Configuration must be set!");
        }
        if (nfcConfiguration.getNFCAccessKey() == null) {
            throw new IllegalArgumentException("NFCConfiguration.setNFCAccessKey must be set!");
        }

        return createIntent(context, readIDSession, configuration, null, nfcConfiguration);
    }

    private static Intent createIntent(Context context, ReadIDSession readIDSession, Configuration configuration,
            MRZConfiguration mrzConfiguration, NFCConfiguration nfcConfiguration) {

        // The PACE CAN manual-input flag comes from the app's default shared preferences, not from
        // any configuration object, and reads as false when the key is absent.
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        boolean manualInputForPaceCanEnabled = sharedPrefs.getBoolean("boolean_setting_manual_input_for_pace_can_enabled", false);

        if (configuration == null) {
            throw new IllegalArgumentException("Configuration may not be null!");
        }
        // Every check runs before ReadIDData is touched, so a thrown IllegalArgumentException
        // leaves the previously stored configurations in place.
        if (mrzConfiguration == null && nfcConfiguration == null) {
            throw new IllegalArgumentException("MRZ configuration and NFC configuration may not be both null!");
        }
        if (mrzConfiguration != null) {
            // Both getters return an empty list instead of null, so a configuration whose lists
            // were both cleared with null is rejected here.
            if (mrzConfiguration.getShownDocumentTypeButtons().isEmpty() && mrzConfiguration.getAllowedDocumentTypes().isEmpty()) {
                throw new IllegalArgumentException("MRZ configuration must have set at least one documentTypeButton or allowedDocumentType!");
            }
        }
        // Reached only with mrzConfiguration null, which the check above makes imply a non-null
        // nfcConfiguration. The key may come from that configuration or from one ReadIDData
        // already holds.
        if (mrzConfiguration == null && nfcConfiguration.getNFCAccessKey() == null && ReadIDData.getNFCAccessKey() == null) {
            throw new IllegalArgumentException("MRZ configuration or NFCConfiguration.setNFCAccessKey(NFCAccessKey) must be set!");
        }
        // Applies only when MRZ and NFC are both configured and the preference flag is on. Any
        // AccessControlOption value other than these three is rejected.
        if (mrzConfiguration != null && manualInputForPaceCanEnabled && nfcConfiguration != null) {
            if (nfcConfiguration.getAccessControlOption() != AccessControlOption.AUTO
                    && nfcConfiguration.getAccessControlOption() != AccessControlOption.PACE_PREFERRED
                    && nfcConfiguration.getAccessControlOption() != AccessControlOption.PACE_ONLY) {
                throw new IllegalArgumentException(
                        "NFCConfiguration.setAccessControlOption(AccessControlOption) needs to be set to either " + AccessControlOption.AUTO
                                .name() + ", " + AccessControlOption.PACE_PREFERRED.name() + " or " + AccessControlOption.PACE_ONLY.name()
                                + ", if PACE CAN is enabled!");
            }
        }
        if (configuration.getAccessKey() == null) {
            configuration.getOAuthToken();
        }

        // The configurations reach ReadIDActivity through ReadIDData rather than as intent extras.
        // A second createIntent call before the activity starts therefore replaces them.
        ReadIDData.setConfiguration(configuration);
        ReadIDData.setMRZConfiguration(mrzConfiguration);
        ReadIDData.setNFCConfiguration(nfcConfiguration);
        ReadIDData.setReadIDSession(readIDSession);

        Intent intent = new Intent(context, ReadIDActivity.class);
        // Each call gets a new random UUID, so two intents built in a row carry different task
        // ids.
        intent.putExtra("key_task_id", UUID.randomUUID().toString());
        return intent;
    }

    public static void deleteDebugFile(Context context) {
        ReadIDData.deleteDebugFile(context);
    }

    /**
     * Disable the {@link NfcAdapter#enableForegroundDispatch(Activity, PendingIntent, IntentFilter[], String[][])} for the given activity
     *
     * @param activity the activity to disable foreground dispatcher for
     */
    public static void disableForegroundDispatcher(Activity activity) {
        try {
            LogUtils.i(TAG, "Disable foreground dispatcher");
            NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(activity.getApplicationContext());
            if (nfcAdapter != null) {
                nfcAdapter.disableForegroundDispatch(activity);
            } else {
                LogUtils.e(TAG, "Unable to disable foreground dispatcher! NfcAdapter == null");
            }
        } catch (IllegalStateException e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    /**
     * Enable the {@link NfcAdapter#enableForegroundDispatch(Activity, PendingIntent, IntentFilter[], String[][])} for the given activity
     *
     * @param activity the activity to enable foreground dispatcher for
     */
    public static void enableForegroundDispatcher(Activity activity) {
        int pendingIntentFlags = 0;
        LogUtils.i(TAG, "Enable foreground dispatcher");
        try {
            NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(activity.getApplicationContext());
            if (nfcAdapter != null) {
                // Above API 30 a PendingIntent must declare its mutability. FLAG_MUTABLE lets the
                // system add the discovered tag to the intent; older versions keep flags at 0.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                    //noinspection InlinedApi
                    pendingIntentFlags = PendingIntent.FLAG_MUTABLE;
                }
                // The pending intent targets the activity's own class. Null filters and tech lists
                // send every discovered tag to this activity while it is in front.
                PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, new Intent(activity, activity.getClass()), pendingIntentFlags);
                nfcAdapter.enableForegroundDispatch(activity, pendingIntent, null, null);
            } else {
                LogUtils.e(TAG, "Unable to enable foreground dispatcher! NfcAdapter == null");
            }
        } catch (IllegalStateException e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    /**
     * Returns the errors that occurred during scanning.
     *
     * @return a map of error codes to error messages
     */
    public static Map<ErrorCode, String> getErrors() {
        return ReadIDData.getErrors();
    }

    /**
     * Returns the result data for the given result class.
     *
     * @param resultClass the result class
     * @param resultIntent the data intent coming from ReadID Activity
     * @return the result data or null if not available
     */
    public static <T extends BaseResult> T getResult(Class<T> resultClass, Intent resultIntent) {
        // Only the class is passed to ReadIDData, so the result comes from its shared state rather
        // than from resultIntent's extras.
        return ReadIDData.getResult(resultClass);
    }
}
