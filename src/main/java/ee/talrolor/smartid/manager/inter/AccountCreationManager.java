package ee.talrolor.smartid.manager.inter;

import ee.talrolor.smartid.dto.AccountState;
import ee.talrolor.smartid.dto.KeyReference;
import ee.talrolor.smartid.inter.AddAccountListener;
import ee.talrolor.tse.v11.inter.dto.TseError;

/**
 * Members of AccountCreationManagerImpl that its callers use.
 */
public interface AccountCreationManager {

    void addAccount(String addAccountTaskUUID, String registrationType, String keyAlgorithm, String keyToken, String identityToken, KeyReference authKeyRef, KeyReference signKeyRef, AddAccountListener listener);

    void handleSCSPResultForAddAccount(String addAccountTaskUUID, String keyId, String transactionUUID, TseError error);

    void handleSCSPStateCheckForAddAccount(AccountState account);
}
