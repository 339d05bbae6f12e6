/*
 * Receives the result of the second Diffie-Hellman key pair generation, which
 * AccountCreationManagerImpl$1 starts for the sign key. It keeps the first generation's response
 * so that, on success, both responses reach AccountCreationManagerImpl.access$7900 with the
 * account values held by the enclosing listener. On failure it reports a mapped error to the
 * account's UI listener, and the chain stops.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.inter.AddAccountListener;
import ee.talrolor.smartid.manager.inter.CallbackManager;
import ee.talrolor.smartid.util.Log;
import ee.talrolor.tse.v11.inter.dto.TseError;
import ee.talrolor.tse.v11.inter.dto.resp.GenerateDiffieHellmanKeyPairResp;
import ee.talrolor.tse.v11.inter.listener.GenerateDiffieHellmanKeyPairListener;

import io.flutter.plugins.firebase.messaging.BuildConfig;

class AccountCreationManagerImpl$1$1 implements GenerateDiffieHellmanKeyPairListener {
    /**
     * Holds the first generation's response from construction; it is passed ahead of the newly
     * delivered one, and both share a type, so a swap would still compile.
     */
    private GenerateDiffieHellmanKeyPairResp dhResponse;
    private AccountCreationManagerImpl$1 outer;

    AccountCreationManagerImpl$1$1(AccountCreationManagerImpl$1 outer, GenerateDiffieHellmanKeyPairResp dhResponse) {
        this.dhResponse = dhResponse;
        this.outer = outer;
    }

    @Override
    public void onGenerateDiffieHellmanKeyPairFailed(String tseKeyName, TseError error) {

        // resolves the manager's logger
        Object[] args = {this.outer.manager};
        Log log = (Log) AccountCreationManagerImpl.getLog(BuildConfig.e(), -1042967288, BuildConfig.e(), BuildConfig.e(),
                args, 1042967289, BuildConfig.e());

        CallbackManager callbackManager =
            AccountCreationManagerImpl.getServiceAccess(outer.manager).getCallbackManager();

        // Finds the AddAccountListener registered for the account UUID and gives it the TseError,
        // converted by the manager's mapper, through the callback manager.
        callbackManager.notifyErrorToUI(
            this.outer.accountUuid,
            AccountCreationManagerImpl.getListenerAccess(outer.manager).getListener(
                this.outer.accountUuid,
                true,
                AddAccountListener.class),
            AccountCreationManagerImpl.getServiceAccess(outer.manager).getMapperAccess().getTseErrorToServiceErrorMapper().map(error));
    }

    @Override
    public void onGenerateDiffieHellmanKeyPairSuccess(String keyName, GenerateDiffieHellmanKeyPairResp server) {
        // resolves the manager's logger
        Object[] args = {this.outer.manager};
        Log log = (Log) AccountCreationManagerImpl.getLog(BuildConfig.e(), -1042967288, BuildConfig.e(), BuildConfig.e(),
                args, 1042967289, BuildConfig.e());

        // All registration inputs are now present; the value in dhResponse goes first and the
        // response delivered here goes last.
        AccountCreationManagerImpl.access$7900(
            outer.manager,
            outer.accountUuid,
            outer.context,
            outer.keyLabel,
            outer.keyRef,
            outer.keyName,
            outer.keyIndex,
            this.dhResponse,
            server);
    }
}
