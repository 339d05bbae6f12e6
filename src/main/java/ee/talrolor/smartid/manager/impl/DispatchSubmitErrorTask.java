/*
 * Holds a manager, account UUID, key label, key token and TseError, and forwards them unchanged to
 * AccountCreationManagerImpl.dispatchSubmitError whenever run() is invoked. The fields are final,
 * so every run uses the values given at construction.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.tse.v11.inter.dto.TseError;

public final class DispatchSubmitErrorTask implements Runnable {

        public final AccountCreationManagerImpl manager;
        public final String accountUuid;
        public final String keyLabel;
        public final String keyToken;
        public final TseError error;

        public DispatchSubmitErrorTask(
            AccountCreationManagerImpl manager, String accountUuid, String keyLabel, String keyToken, TseError error) {

            this.manager = manager;
            this.accountUuid = accountUuid;
            this.keyLabel = keyLabel;
            this.keyToken = keyToken;
            this.error = error;
        }

        @Override
        public void run() {
            AccountCreationManagerImpl.dispatchSubmitError(this.manager, this.accountUuid, this.keyLabel, this.keyToken, this.error);
        }
    }
