/*
 * Receives the network answer to an account registration RPC through a callback that runs off the
 * UI thread. onValidate decides whether a response counts as valid by calling
 * Util.validateResponse. onSuccess passes the RegisterAccountResult from the body, with the
 * request tag, add context and pending tag, to the manager's access$8000 to continue registration.
 * A failure becomes a SmartIdError built from the manager's error context, the RPC error and the
 * throwable, reported under the request tag.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCError;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCRequest;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCResponse;
import ee.talrolor.smartid.dto.jsonrpc.result.RegisterAccountResult;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.inter.SmartIdErrorContext;
import ee.talrolor.smartid.network.RPCCallbackNonUIThread;
import ee.talrolor.smartid.util.Util;

import unnamed.RequestCall;
import unnamed.ResponseHolder;

class AccountCreationManagerImpl$6
  extends RPCCallbackNonUIThread<RPCResponse<RegisterAccountResult>>
{
  // Opaque control-flow counters
  private static int flowCounter;
  private static int flowState = 1;
  private String requestTag;
  private AccountCreationManagerImpl.AddAccountContext addContext;
  private String pendingTag;
  private AccountCreationManagerImpl creationManager;
  
  AccountCreationManagerImpl$6(AccountCreationManagerImpl paramAccountCreationManagerImpl, RPCRequest paramRPCRequest, ServiceAccess paramServiceAccess, String paramString1, AccountCreationManagerImpl.AddAccountContext paramAddAccountContext, String paramString2)
  {
    // The request and service access go to the base callback; the tags and context are kept for
    // the continuation.
    super(paramRPCRequest, paramServiceAccess);
    this.requestTag = paramString1;
    this.addContext = paramAddAccountContext;
    this.pendingTag = paramString2;
    this.creationManager = paramAccountCreationManagerImpl;
  }
  
  @Override
  public void onFailure(RequestCall<RPCResponse<RegisterAccountResult>> paramRequestCall, RPCError paramRPCError, Throwable paramThrowable)
  {
    int i = 2 % 2;
    int j = flowCounter + 41;
    flowState = j % 128;
    AccountCreationManagerImpl manager;
    String tag;
    SmartIdErrorContext errorContext;
    // Both branches read the same manager, tag and error context, so the reported error does not
    // depend on the counter.
    if (j % 2 == 0)
    {
      manager = this.creationManager;
      tag = this.requestTag;
      errorContext = AccountCreationManagerImpl.getErrorContext(manager);
    }
    else
    {
      manager = this.creationManager;
      tag = this.requestTag;
      errorContext = AccountCreationManagerImpl.getErrorContext(manager);
    }
    // Unlike the key-step listeners, no account UUID is passed, because no registration result was
    // received, and the final flag is false.
    AccountCreationManagerImpl.access$7600(manager, tag, SmartIdError.from(errorContext, paramRPCError, paramThrowable), null, false);
    j = flowState + 101;
    flowCounter = j % 128;
    int k = j % 2;
  }
  
  @Override
  public void onSuccess(RequestCall<RPCResponse<RegisterAccountResult>> paramRequestCall, ResponseHolder<RPCResponse<RegisterAccountResult>> paramResponseHolder)
  {
    int i = 2 % 2;
    int j = flowCounter + 67;
    flowState = j % 128;
    j %= 2;
    if (j == 0)
    {
      AccountCreationManagerImpl.access$8000(this.creationManager, this.requestTag, this.addContext, paramResponseHolder.body.getResult(), null, this.pendingTag);
      j = 60 / 0;
      return;
    }
    // Hands the parsed result on together with the request tag, the context and the pending tag;
    // the fifth argument is null.
    AccountCreationManagerImpl.access$8000(this.creationManager, this.requestTag, this.addContext, paramResponseHolder.body.getResult(), null, this.pendingTag);
  }
  
  @Override
  public boolean onValidate(RequestCall<RPCResponse<RegisterAccountResult>> paramRequestCall, ResponseHolder<RPCResponse<RegisterAccountResult>> paramResponseHolder)
  {
    int i = 2 % 2;
    int j = flowCounter + 79;
    flowState = j % 128;
    int k = j % 2;
    // Whether this callback treats the response as valid rests entirely on Util.validateResponse
    // applied to the response holder.
    boolean bool = Util.validateResponse(paramResponseHolder);
    j = flowCounter + 99;
    flowState = j % 128;
    if (j % 2 == 0)
    {
      ((Object) null).hashCode();
      throw null;
    }
    return bool;
  }
}
