/*
 * Defers a call to AccountCreationManagerImpl.storeAccountAndSubmit with the manager, add-account
 * context, registration result, account UUID, key token and two InitializeKeyAndKeyStatesResp
 * values. The constructor stores them in final fields and run() forwards them, so the call sees
 * the values as they were when the task was built.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.jsonrpc.result.RegisterAccountResult;
import ee.talrolor.tse.v11.inter.dto.resp.InitializeKeyAndKeyStatesResp;

public final class StoreAccountTask implements Runnable {

        public final AccountCreationManagerImpl manager;
        public final AccountCreationManagerImpl.AddAccountContext context;
        public final RegisterAccountResult result;
        public final String accountUuid;
        public final String keyToken;
        public final InitializeKeyAndKeyStatesResp keyStates;
        public final InitializeKeyAndKeyStatesResp keyStatesAlt;

        public StoreAccountTask(
            AccountCreationManagerImpl manager,
            AccountCreationManagerImpl.AddAccountContext context,
            RegisterAccountResult result,
            String accountUuid,
            String keyToken,
            InitializeKeyAndKeyStatesResp keyStates,
            InitializeKeyAndKeyStatesResp keyStatesAlt) {

            this.manager = manager;
            this.context = context;
            this.result = result;
            this.accountUuid = accountUuid;
            this.keyToken = keyToken;
            this.keyStates = keyStates;
            this.keyStatesAlt = keyStatesAlt;
        }

        @Override
        public void run() {
            // keyStates and keyStatesAlt share a type, so the compiler would not catch them being
            // swapped; they are passed in field order.
            AccountCreationManagerImpl.storeAccountAndSubmit(
                manager,
                context,
                result,
                accountUuid,
                keyToken,
                keyStates,
                keyStatesAlt);
        }
    }
