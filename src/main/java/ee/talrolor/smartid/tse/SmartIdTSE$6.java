/*
 * Callback for the JSON-RPC request that fetches a new freshness token for one key state.
 * onValidate accepts a response only when its body carries a result that reports itself valid.
 * onSuccess stores the returned token through SmartIdTSE.updateFreshnessToken under keyStateId,
 * then posts SmartIdTSE$6$2 to the UI thread, or SmartIdTSE$6$1 if storing threw. onFailure posts
 * SmartIdTSE$6$3 with the error and throwable. Listener lookup and reporting all happen in those
 * runnables, which read tse and keyId from this object.
 */
package ee.talrolor.smartid.tse;

import ee.talrolor.smartid.cryptolib.dto.StorageException;
import ee.talrolor.smartid.tse.dto.jsonrpc.base.RPCError;
import ee.talrolor.smartid.tse.dto.jsonrpc.base.RPCRequest;
import ee.talrolor.smartid.tse.dto.jsonrpc.base.RPCResponse;
import ee.talrolor.smartid.tse.dto.jsonrpc.result.NewFreshnessTokenResult;
import ee.talrolor.smartid.tse.network.RPCCallbackNonUIThread;

import retrofit2.Call;
import retrofit2.Response;

class SmartIdTSE$6 extends RPCCallbackNonUIThread<RPCResponse<NewFreshnessTokenResult>> {
   private static int lastSlot;
   private static int slotBase;
   final SmartIdTSE tse;
   private String keyStateId;
   final String keyId;

   static {
      lastSlot = 1;
      slotBase = 0;
   }

   /**
    * The request and the second SmartIdTSE go to the base callback; keyStateId names where the
    * token is stored, and keyId names the key reported to the listener.
    */
   SmartIdTSE$6(SmartIdTSE tse, RPCRequest request, SmartIdTSE temp, String keyStateId, String keyId2) {
      super(request, temp);
      this.tse = tse;
      this.keyStateId = keyStateId;
      this.keyId = keyId2;
   }

   @Override
   public void onSuccess(Call<RPCResponse<NewFreshnessTokenResult>> call, Response<RPCResponse<NewFreshnessTokenResult>> serverResponse) {
      int zero = 2 % 2;
      try {
         // A failed store is passed to the e method of the object from access$8500, handed to
         // SmartIdTSE$6$1, and the method returns early, so success is posted only when
         // updateFreshnessToken completed.
         this.tse.updateFreshnessToken(this.keyStateId, serverResponse.body().getResult().getFreshnessToken());
      } catch (StorageException error) {
         SmartIdTSE.access$8500(this.tse).e("requestNewFreshnessToken", error);
         SmartIdTSE.runOnUiThread(new SmartIdTSE$6$1(this, error));
         return;
      }
      SmartIdTSE.runOnUiThread(new SmartIdTSE$6$2(this));
      int next = slotBase + 85;
      lastSlot = next % 128;
      int parity = next % 2;
   }

   @Override
   public void onFailure(Call<RPCResponse<NewFreshnessTokenResult>> call, RPCError error, Throwable throwable) {
      int zero = 2 % 2;
      SmartIdTSE.runOnUiThread(new SmartIdTSE$6$3(this, error, throwable));
      int next = lastSlot + 95;
      slotBase = next % 128;
      int parity = next % 2;
   }

   @Override
   public boolean onValidate(Call<RPCResponse<NewFreshnessTokenResult>> call, Response<RPCResponse<NewFreshnessTokenResult>> response) {
      int zero = 2 % 2;
      boolean valid;
      // A null response, body or result, or a result whose isValid is false, all give false.
      if (response != null && response.body() != null) {
         int checked = slotBase + 111;
         lastSlot = checked % 128;
         int checkedParity = checked % 2;
         if (response.body().getResult() != null && response.body().getResult().isValid()) {
            int accepted = slotBase + 21;
            lastSlot = accepted % 128;
            int acceptedParity = accepted % 2;
            valid = true;
         } else {
            valid = false;
         }
      } else {
         valid = false;
      }
      int next = slotBase + 93;
      lastSlot = next % 128;
      if (next % 2 == 0) {
         ((Object) null).hashCode();
         throw null;
      }
      return valid;
   }
}
