/*
 * Loads a Properties set from the service's property source, checks each application setting, and
 * caches the parsed values in fields that the getters return. parseProperties must run before any
 * getter is useful; until then the getters return null or false. Parsing is fail-fast and ordered:
 * any required setting that is absent, blank, malformed or out of range stops it with an
 * IOException whose text comes from a localized string resource naming the source. Fields assigned
 * before the failing key keep their new values, while later fields keep whatever they held before.
 * The two numeric multi-code settings and the two boolean flags fall back to defaults only when
 * their key is entirely absent.
 */
package ee.talrolor.smartid.manager.impl;

import android.text.TextUtils;

import ee.talrolor.smartid.R;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.manager.inter.PropertiesManager;
import ee.talrolor.smartid.manager.inter.PropertiesSource;
import ee.talrolor.smartid.util.Log;
import ee.talrolor.smartid.util.Util;

import java.io.IOException;
import java.util.Properties;

public class PropertiesManagerImpl implements PropertiesManager
{
    /**
     * Supplies both the property source and the application context; the context is used only to
     * format error messages.
     */
    private final ServiceAccess serviceAccess;
    private Log log;

    /**
     * Each of these holds the result of the most recent parseProperties run that got that far, and
     * is null or false before the first run.
     */
    private String accountRegistrationSzId;
    private String accountUpgradeSzId;
    /**
     * Boxed Integer, so callers see null rather than zero if parsing never reached this setting.
     */
    private Integer defaultKeyLengthBits;
    private Integer multiCodeFakeCodeCount;
    private Integer multiCodeFakeCodeMinLevenshteinDistance;
    private boolean allowCustomLoggingDestination;
    private String pushNotificationChannel;
    private boolean allowHardwareKeyStoreTesting;
    private String safetyNetApiKey;
    private String safetyNetAutomaticRequestMode;

    /**
     * Constructor.
     */
    public PropertiesManagerImpl(final ServiceAccess serviceAccess)
    {
        this.log = Log.getInstance(this);
        this.serviceAccess = serviceAccess;
    }

    /**
     * @see PropertiesManager#parseProperties()
     */
    @Override
    public void parseProperties() throws IOException
    {
        // The error branches below call getPropertySource() again for the source name instead of
        // reusing this local.
        final PropertiesSource propertiesSource = this.serviceAccess.getPropertySource();
        // An IOException from loading propagates unchanged, and no field is touched in that case.
        final Properties properties = propertiesSource.loadProperties();

        String tmp;
        tmp = properties.getProperty("safetyNetAPIKey");
        // getProperty returns null for an absent key, so trim is guarded to avoid a
        // NullPointerException.
        if (tmp != null)
        {
            tmp = tmp.trim();
        }
        // The check runs after trimming, so a value of only spaces becomes "" and is rejected like
        // an absent key.
        if (TextUtils.isEmpty(tmp))
        {
            // The message arguments are the key name and the source name.
            final String errStr = this.serviceAccess.getApplicationContext().getString(
                    R.string.err_no_safety_net_api_url, "safetyNetAPIKey",
                    this.serviceAccess.getPropertySource().getPropertiesSourceName());
            throw new IOException(errStr);
        }
        else
        {
            this.safetyNetApiKey = tmp;
        }
        // The key itself is not written to the log
        this.log.d("parseProperties - propSafetyNetAPIKey: ****");

        // safetyNetAutomaticRequestMode property
        this.safetyNetAutomaticRequestMode = parseSafetyNetAutomaticRequestMode(properties);
        // The mode has already been reduced to one of the two lowercase constants, so this logs
        // the canonical form.
        this.log.d("parseProperties - propSafetyNetAutomaticRequestMode: " +
                this.safetyNetAutomaticRequestMode);

        // accountRegistrationSZId property
        tmp = properties.getProperty("accountRegistrationSZId");
        // Same trim-then-check pattern as the API key, with the branches inverted.
        if (tmp != null)
        {
            tmp = tmp.trim();
        }
        if (!TextUtils.isEmpty(tmp))
        {
            this.accountRegistrationSzId = tmp;
        }
        else
        {
            final String errStr = this.serviceAccess.getApplicationContext().getString(
                    R.string.err_no_account_registration_sz_id,
                    "accountRegistrationSZId",
                    this.serviceAccess.getPropertySource().getPropertiesSourceName());
            throw new IOException(errStr);
        }
        // Reached only when the ID is non-empty after trimming.
        this.log.d("parseProperties - propAccountRegistrationSZId: " + this.accountRegistrationSzId);

        // accountUpgradeSZId property
        tmp = properties.getProperty("accountUpgradeSZId");
        if (tmp != null)
        {
            tmp = tmp.trim();
        }
        if (TextUtils.isEmpty(tmp))
        {
            final String errStr = this.serviceAccess.getApplicationContext().getString(
                    R.string.err_no_account_upgrade_sz_id,
                    "accountUpgradeSZId",
                    this.serviceAccess.getPropertySource().getPropertiesSourceName());
            throw new IOException(errStr);
        }
        else
        {
            this.accountUpgradeSzId = tmp;
        }
        this.log.d("parseProperties - propAccountUpgradeSZId: " + this.accountUpgradeSzId);

        // Default key pair length
        this.defaultKeyLengthBits = parseDefaultKeyLengthBits(properties);
        // From here on, no string setting is trimmed by this method; each helper decides its own
        // handling.
        this.log.d("parseProperties - propDefaultKeyLengthBits: " + this.defaultKeyLengthBits);

        // Fake code count during the multi-code verification
        this.multiCodeFakeCodeCount = parseMultiCodeFakeCodeCount(properties);
        // The label here differs from the property key "multiCodeVerificationFakeCodeCount";
        // search logs by this label.
        this.log.d("parseProperties - propMultiCodeVerificationFakeCodeCounts: " +
                this.multiCodeFakeCodeCount);

        // Minimum Levenshtein distance between codes during the multi-code verification
        this.multiCodeFakeCodeMinLevenshteinDistance = parseMultiCodeFakeCodeMinLevenshteinDistance(
                properties);
        this.log.d("parseProperties - propMultiCodeVerificationFakeCodeMinLevenshteinDistance: " +
                this.multiCodeFakeCodeMinLevenshteinDistance);

        // Should a custom logging destination be allowed?
        this.allowCustomLoggingDestination = parseAllowCustomLoggingDestination(properties);
        this.log.d("parseProperties - propAllowCustomLoggingDestination: " +
                this.allowCustomLoggingDestination);

        // Determine which push notification channel to use
        this.pushNotificationChannel = parsePushNotificationChannel(properties);
        this.log.d("parseProperties - propPushNotificationChannel: " +
                this.pushNotificationChannel);

        // Should testing of hardware backed keys in the Android keystore be allowed?
        this.allowHardwareKeyStoreTesting = parseAllowHardwareKeyStoreTesting(properties);
        this.log.d("parseProperties - propAllowHardwareKeyStoreTesting: " +
                this.allowHardwareKeyStoreTesting);
    }

    /**
     * @see PropertiesManager#getPropSafetyNetAPIKey()
     */
    @Override
    public String getPropSafetyNetAPIKey()
    {
        // Returns the trimmed key. It is never written to the log, unlike the other values.
        return this.safetyNetApiKey;
    }

    /**
     * @see PropertiesManager#getPropSafetyNetAutomaticRequestMode()
     */
    @Override
    public String getPropSafetyNetAutomaticRequestMode()
    {
        return this.safetyNetAutomaticRequestMode;
    }

    /**
     * @see PropertiesManager#getPropAllowHardwareKeyStoreTesting()
     */
    @Override
    public boolean getPropAllowHardwareKeyStoreTesting()
    {
        return this.allowHardwareKeyStoreTesting;
    }

    /**
     * @see PropertiesManager#getPropDefaultKeyLengthBits()
     */
    @Override
    public Integer getPropDefaultKeyLengthBits()
    {
        return this.defaultKeyLengthBits;
    }

    /**
     * @see PropertiesManager#getPropMultiCodeVerificationFakeCodeCount()
     */
    @Override
    public Integer getPropMultiCodeVerificationFakeCodeCount()
    {
        return this.multiCodeFakeCodeCount;
    }

    /**
     * @see PropertiesManager#getPropMultiCodeVerificationFakeCodeMinLevenshteinDistance()
     */
    @Override
    public Integer getPropMultiCodeVerificationFakeCodeMinLevenshteinDistance()
    {
        return this.multiCodeFakeCodeMinLevenshteinDistance;
    }

    /**
     * @see PropertiesManager#getPropAccountRegistrationSZId()
     */
    @Override
    public String getPropAccountRegistrationSZId()
    {
        return this.accountRegistrationSzId;
    }

    /**
     * @see PropertiesManager#getPropAccountUpgradeSZId()
     */
    @Override
    public String getPropAccountUpgradeSZId()
    {
        return this.accountUpgradeSzId;
    }

    /**
     * @see PropertiesManager#getPropAllowCustomLoggingDestination()
     */
    @Override
    public boolean getPropAllowCustomLoggingDestination()
    {
        return this.allowCustomLoggingDestination;
    }

    /**
     * @see PropertiesManager#getPropPushNotificationChannel()
     */
    @Override
    public String getPropPushNotificationChannel()
    {
        return this.pushNotificationChannel;
    }

    /**
     * Parse default key length in bits property.
     *
     * @param properties Properties
     * @return Default key length in bits
     * @throws IOException When defaultKeyLengthBits is empty or not a positive number
     */
    private Integer parseDefaultKeyLengthBits(final Properties properties) throws IOException
    {
        // Assigned only in the success branch; every other path throws, so the return never yields
        // an unset value.
        Integer result;
        // Not trimmed, so "2048 " makes Integer.parseInt throw and ends in the
        // not-a-positive-number error.
        final String tmp = properties.getProperty("defaultKeyLengthBits");
        if (!TextUtils.isEmpty(tmp))
        {
            try
            {
                final int val = Integer.parseInt(tmp);
                // Zero and negatives are sent into the same catch as malformed text, so "0",
                // "-512" and an overflowing "9999999999" all give one error message.
                if (val <= 0)
                {
                    throw new NumberFormatException();
                }
                result = Integer.valueOf(val);
            }
            catch (NumberFormatException e)
            {
                // Unlike most other errors here, this message carries only the source name, not
                // the key or the bad value.
                final String errStr = this.serviceAccess.getApplicationContext().getString(
                        R.string.err_default_key_length_not_a_positive_number,
                        this.serviceAccess.getPropertySource().getPropertiesSourceName());
                throw new IOException(errStr);
            }
        }
        else
        {
            // An absent key and an empty value both land here.
            final String errStr = this.serviceAccess.getApplicationContext().getString(
                    R.string.err_no_default_key_length,
                    this.serviceAccess.getPropertySource().getPropertiesSourceName());
            throw new IOException(errStr);
        }
        return result;
    }

    /**
     * @param properties Our Properties object
     * @return Number of fake codes to be generated for multi-code verifications
     * @throws IOException if the property does not contain a valid value
     */
    private Integer parseMultiCodeFakeCodeCount(final Properties properties) throws IOException
    {
        final String tmp = properties.getProperty("multiCodeVerificationFakeCodeCount");
        // Only a truly absent key gets the default; a line like
        // "multiCodeVerificationFakeCodeCount=" yields "" and fails below.
        if (tmp == null)
        {
            return PropertiesManager.DEFAULT_MULTI_CODE_VERIFICATION_FAKE_CODE_COUNT;
        }
        try
        {
            // An empty string is routed into the shared catch, so it reports the same
            // invalid-value message as bad text.
            if (TextUtils.isEmpty(tmp))
            {
                throw new NumberFormatException();
            }
            final int val = Integer.parseInt(tmp);
            // The bounds are inclusive: a value equal to the minimum or maximum constant is
            // accepted, and one past either end is rejected.
            if (val < PropertiesManager.MINIMUM_MULTI_CODE_VERIFICATION_FAKE_CODE_COUNT.intValue())
            {
                throw new NumberFormatException();
            }
            if (val > PropertiesManager.MAXIMUM_MULTI_CODE_VERIFICATION_FAKE_CODE_COUNT.intValue())
            {
                throw new NumberFormatException();
            }
            return Integer.valueOf(val);
        }
        catch (NumberFormatException e)
        {
            // The raw text, the key name and the source name are passed in that order to the
            // string resource.
            final String errStr = this.serviceAccess.getApplicationContext().getString(
                    R.string.err_multi_code_verification_fake_code_count_not_a_valid_value, tmp,
                    "multiCodeVerificationFakeCodeCount",
                    this.serviceAccess.getPropertySource().getPropertiesSourceName());
            throw new IOException(errStr);
        }
    }

    /**
     * @param properties Our Properties object
     * @return Minimum Levenshtein distance between codes during the multi-code verification
     * @throws IOException if the property does not contain a valid value
     */
    private Integer parseMultiCodeFakeCodeMinLevenshteinDistance(final Properties properties)
            throws IOException
    {
        // Same rules as the fake code count: absent gives the default, and empty, malformed or
        // out-of-range values fail.
        final String tmp = properties.getProperty("multiCodeVerificationFakeCodeMinLevenshteinDistance");
        if (tmp == null)
        {
            return PropertiesManager.DEFAULT_MULTI_CODE_VERIFICATION_FAKE_CODE_MIN_LEVENSHTEIN_DISTANCE;
        }
        try
        {
            if (TextUtils.isEmpty(tmp))
            {
                throw new NumberFormatException();
            }
            final int val = Integer.parseInt(tmp);
            // An inclusive range check against the interface's minimum and maximum constants, as
            // for the fake code count.
            if (val < PropertiesManager.MINIMUM_MULTI_CODE_VERIFICATION_FAKE_CODE_MIN_LEVENSHTEIN_DISTANCE.intValue())
            {
                throw new NumberFormatException();
            }
            if (val > PropertiesManager.MAXIMUM_MULTI_CODE_VERIFICATION_FAKE_CODE_MIN_LEVENSHTEIN_DISTANCE.intValue())
            {
                throw new NumberFormatException();
            }
            return Integer.valueOf(val);
        }
        catch (NumberFormatException e)
        {
            // The catch covers the empty check, parseInt failures and both range checks.
            final String errStr = this.serviceAccess.getApplicationContext().getString(
                    R.string.err_multi_code_verification_fake_code_min_levenshtein_distance_not_a_valid_value,
                    tmp, "multiCodeVerificationFakeCodeMinLevenshteinDistance",
                    this.serviceAccess.getPropertySource().getPropertiesSourceName());
            throw new IOException(errStr);
        }
    }

    /**
     * Parse boolean property.
     *
     * @param properties Properties
     * @return property value, false when not set
     * @throws IOException if the property is neither true nor false
     */
    private boolean parseAllowCustomLoggingDestination(final Properties properties) throws IOException
    {
        // An absent key means false; a present value must pass one of the two Util checks or
        // parsing stops.
        final String booleanValue = properties.getProperty("allowCustomLoggingDestination");
        if (booleanValue == null)
        {
            return false;
        }
        // Values pass only if one of the Util checks accepts them, and are not trimmed here first.
        if (!Util.isBooleanTrueStringCaseInsensitive(booleanValue)
                && !Util.isBooleanFalseStringCaseInsensitive(booleanValue))
        {
            final String errStr = this.serviceAccess.getApplicationContext().getString(
                    R.string.err_invalid_allow_custom_logging_destination_value, booleanValue,
                    "allowCustomLoggingDestination",
                    this.serviceAccess.getPropertySource().getPropertiesSourceName());
            throw new IOException(errStr);
        }
        // Boolean.parseBoolean returns true for "true" in any letter case, so "TRUE" gives true
        // and every other accepted value gives false.
        return Boolean.parseBoolean(booleanValue);
    }

    /**
     * Parse boolean property.
     *
     * @param properties Properties
     * @return property value, false when not set
     * @throws IOException if the property is neither true nor false
     */
    private boolean parseAllowHardwareKeyStoreTesting(final Properties properties) throws IOException
    {
        // Same rules as allowCustomLoggingDestination: absent gives false and an unrecognised
        // value fails.
        final String booleanValue = properties.getProperty("allowHardwareKeyStoreTesting");
        if (booleanValue == null)
        {
            return false;
        }
        if (!Util.isBooleanTrueStringCaseInsensitive(booleanValue)
                && !Util.isBooleanFalseStringCaseInsensitive(booleanValue))
        {
            final String errStr = this.serviceAccess.getApplicationContext().getString(
                    R.string.err_invalid_allow_hardware_key_store_testing_value, booleanValue,
                    "allowHardwareKeyStoreTesting",
                    this.serviceAccess.getPropertySource().getPropertiesSourceName());
            throw new IOException(errStr);
        }
        // Only values accepted by one of the Util checks reach this line.
        return Boolean.parseBoolean(booleanValue);
    }

    /**
     * Parse the type of push notification to use.
     *
     * @param properties Properties
     * @return String property value
     * @throws IOException if the property is empty
     */
    private String parsePushNotificationChannel(final Properties properties) throws IOException
    {
        // There is no default. An absent key gives null, which TextUtils.isEmpty treats as empty,
        // so it fails too.
        final String channel = properties.getProperty("pushNotificationChannel");
        // Not trimmed, so a value of only spaces is non-empty and is returned as is.
        if (TextUtils.isEmpty(channel))
        {
            // The channel argument is null when the key is absent, and the string resource
            // receives it that way.
            final String errStr = this.serviceAccess.getApplicationContext().getString(
                    R.string.err_invalid_push_notification_channel_value, channel,
                    "pushNotificationChannel",
                    this.serviceAccess.getPropertySource().getPropertiesSourceName());
            throw new IOException(errStr);
        }
        return channel;
    }

    /**
     * Parse safetyNetAutomaticRequestMode property.
     *
     * @param properties Properties
     * @return Default SafetyNet automatic request mode
     * @throws IOException when safetyNetAutomaticRequestMode property is empty or invalid
     */
    private String parseSafetyNetAutomaticRequestMode(final Properties properties)
            throws IOException
    {
        // An absent or empty value skips the matching and falls through to the error.
        final String tmp = properties.getProperty("safetyNetAutomaticRequestMode");
        if (!TextUtils.isEmpty(tmp))
        {
            // Matching ignores surrounding whitespace and letter case, so " InitOnly " returns
            // "initonly".
            final String trimmed = tmp.trim();
            if (Util.equalsIgnoreCase(trimmed, "disable"))
            {
                // Returning the literal constant rather than the input keeps the stored mode in
                // one canonical lowercase spelling.
                return "disable";
            }
            if (Util.equalsIgnoreCase(trimmed, "initonly"))
            {
                return "initonly";
            }
        }
        // Reached for absent, empty or unrecognised values; the message names only the source.
        final String errStr = this.serviceAccess.getApplicationContext().getString(
                R.string.err_no_safety_net_automatic_request_mode_setting,
                this.serviceAccess.getPropertySource().getPropertiesSourceName());
        throw new IOException(errStr);
    }
}
