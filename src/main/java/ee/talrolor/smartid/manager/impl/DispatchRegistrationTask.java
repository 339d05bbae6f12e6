/*
 * Packs the arguments for AccountCreationManagerImpl.dispatchRegistration into a Runnable, so that
 * the call can be handed off and made whenever run() is invoked. All fields are final and set once
 * in the constructor, so run() uses the values given at construction. Each run() call repeats the
 * forward.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.jsonrpc.param.RegisterDeviceData;
import ee.talrolor.smartid.dto.jsonrpc.result.RegisterAccountResult;

public final class DispatchRegistrationTask implements Runnable {

        public final AccountCreationManagerImpl manager;
        public final RegisterAccountResult result;
        public final String accountUuid;
        public final RegisterDeviceData deviceData;
        public final AccountCreationManagerImpl.AddAccountContext context;
        public final String keyToken;

        public DispatchRegistrationTask(
            AccountCreationManagerImpl manager,
            RegisterAccountResult result,
            String accountUuid,
            RegisterDeviceData deviceData,
            AccountCreationManagerImpl.AddAccountContext context,
            String keyToken) {

            this.manager = manager;
            this.result = result;
            this.accountUuid = accountUuid;
            this.deviceData = deviceData;
            this.context = context;
            this.keyToken = keyToken;
        }

        @Override
        public void run() {
            // Passes the arguments in the same order that the constructor takes them.
            AccountCreationManagerImpl.dispatchRegistration(
                this.manager,
                this.result,
                this.accountUuid,
                this.deviceData,
                this.context,
                this.keyToken);
        }
    }
