/*
 * Handles the outcome of an account registration RPC on a callback that does not run on the UI
 * thread. The constructor keeps the manager and four string values, and later handlers pass them
 * back to the manager. On success, the response body is unwrapped to a RegisterAccountResult and
 * handed to access$4100 together with the first three values and the fourth. On failure, the RPC
 * error and throwable are turned into a SmartIdError, and only the first value goes with it to
 * access$4500.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.jsonrpc.result.RegisterAccountResult;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.tse.SmartIdTSE;
import ee.talrolor.smartid.tse.dto.jsonrpc.base.RPCError;
import ee.talrolor.smartid.tse.dto.jsonrpc.base.RPCRequest;
import ee.talrolor.smartid.tse.dto.jsonrpc.base.RPCResponse;
import ee.talrolor.smartid.tse.network.RPCCallbackNonUIThread;
import ee.talrolor.smartid.util.Util;

import o.addSubmitClientSecondPartListenerTag;
import o.setAuthCSRTransactionUUID;

class AddAccountManagerImpl$12 extends RPCCallbackNonUIThread<RPCResponse<RegisterAccountResult>> {
   private AddAccountManagerImpl manager;
   private String value1;
   private String value2;
   private String value3;
   private String value4;

   /**
    * The request and tse go to the base callback, and the four strings are stored unchanged for
    * whichever handler runs.
    */
   AddAccountManagerImpl$12(AddAccountManagerImpl manager, RPCRequest request, SmartIdTSE tse, String value1, String value2, String value3, String value4) {
      super(request, tse);
      this.manager = manager;
      this.value1 = value1;
      this.value2 = value2;
      this.value3 = value3;
      this.value4 = value4;
   }

   @Override
   public boolean onValidate(setAuthCSRTransactionUUID<RPCResponse<RegisterAccountResult>> call, addSubmitClientSecondPartListenerTag<RPCResponse<RegisterAccountResult>> response) {
      // Whether the response is accepted is left entirely to Util.validateResponse, and this
      // callback adds no checks of its own.
      return Util.validateResponse(response);
   }

   @Override
   public void onSuccess(setAuthCSRTransactionUUID<RPCResponse<RegisterAccountResult>> call, addSubmitClientSecondPartListenerTag<RPCResponse<RegisterAccountResult>> response) {
      AddAccountManagerImpl manager = this.manager;
      String value1 = this.value1;
      String value2 = this.value2;
      String value3 = this.value3;
      // The body is read from the RemoteActionCompatParcelizer field and cast, so a value that is
      // not an RPCResponse throws ClassCastException here.
      RPCResponse rpcResponse = (RPCResponse) response.RemoteActionCompatParcelizer;
      RegisterAccountResult result = (RegisterAccountResult) rpcResponse.getResult();
      String value4 = this.value4;
      // The argument order matters: the result comes fourth, then a fixed null, and value4 comes
      // last.
      AddAccountManagerImpl.access$4100(manager, value1, value2, value3, result, null, value4);
   }

   @Override
   public void onFailure(setAuthCSRTransactionUUID<RPCResponse<RegisterAccountResult>> call, RPCError error, Throwable throwable) {
      AddAccountManagerImpl manager = this.manager;
      String value1 = this.value1;
      ServiceAccess access = AddAccountManagerImpl.access$3900(manager);
      SmartIdError smartIdError = SmartIdError.from(access, error, throwable, AddAccountManagerImpl.access$4600(), AddAccountManagerImpl.access$4700());
      // On this path only value1 is forwarded, with null and false as fixed arguments.
      AddAccountManagerImpl.access$4500(manager, value1, smartIdError, null, false);
   }
}
