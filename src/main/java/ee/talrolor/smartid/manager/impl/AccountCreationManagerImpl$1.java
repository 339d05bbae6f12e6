/*
 * Handles the first Diffie-Hellman key pair generation in account registration. On success it asks
 * the sign TSE of the add-account context for a second pair bound to the sign key reference, and
 * hands the first response to AccountCreationManagerImpl$1$1. The nested listener reads this
 * instance's manager, context and key values later, so they must stay unchanged for the whole
 * chain. A failure goes to the account's AddAccountListener as a mapped service error.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.inter.AddAccountListener;
import ee.talrolor.smartid.manager.inter.CallbackManager;
import ee.talrolor.smartid.util.Log;
import ee.talrolor.tse.v11.inter.dto.TseError;
import ee.talrolor.tse.v11.inter.dto.resp.GenerateDiffieHellmanKeyPairResp;
import ee.talrolor.tse.v11.inter.listener.GenerateDiffieHellmanKeyPairListener;

import io.flutter.plugins.firebase.messaging.BuildConfig;

class AccountCreationManagerImpl$1
    implements GenerateDiffieHellmanKeyPairListener {

    /**
     * These fields are final and package-visible so that the nested success listener can read them
     * directly.
     */
    final AccountCreationManagerImpl manager;
    final AccountCreationManagerImpl.AddAccountContext context;
    final String accountUuid;
    final String keyLabel;
    final String keyRef;
    final String keyName;
    final String keyIndex;

    AccountCreationManagerImpl$1(
        AccountCreationManagerImpl manager,
        AccountCreationManagerImpl.AddAccountContext context,
        String accountUuid,
        String keyLabel,
        String keyRef,
        String keyName,
        String keyIndex) {
        this.context = context;
        this.accountUuid = accountUuid;
        this.keyLabel = keyLabel;
        this.keyRef = keyRef;
        this.keyName = keyName;
        this.keyIndex = keyIndex;
        this.manager = manager;
    }

    @Override
    public void onGenerateDiffieHellmanKeyPairFailed(String tseKeyName, TseError error) {

        // resolves the manager's logger
        Object[] args = {manager};
        Log log = (Log) AccountCreationManagerImpl.getLog(BuildConfig.e(), -1042967288, BuildConfig.e(), BuildConfig.e(),
                args, 1042967289, BuildConfig.e());

        CallbackManager callbackManager =
            AccountCreationManagerImpl.getServiceAccess(manager).getCallbackManager();

        // Uses the same error route as the nested listener: the listener found for the account
        // UUID receives the TseError after it is mapped to a service error.
        callbackManager.notifyErrorToUI(
            this.accountUuid,
            AccountCreationManagerImpl.getListenerAccess(manager).getListener(
                this.accountUuid,
                true,
                AddAccountListener.class),
            AccountCreationManagerImpl.getServiceAccess(manager).getMapperAccess().getTseErrorToServiceErrorMapper().map(error));
    }

    @Override
    public void onGenerateDiffieHellmanKeyPairSuccess(String keyName, GenerateDiffieHellmanKeyPairResp serverDhKeyPairResp) {

        // resolves the manager's logger
        Object[] args = {manager};
        Log log = (Log) AccountCreationManagerImpl.getLog(BuildConfig.e(), -1042967288, BuildConfig.e(), BuildConfig.e(),
                args, 1042967289, BuildConfig.e());

        // The tag is the fixed prefix plus the sign key reference, so a reference "abc" gives a
        // tag ending in "_abc". The first response is stored in the new listener and is not used
        // here.
        context.signTse().generateDiffieHellmanKeyPairForTseKey(
            "ee.talrolor.smartid.TAG_GENERATE_DH_KEY_PAIR_FOR_REGISTRATION_" + context.signKeyReference(),
            context.signKeyReference(),
            new AccountCreationManagerImpl$1$1(this, serverDhKeyPairResp));
    }
}
