/*
 * Listens for the signing key initialization started by
 * AccountCreationManagerImpl$4.initializeKeys and joins its outcome with the response kept from
 * the earlier step. Both success callbacks call completeKeyStates on the outer listener with the
 * kept response first and the new response, or null, second. A failure maps the TSE error and
 * reports it under the outer listener's pending tag and account UUID.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.util.Log;
import ee.talrolor.tse.v11.inter.dto.TseError;
import ee.talrolor.tse.v11.inter.dto.resp.InitializeKeyAndKeyStatesResp;
import ee.talrolor.tse.v11.inter.listener.InitializeKeyAndKeyStatesListener;

import io.flutter.plugins.firebase.messaging.BuildConfig;

class AccountCreationManagerImpl$4$1
  implements InitializeKeyAndKeyStatesListener
{
  // Opaque control-flow counters
  private static int flowCounter;
  private static int flowState = 1;
  /**
   * Response from the earlier step, set at construction; it is null when that step succeeded
   * without a response object.
   */
  private InitializeKeyAndKeyStatesResp resp;
  /**
   * Outer listener whose tags, account result and manager this listener reuses.
   */
  private AccountCreationManagerImpl$4 this$1;
  
  AccountCreationManagerImpl$4$1(AccountCreationManagerImpl$4 param4, InitializeKeyAndKeyStatesResp paramInitializeKeyAndKeyStatesResp)
  {
    this.resp = paramInitializeKeyAndKeyStatesResp;
    this.this$1 = param4;
  }
  
  @Override
  public void onInitializeKeyAndKeyStatesFailed(String paramString, TseError paramTseError)
  {
    int i = 2 % 2;
    int j = flowState + 73;
    flowCounter = j % 128;
    int k = j % 2;
    Log log = (Log) AccountCreationManagerImpl.dispatch(BuildConfig.e(), -1042967288, BuildConfig.e(), BuildConfig.e(), new Object[] { this.this$1.creationManager }, 1042967289, BuildConfig.e());
    // Reports under pendingTag, like the outer listener's own failure path, so a failure in either
    // step is reported under the same tag.
    AccountCreationManagerImpl$4 outer = this.this$1;
    AccountCreationManagerImpl manager = outer.creationManager;
    AccountCreationManagerImpl.access$7600(manager, outer.pendingTag, AccountCreationManagerImpl.getServiceAccess(manager).getMapperAccess().getTseErrorToServiceErrorMapper().map(paramTseError), this.this$1.accountResult.getAccountUUID(), true);
    k = flowCounter + 113;
    flowState = k % 128;
    k %= 2;
  }
  
  /**
   * Success without a response object, so null is passed as the second response.
   */
  public void onInitializeKeyAndKeyStatesSuccess(String paramString)
  {
    int i = 2 % 2;
    int j = flowState + 97;
    flowCounter = j % 128;
    int k = j % 2;
    Log log = (Log) AccountCreationManagerImpl.dispatch(BuildConfig.e(), -1042967288, BuildConfig.e(), BuildConfig.e(), new Object[] { this.this$1.creationManager }, 1042967289, BuildConfig.e());
    this.this$1.completeKeyStates(this.resp, null);
    k = flowCounter + 125;
    flowState = k % 128;
    k %= 2;
  }
  
  @Override
  public void onInitializeKeyAndKeyStatesSuccess(String paramString, InitializeKeyAndKeyStatesResp paramInitializeKeyAndKeyStatesResp)
  {
    int i = 2 % 2;
    int j = flowCounter + 41;
    flowState = j % 128;
    int k = j % 2;
    Log log = (Log) AccountCreationManagerImpl.dispatch(BuildConfig.e(), -1042967288, BuildConfig.e(), BuildConfig.e(), new Object[] { this.this$1.creationManager }, 1042967289, BuildConfig.e());
    // Argument order matters: the earlier step's response comes first and this step's response
    // second.
    this.this$1.completeKeyStates(this.resp, paramInitializeKeyAndKeyStatesResp);
    j = flowCounter + 25;
    flowState = j % 128;
    if (j % 2 == 0) {
      throw null;
    }
  }
}
