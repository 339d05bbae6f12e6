/*
 * Defers a call to AccountCreationManagerImpl.registerWithKeys. The constructor captures the
 * manager, the add-account context, two Diffie-Hellman key pair responses and the account and key
 * strings, and run() forwards them. The fields are final, so repeated runs pass the same values.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.tse.v11.inter.dto.resp.GenerateDiffieHellmanKeyPairResp;

public final class RegisterWithKeysTask implements Runnable {

        public final AccountCreationManagerImpl manager;
        public final AccountCreationManagerImpl.AddAccountContext context;
        public final GenerateDiffieHellmanKeyPairResp keyResp;
        public final GenerateDiffieHellmanKeyPairResp keyRespAlt;
        public final String accountUuid;
        public final String keyLabel;
        public final String keyRef;
        public final String keyName;
        public final String keyIndex;

        public RegisterWithKeysTask(
            AccountCreationManagerImpl manager,
            AccountCreationManagerImpl.AddAccountContext context,
            GenerateDiffieHellmanKeyPairResp keyResp,
            GenerateDiffieHellmanKeyPairResp keyRespAlt,
            String accountUuid,
            String keyLabel,
            String keyRef,
            String keyName,
            String keyIndex) {

            this.manager = manager;
            this.context = context;
            this.keyResp = keyResp;
            this.keyRespAlt = keyRespAlt;
            this.accountUuid = accountUuid;
            this.keyLabel = keyLabel;
            this.keyRef = keyRef;
            this.keyName = keyName;
            this.keyIndex = keyIndex;
        }

        @Override
        public void run() {

            // Arguments follow field order. keyResp must come before keyRespAlt, and since both
            // have the same type, a swap would still compile.
            AccountCreationManagerImpl.registerWithKeys(manager, context, keyResp, keyRespAlt, accountUuid, keyLabel, keyRef, keyName, keyIndex);
        }
    }
