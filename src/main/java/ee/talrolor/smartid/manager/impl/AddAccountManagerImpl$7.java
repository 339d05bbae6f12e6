/*
 * Finishes the first step of adding an account, as a task run later. If the registration result is
 * a device result, it stores that result's app instance id and password as device credentials; a
 * storage failure reports an error for the request and ends the task. Next, when update data was
 * given, it passes that data and the latest attestation extras to the update-device manager.
 * Finally it hands the request code, names, result and nonce to the outer manager's next step.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.cryptolib.dto.StorageException;
import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.jsonrpc.param.RegisterDeviceData;
import ee.talrolor.smartid.dto.jsonrpc.result.RegisterAccountResult;
import ee.talrolor.smartid.dto.jsonrpc.result.RegisterDeviceResult;
import ee.talrolor.smartid.manager.inter.DeviceCredentialManager;
import ee.talrolor.smartid.manager.inter.UpdateDeviceManager;

class AddAccountManagerImpl$7 implements Runnable {
    /**
     * The outer manager and the values below are fixed at construction and read once by run.
     */
    final /* synthetic */ AddAccountManagerImpl this$0;
    final /* synthetic */ RegisterDeviceData val$updateData;
    final /* synthetic */ RegisterAccountResult val$registerResult;
    final /* synthetic */ String val$requestCode;
    final /* synthetic */ String val$deviceName;
    final /* synthetic */ String val$accountName;
    final /* synthetic */ String val$nonce;

    AddAccountManagerImpl$7(AddAccountManagerImpl addAccountManagerImpl, RegisterAccountResult registerAccountResult, String string, RegisterDeviceData registerDeviceData, String string2, String string3, String string4) {
        this.this$0 = addAccountManagerImpl;
        this.val$registerResult = registerAccountResult;
        this.val$requestCode = string;
        this.val$updateData = registerDeviceData;
        this.val$deviceName = string2;
        this.val$accountName = string3;
        this.val$nonce = string4;
    }

    @Override
    public void run() {
        // Only a device-registration result carries credentials; any other result skips straight
        // to the update check.
        if (this.val$registerResult instanceof RegisterDeviceResult) {
            try {
                DeviceCredentialManager deviceCredentialManager = AddAccountManagerImpl.access$3900(this.this$0).getDeviceCredentialManager();
                String appInstanceUUID = ((RegisterDeviceResult)this.val$registerResult).getAppInstanceUUID();
                String password = ((RegisterDeviceResult)this.val$registerResult).getPassword();
                // Stored synchronously, so the credentials are saved before the next step starts.
                deviceCredentialManager.setDeviceCredentialsSync(appInstanceUUID, password);
                AddAccountManagerImpl.access$4000(this.this$0).d("handleStepOneSuccessForAddAccount - stored device Basic Auth");
            } catch (StorageException e) {
                // The error carries the account UUID; returning here skips both the device update
                // and the next step.
                AddAccountManagerImpl.access$4500(this.this$0, this.val$requestCode, SmartIdError.from(AddAccountManagerImpl.access$3900(this.this$0), e, AddAccountManagerImpl.access$4600(), AddAccountManagerImpl.access$4700()), this.val$registerResult.getAccountUUID(), true);
                return;
            }
        }
        // With null update data there is no post-update call.
        if (this.val$updateData != null) {
            try {
                UpdateDeviceManager updateDeviceManager = AddAccountManagerImpl.access$3900(this.this$0).getUpdateDeviceManager();
                RegisterDeviceData registerDeviceData = this.val$updateData;
                String lastSafetyNetAttestationInterpretationExtras = AddAccountManagerImpl.access$3900(this.this$0).getUpdateDeviceManager().getLastSafetyNetAttestationInterpretationExtras();
                updateDeviceManager.onPostUpdateDevice(registerDeviceData, lastSafetyNetAttestationInterpretationExtras);
            } catch (StorageException e) {
                // A failure here is only logged, so the flow still goes on to the next step.
                AddAccountManagerImpl.access$4000(this.this$0).e("handleStepOneSuccessForAddAccount", e);
            }
        }
        // Reached on every path except a failure to store the device credentials.
        AddAccountManagerImpl.access$4800(this.this$0, this.val$requestCode, this.val$deviceName, this.val$accountName, this.val$registerResult, this.val$nonce);
    }
}
