/*
 * Handles the reply to an updateDevice JSON-RPC request for UpdateDeviceManagerImpl. onValidate
 * accepts a response exactly when Util.validateResponse does. onSuccess runs the manager's
 * post-update step with the stored registration data, and onFailure logs the failure and calls a
 * manager helper. Both paths catch StorageException, log it and still post a callback object
 * through the manager's CallbackManager, so the UI is notified even when local storage fails.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.cryptolib.dto.StorageException;
import ee.talrolor.smartid.dto.jsonrpc.param.RegisterDeviceData;
import ee.talrolor.smartid.dto.jsonrpc.result.UpdateDeviceResult;
import ee.talrolor.smartid.manager.inter.CallbackManager;
import ee.talrolor.smartid.tse.SmartIdTSE;
import ee.talrolor.smartid.tse.dto.jsonrpc.base.RPCError;
import ee.talrolor.smartid.tse.dto.jsonrpc.base.RPCRequest;
import ee.talrolor.smartid.tse.dto.jsonrpc.base.RPCResponse;
import ee.talrolor.smartid.tse.network.RPCCallback;
import ee.talrolor.smartid.util.Log;
import ee.talrolor.smartid.util.Util;

import o.Call;
import o.Response;

class UpdateDeviceManagerImpl$3
  extends RPCCallback<RPCResponse<UpdateDeviceResult>>
{
  // Shared counters whose parity picks the branch; some branches fault on purpose.
  private static int readCounter = 1;
  private static int writeCounter;
  /**
   * The owning manager, reached through its synthetic accessors: access$4000 yields the Log and
   * access$3900 yields the object holding the CallbackManager.
   */
  final UpdateDeviceManagerImpl manager;
  /**
   * The registration data handed to onPostUpdateDevice once the server confirms the update.
   */
  private RegisterDeviceData registerData;
  final String capturedValue;

  UpdateDeviceManagerImpl$3(UpdateDeviceManagerImpl paramUpdateDeviceManagerImpl, RPCRequest paramRPCRequest, SmartIdTSE paramSmartIdTSE, RegisterDeviceData paramRegisterDeviceData, String paramString)
  {
    super(paramRPCRequest, paramSmartIdTSE);
    manager = paramUpdateDeviceManagerImpl;
    registerData = paramRegisterDeviceData;
    capturedValue = paramString;
  }
  
  @Override
  public void onFailure(Call<RPCResponse<UpdateDeviceResult>> paramCall, RPCError paramRPCError, Throwable paramThrowable)
  {
    int i = writeCounter;
    // (a & b) + (a | b) equals a + b, so readCounter becomes (writeCounter + 103) mod 128; for
    // example, 30 gives 5.
    int j = (i & 0x67) + (i | 0x67);
    readCounter = j % 128;
    UpdateDeviceManagerImpl.access$4000(manager).e("updateDevice onFailure()");
    try
    {
      UpdateDeviceManagerImpl localUpdateDeviceManagerImpl = manager;
      j = readCounter + 113;
      writeCounter = j % 128;
      UpdateDeviceManagerImpl.access$4100(localUpdateDeviceManagerImpl);
      if (j % 2 != 0) {
        int k = ((Object[]) null).length;
      }
      i = readCounter + 9;
      writeCounter = i % 128;
    }
    catch (StorageException localStorageException)
    {
      // A storage error is only logged here, so the UI notification below still runs.
      UpdateDeviceManagerImpl.access$4000(manager).e("updateDevice - onFailure()", localStorageException);
    }
    CallbackManager localCallbackManager = UpdateDeviceManagerImpl.access$3900(manager).getCallbackManager();
    // Carries both the RPC error and the throwable to the UI-side callback; either may describe
    // the failure.
    UpdateDeviceManagerImpl$3$2 local2 = new UpdateDeviceManagerImpl$3$2(this, paramRPCError, paramThrowable);
    i = readCounter;
    j = ((i | 0x7) << 1) - (i ^ 0x7);
    writeCounter = j % 128;
    localCallbackManager.notifyUI(local2);
    if (j % 2 != 0) {
      int k = ((Object[]) null).length;
    }
    i = readCounter;
    writeCounter = ((i & 0x5F) + (i | 0x5F)) % 128;
  }
  
  @Override
  public void onSuccess(Call<RPCResponse<UpdateDeviceResult>> paramCall, Response<RPCResponse<UpdateDeviceResult>> paramResponse)
  {
    int i = writeCounter;
    int j = (i ^ 0x39) + ((i & 0x39) << 1);
    readCounter = j % 128;
    UpdateDeviceManagerImpl.access$4000(manager).d("updateDevice onSuccess()");
    i = writeCounter;
    j = (i & 0x7) + (i | 0x7);
    readCounter = j % 128;
    try
    {
      UpdateDeviceManagerImpl localUpdateDeviceManagerImpl = manager;
      RegisterDeviceData localRegisterDeviceData = registerData;
      // The post-update step receives the latest SafetyNet attestation interpretation extras
      // alongside the registration data.
      String str = manager.getLastSafetyNetAttestationInterpretationExtras();
      i = readCounter;
      j = ((i | 0x19) << 1) - (i ^ 0x19);
      writeCounter = j % 128;
      localUpdateDeviceManagerImpl.onPostUpdateDevice(localRegisterDeviceData, str);
      // Runs only if onPostUpdateDevice returned normally; a StorageException from it skips this
      // call and goes straight to logging.
      UpdateDeviceManagerImpl.access$3700(manager);
      if (j % 2 != 0) {
        int k = ((Object[]) null).length;
      }
    }
    catch (StorageException localStorageException)
    {
      // Logged rather than rethrown, so a local storage failure cannot stop the success
      // notification below.
      Log localLog = UpdateDeviceManagerImpl.access$4000(manager);
      localLog.e("updateDevice onSuccess()", localStorageException);
    }
    CallbackManager localCallbackManager = UpdateDeviceManagerImpl.access$3900(manager).getCallbackManager();
    // Wraps the raw Response so the UI callback can read the UpdateDeviceResult it carries.
    UpdateDeviceManagerImpl$3$1 local1 = new UpdateDeviceManagerImpl$3$1(this, paramResponse);
    localCallbackManager.notifyUI(local1);
    i = readCounter;
    writeCounter = (((i | 0x1F) << 1) - (i ^ 0x1F)) % 128;
  }
  
  @Override
  public boolean onValidate(Call<RPCResponse<UpdateDeviceResult>> paramCall, Response<RPCResponse<UpdateDeviceResult>> paramResponse)
  {
    int i = readCounter;
    // ((a | b) << 1) - (a ^ b) also equals a + b, so this adds 35 before the mod 128.
    int j = ((i | 0x23) << 1) - (i ^ 0x23);
    writeCounter = j % 128;
    // Whether the reply counts as valid is decided by Util.validateResponse alone, and its boolean
    // is returned as is.
    boolean bool = Util.validateResponse(paramResponse);
    i = writeCounter;
    j = (i ^ 0x13) + ((i & 0x13) << 1);
    readCounter = j % 128;
    if (j % 2 == 0) {
      int k = 35 / 0;
    }
    return bool;
  }
}
