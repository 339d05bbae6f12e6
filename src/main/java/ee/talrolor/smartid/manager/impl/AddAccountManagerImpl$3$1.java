/*
 * Handles the result of a second Diffie-Hellman key-pair generation during account adding, holding
 * the outer call and the response of an earlier generation. On failure it logs, finds the
 * add-account listener registered under the outer call's request id, maps the TSE error to a
 * service error and passes it to the callback manager for the UI. On success it logs and hands the
 * outer call's identifiers, nonce and challenge, plus both public keys, to the manager. Two static
 * counters are stepped by both callbacks and shared by every instance.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.inter.AddAccountListener;
import ee.talrolor.smartid.inter.ListenerAccess;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.inter.ServiceListener;
import ee.talrolor.smartid.manager.inter.CallbackManager;
import ee.talrolor.smartid.manager.inter.TSEErrorToServiceErrorMapper;
import ee.talrolor.smartid.tse.dto.TSEError;
import ee.talrolor.smartid.tse.dto.jsonrpc.resp.GenerateDiffieHellmanKeyPairResp;
import ee.talrolor.smartid.tse.inter.GenerateDiffieHellmanKeyPairListener;
import ee.talrolor.smartid.util.Log;

class AddAccountManagerImpl$3$1 implements GenerateDiffieHellmanKeyPairListener {

    // Counters stepped on every callback; their parity selects between branches.
    private static int guard = 0;
    /**
     * Each update stores a value mod 128, so both counters stay in 0 to 127.
     */
    private static int seq = 1;

    private AddAccountManagerImpl$3 outer;
    /**
     * Response of the earlier key-pair generation; only its public key is used, on success.
     */
    private GenerateDiffieHellmanKeyPairResp ownResp;

    AddAccountManagerImpl$3$1(AddAccountManagerImpl$3 outerCall, GenerateDiffieHellmanKeyPairResp resp) {
        this.outer = outerCall;
        this.ownResp = resp;
    }

    @Override
    public void onGenerateDiffieHellmanKeyPairFailed(String tag, TSEError error) {
        ServiceAccess serviceAccess;
        Log log;
        // (x ^ 17) + ((x & 17) << 1) equals x + 17, so guard 0 gives 17, which is odd.
        int i = (guard ^ 17) + ((guard & 17) << 1);
        seq = i % 128;
        if (i % 2 != 0) {
            log = AddAccountManagerImpl.access$4000(this.outer.manager);
        } else {
            log = AddAccountManagerImpl.access$4000(this.outer.manager);
            int i2 = 25 / 0;
        }
        // The sum of AND and OR equals guard + 117; guard 0 gives 117.
        int i3 = (guard & 117) + (guard | 117);
        seq = i3 % 128;
        if (i3 % 2 != 0) {
            log.e("generateDiffieHellmanKeyPairsForAddAccount - fail for sign");
            serviceAccess = AddAccountManagerImpl.access$3900(this.outer.manager);
        } else {
            log.e("generateDiffieHellmanKeyPairsForAddAccount - fail for sign");
            serviceAccess = AddAccountManagerImpl.access$3900(this.outer.manager);
            int i4 = 47 / 0;
        }
        CallbackManager callbackManager = serviceAccess.getCallbackManager();
        AddAccountManagerImpl$3 outerCall = this.outer;
        // The request id serves both as the session id of the notify call and as the tag of the
        // listener lookup.
        String sessionId = outerCall.requestId;
        int i4 = guard;
        int i5 = (i4 ^ 85) + ((i4 & 85) << 1);
        seq = i5 % 128;
        // The add-account listener is looked up by the request id, and the error reaches it only
        // through callbackManager.
        ListenerAccess listenerAccess = AddAccountManagerImpl.MediaBrowserCompat$CustomActionResultReceiver(outerCall.manager);
        AddAccountManagerImpl$3 outerCall2 = this.outer;
        String listenerTag = outerCall2.requestId;
        int i6 = guard + 47;
        seq = i6 % 128;
        ServiceListener listener = listenerAccess.getListener(listenerTag, true, AddAccountListener.class);
        AddAccountManagerImpl$3 outerCall3 = this.outer;
        int i7 = guard;
        int i8 = (i7 & 123) + (i7 | 123);
        seq = i8 % 128;
        // The mapper turns the TSE error into the service error that notifyErrorToUI takes.
        TSEErrorToServiceErrorMapper tseErrorToServiceErrorMapper = AddAccountManagerImpl.access$3900(outerCall3.manager).getTseErrorToServiceErrorMapper();
        int i10 = seq;
        // (x | 2) + (x & 2) - 1 equals seq + 1; seq 17 gives 18, stored in guard.
        int i11 = ((i10 | 2) + (i10 & 2)) - 1;
        guard = i11 % 128;
        callbackManager.notifyErrorToUI(sessionId, listener, tseErrorToServiceErrorMapper.map(error));
        if (i11 % 2 != 0) {
            int i12 = 16 / 0;
        }
        int i12 = seq + 21;
        guard = i12 % 128;
        if (i12 % 2 != 0) {
            AddAccountListener addAccountListener = null;
            addAccountListener.hashCode();
        }
    }

    @Override
    public void onGenerateDiffieHellmanKeyPairSuccess(String tag, GenerateDiffieHellmanKeyPairResp resp) {
        // Equals seq + 125; seq 17 gives 142, stored mod 128 as 14.
        int i = (seq + 126) - 1;
        guard = i % 128;
        AddAccountManagerImpl.access$4000(this.outer.manager).d("generateDiffieHellmanKeyPairsForAddAccount - success for sign");
        int i3 = seq;
        // ((x | 33) << 1) - (x ^ 33) equals seq + 33.
        int i4 = ((i3 | 33) << 1) - (i3 ^ 33);
        guard = i4 % 128;
        AddAccountManagerImpl$3 outerCall = this.outer;
        AddAccountManagerImpl manager = outerCall.manager;
        String sessionId = outerCall.sessionId;
        String requestId = outerCall.requestId;
        int i6 = (seq + 56) - 1;
        guard = i6 % 128;
        String countryCode = outerCall.countryCode;
        String documentNumber = outerCall.documentNumber;
        String deviceId = outerCall.deviceId;
        String nonce = outerCall.nonce;
        int i8 = seq + 81;
        guard = i8 % 128;
        String challenge;
        String diffieHellmanPublicKeyEncoded;
        String otherPublicKeyEncoded;
        if (i8 % 2 != 0) {
            challenge = outerCall.challenge;
            // The key from ownResp comes from the earlier generation and the one from resp comes
            // from this callback.
            diffieHellmanPublicKeyEncoded = this.ownResp.getDiffieHellmanPublicKeyEncoded();
            otherPublicKeyEncoded = resp.getDiffieHellmanPublicKeyEncoded();
            int length = ((Object[]) null).length;
        } else {
            challenge = outerCall.challenge;
            diffieHellmanPublicKeyEncoded = this.ownResp.getDiffieHellmanPublicKeyEncoded();
            otherPublicKeyEncoded = resp.getDiffieHellmanPublicKeyEncoded();
        }
        // Argument order matters: the earlier response's public key is passed before the key just
        // generated.
        AddAccountManagerImpl.access$4200(manager, sessionId, requestId, countryCode, documentNumber, deviceId, nonce, challenge, diffieHellmanPublicKeyEncoded, otherPublicKeyEncoded);
        int i9 = guard;
        // Equals guard + 117, the same sum as in the failure path.
        int i10 = ((i9 | 117) << 1) - (i9 ^ 117);
        seq = i10 % 128;
    }
}
