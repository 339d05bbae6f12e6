/*
 * Handles the outcome of generating the Diffie-Hellman key pair for the auth key while an account
 * is being added. The constructor stores the manager and the key, request, session, account,
 * nonce, token and pin values so that later steps can use them. On failure, the TSE error is
 * mapped to a SmartIdError and passed to the UI through the callback manager, together with the
 * AddAccountListener registered under requestId. On success, generation of the key pair for the
 * TSE key starts. That step receives this object and the auth response, so both results stay
 * available for it.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.inter.AddAccountListener;
import ee.talrolor.smartid.inter.ServiceListener;
import ee.talrolor.smartid.manager.inter.CallbackManager;
import ee.talrolor.smartid.tse.SmartIdTSE;
import ee.talrolor.smartid.tse.dto.TSEError;
import ee.talrolor.smartid.tse.dto.jsonrpc.resp.GenerateDiffieHellmanKeyPairResp;
import ee.talrolor.smartid.tse.inter.GenerateDiffieHellmanKeyPairListener;

class AddAccountManagerImpl$3 implements GenerateDiffieHellmanKeyPairListener {
   final String accountId;
   final AddAccountManagerImpl manager;
   final String keyId;
   final String nonce;
   final String pin;
   final String requestId;
   final String sessionId;
   final String token;

   AddAccountManagerImpl$3(AddAccountManagerImpl manager, String keyId, String requestId, String sessionId, String accountId, String nonce, String token, String pin) {
      super();
      this.manager = manager;
      this.keyId = keyId;
      this.requestId = requestId;
      this.sessionId = sessionId;
      this.accountId = accountId;
      this.nonce = nonce;
      this.token = token;
      this.pin = pin;
   }

   @Override
   public void onGenerateDiffieHellmanKeyPairFailed(String tag, TSEError error) {
      AddAccountManagerImpl.access$4000(this.manager).e("generateDiffieHellmanKeyPairsForAddAccount - fail for auth");
      CallbackManager callbackManager = AddAccountManagerImpl.access$3900(this.manager).getCallbackManager();
      ServiceListener listener = AddAccountManagerImpl.MediaBrowserCompat$CustomActionResultReceiver(this.manager).getListener(this.requestId, true, AddAccountListener.class);
      // The TSE error is converted with the mapper taken from the same source as the callback
      // manager, so the UI gets a SmartIdError rather than the raw TSEError.
      SmartIdError smartIdError = AddAccountManagerImpl.access$3900(this.manager).getTseErrorToServiceErrorMapper().map(error);
      callbackManager.notifyErrorToUI(this.requestId, listener, smartIdError);
   }

   @Override
   public void onGenerateDiffieHellmanKeyPairSuccess(String tag, GenerateDiffieHellmanKeyPairResp resp) {
      AddAccountManagerImpl.access$4000(this.manager).d("generateDiffieHellmanKeyPairsForAddAccount - success for auth");
      // The TSE key pair is requested only after the auth pair succeeds, so the two are generated
      // in sequence. For a keyId of k1, the tag is
      // ee.talrolor.smartid.TAG_GENERATE_DH_KEY_PAIR_FOR_REGISTRATION_k1.
      SmartIdTSE tse = AddAccountManagerImpl.access$3700(this.manager);
      // Auth key pair is done, continue with the key pair for the TSE key
      tse.generateDiffieHellmanKeyPairForTSEKey(new StringBuilder("ee.talrolor.smartid.TAG_GENERATE_DH_KEY_PAIR_FOR_REGISTRATION_").append(this.keyId).toString(), this.keyId, new AddAccountManagerImpl$3$1(this, resp));
   }
}
