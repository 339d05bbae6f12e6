/*
 * Fills in a missing composite modulus value for each of an account's key types, taking it from
 * the certificate values in the account key statuses. For each type it finds the Tse that holds
 * that account's key. It skips the type when no Tse is found or when the Tse's version code is out
 * of range. Otherwise it passes the certificate value to that Tse under the key id stored for the
 * account and type.
 */
package ee.talrolor.smartid.manager.impl;

import android.text.TextUtils;

import ee.talrolor.smartid.SmartIdService;
import ee.talrolor.smartid.dto.NoSuchAccountException;
import ee.talrolor.smartid.dto.NoSuchTseException;
import ee.talrolor.smartid.dto.UnknownKeyTypeException;
import ee.talrolor.smartid.dto.jsonrpc.ServiceAccountKeyStatus;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.manager.inter.CompositeModulusUpdateManager;
import ee.talrolor.smartid.util.Log;
import ee.talrolor.smartid.util.Util;
import ee.talrolor.tse.v11.inter.Tse;

import java.util.ArrayList;

public class CompositeModulusUpdateManagerImpl implements CompositeModulusUpdateManager {

    private final Log log = Log.getInstance(this);
    private final ServiceAccess serviceAccess;

    public CompositeModulusUpdateManagerImpl(ServiceAccess serviceAccess) {
        this.serviceAccess = serviceAccess;
    }

    @Override
    public void updateCompositeModulusIfNeeded(String accountUUID, ArrayList<ServiceAccountKeyStatus> accountKeys) {
        // Nothing is done for an empty UUID or for a null or empty key list, so the per-type
        // lookups below always have data to work with.
        if (TextUtils.isEmpty(accountUUID) || accountKeys == null || accountKeys.size() == 0) {
            return;
        }
        for (String keyType : SmartIdService.ACCOUNT_KEY_TYPES) {
            updateKeyCompositeModulus(accountUUID, accountKeys, keyType);
        }
    }

    private void updateKeyCompositeModulus(String accountUUID, ArrayList<ServiceAccountKeyStatus> accountKeys, String keyType) {
        Tse tse = null;
        // Each lookup failure ends work on this key type only, and the caller's loop still goes on
        // to the next type.
        try {
            tse = serviceAccess.getTseVersionFinder().getByAccountUuidAndKeyType(accountUUID, keyType);
        } catch (NoSuchTseException e) {
            return;
        } catch (UnknownKeyTypeException e) {
            return;
        } catch (NoSuchAccountException e) {
            return;
        }

        if (!isCompositeModulusSupported(tse)) {
            return;
        }

        ServiceAccountKeyStatus accountKeyStatus = Util.findKeyStatusByKeyType(keyType, accountKeys);
        if (accountKeyStatus != null && accountKeyStatus.getCertificate() != null && accountKeyStatus.getCertificate().getValue() != null) {
            String keyId = serviceAccess.getKeyId(accountUUID, keyType);
            try {
                // Any throwable from setting the value is ignored, so one key's failure does not
                // stop the remaining key types from being processed.
                tse.setMissingKeyCompositeModulusValue(keyId, accountKeyStatus.getCertificate().getValue());
            } catch (Throwable e) {
            }
        }
    }

    private static boolean isCompositeModulusSupported(Tse tse) {
        // Only version codes from 110000 to 119999 inclusive pass; for example, 110005 passes and
        // 120000 does not.
        return 11_0000 <= tse.getVersionCode() && tse.getVersionCode() <= 11_9999;
    }
}
