/*
 * Turns a TseError into a SmartIdError and then fills in key details that the conversion left
 * blank. map runs two repair steps in a fixed order. First, restoreKeyUUID recovers a missing key
 * UUID by parsing the error's raw JSON data. Then restoreKeyType looks up a missing key type in
 * account storage using that UUID, so the UUID must be restored first. Each step returns its input
 * unchanged, or a new error rebuilt with SmartIdError.from(error, status).
 */
package ee.talrolor.smartid.manager.impl.error;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import ee.talrolor.smartid.dto.ServiceAccountKeyStatusWrapper;
import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.jsonrpc.ServiceAccountKeyStatus;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.manager.inter.error.TSEErrorToServiceErrorMapper;
import ee.talrolor.smartid.util.Log;
import ee.talrolor.tse.v11.inter.dto.TseError;

import java.io.StringReader;
import java.util.Objects;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

public class TSEErrorToServiceErrorMapperImpl implements TSEErrorToServiceErrorMapper {

    private final ServiceAccess serviceAccess;
    private final Log log = Log.getInstance(this);

    public TSEErrorToServiceErrorMapperImpl(final ServiceAccess serviceAccess) {
        this.serviceAccess = serviceAccess;
    }

    @Override
    public SmartIdError map(final TseError tseError) {
        SmartIdError smartIdError = SmartIdError.from(serviceAccess, tseError);
        smartIdError = restoreKeyUUID(smartIdError);
        smartIdError = restoreKeyType(smartIdError);
        return smartIdError;
    }

    /**
     * Returns its input unchanged when there is no key status, the UUID is already set, the raw
     * data is empty, the JSON cannot be parsed, or the parsed wrapper reports no key info.
     */
    private SmartIdError restoreKeyUUID(final SmartIdError smartIdError) {
        if (smartIdError.getServiceAccountKeyStatus() == null) {
            return smartIdError;
        }
        if (!TextUtils.isEmpty(smartIdError.getServiceAccountKeyStatus().getKeyUUID())) {
            smartIdError.getServiceAccountKeyStatus().getKeyUUID();
            return smartIdError;
        }
        if (TextUtils.isEmpty(smartIdError.getRawErrorData())) {
            return smartIdError;
        }
        final Gson decoder = new GsonBuilder().create();
        final String rawErrorData = smartIdError.getRawErrorData();
        final TypeToken<ServiceAccountKeyStatusWrapper> typeToken = TypeToken.get(ServiceAccountKeyStatusWrapper.class);
        final ServiceAccountKeyStatusWrapper response;
        // Malformed raw data does not count as a failure here: the JsonParseException is swallowed
        // and the error passes through as it was.
        try {
            response = (ServiceAccountKeyStatusWrapper) (rawErrorData == null ? null
                    : decoder.fromJson(new StringReader(rawErrorData), typeToken));
        } catch (final JsonParseException e) {
            return smartIdError;
        }
        if (response != null && response.hasKeyInfo()) {

            // The recovered UUID is written onto the status object read from the error, and a new
            // error is then built around that status.
            final ServiceAccountKeyStatus statusClone = smartIdError.getServiceAccountKeyStatus();
            statusClone.setKeyUUID(response.getKeyUUID());

            response.getKeyUUID();
            smartIdError.getHumanReadableErrorCodeName();

            final SmartIdError smartIdErrorClone = SmartIdError.from(smartIdError, statusClone);

            return smartIdErrorClone;

        } else {
            return smartIdError;
        }


    }

    /**
     * Acts only when a status exists with an empty key type and a non-empty UUID, and storage
     * returns a non-empty type for that UUID; in every other case the input is returned.
     */
    private SmartIdError restoreKeyType(final SmartIdError smartIdError) {
        if (smartIdError.getServiceAccountKeyStatus() != null) {
            if (TextUtils.isEmpty(smartIdError.getServiceAccountKeyStatus().getKeyType())) {
                if (!TextUtils.isEmpty(smartIdError.getServiceAccountKeyStatus().getKeyUUID())) {
                    final String keyUUID = Objects.requireNonNull(smartIdError.getServiceAccountKeyStatus().getKeyUUID());
                    final String keyType = serviceAccess.getAccountStorageManager().getKeyTypeForKeyUUID(keyUUID);
                    if (!TextUtils.isEmpty(keyType)) {
                        final ServiceAccountKeyStatus statusClone = smartIdError.getServiceAccountKeyStatus();
                        statusClone.setKeyType(Objects.requireNonNull(keyType));
                        smartIdError.getHumanReadableErrorCodeName();
                        final SmartIdError smartIdErrorClone = SmartIdError.from(smartIdError, statusClone);

                        return smartIdErrorClone;
                    }
                }
            }
        }
        return smartIdError;
    }


}
