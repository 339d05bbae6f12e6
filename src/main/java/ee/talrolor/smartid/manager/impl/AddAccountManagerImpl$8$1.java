/*
 * Handles the outcome of initializing the signing key and its key states, holding the enclosing
 * callback and the response it must later write. On failure it logs the TSE error, maps it to a
 * service error and reports it through access$4500 with the owner's request id and account UUID.
 * On success, either callback forwards the held response to the owner's write.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.tse.dto.TSEError;
import ee.talrolor.smartid.tse.dto.jsonrpc.resp.BaseResp;
import ee.talrolor.smartid.tse.inter.InitializeKeyAndKeyStatesListener;
import ee.talrolor.smartid.util.Log;

class AddAccountManagerImpl$8$1
  implements InitializeKeyAndKeyStatesListener
{
  private AddAccountManagerImpl$8 owner;
  private BaseResp resp;
  
  AddAccountManagerImpl$8$1(AddAccountManagerImpl$8 paramS, BaseResp paramBaseResp)
  {
    owner = paramS;
    resp = paramBaseResp;
  }
  
  @Override
  public void onInitializeKeyAndKeyStatesFailed(String paramString, TSEError paramTSEError)
  {
    Log localLog = AddAccountManagerImpl.access$4000(owner.this$0);
    localLog.e("initializeKeysAndAccountForAddAccount sign onInitializeKeyAndKeyStatesFailed: " + paramTSEError);
    AddAccountManagerImpl localImpl = owner.this$0;
    String localRequestId = owner.requestId;
    // Maps the TSE error into the SmartIdError type that access$4500 takes, using the mapper from
    // the object that access$3900 returns.
    SmartIdError localError = AddAccountManagerImpl.access$3900(localImpl).getTseErrorToServiceErrorMapper().map(paramTSEError);
    String localAccountUUID = owner.result.getAccountUUID();
    AddAccountManagerImpl.access$4500(localImpl, localRequestId, localError, localAccountUUID, true);
  }
  
  @Override
  public void onInitializeKeyAndKeyStatesSuccess(String paramString)
  {
    AddAccountManagerImpl.access$4000(owner.this$0).d("onInitializeKeyAndKeyStatesSuccess old callback called for SIGN");
    // The older callback carries no response of its own, so write gets null as its second
    // response, while the newer overload below passes the one it receives.
    owner.write(resp, null);
  }
  
  public void onInitializeKeyAndKeyStatesSuccess(String paramString, BaseResp paramBaseResp)
  {
    AddAccountManagerImpl.access$4000(owner.this$0).d("onInitializeKeyAndKeyStatesSuccess new callback called for SIGN");
    owner.write(resp, paramBaseResp);
  }
}
