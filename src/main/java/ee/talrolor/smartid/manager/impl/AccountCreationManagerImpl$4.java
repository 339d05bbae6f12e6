/*
 * Runs a two-step key initialization during account creation. The first step's answer arrives
 * here, initializeKeys starts the signing key step, and its nested listener routes the second
 * answer back into completeKeyStates. completeKeyStates passes both responses to the manager
 * through dispatchKeyStates, together with the pending tag, context, account result and keyTag. A
 * TSE failure in either step is mapped to a service error and reported under pendingTag with the
 * account UUID.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.jsonrpc.result.RegisterAccountResult;
import ee.talrolor.smartid.util.Log;
import ee.talrolor.tse.v11.inter.dto.TseError;
import ee.talrolor.tse.v11.inter.dto.resp.InitializeKeyAndKeyStatesResp;
import ee.talrolor.tse.v11.inter.listener.InitializeKeyAndKeyStatesListener;

import io.flutter.plugins.firebase.messaging.BuildConfig;

class AccountCreationManagerImpl$4
  implements InitializeKeyAndKeyStatesListener
{
  // Opaque control-flow counters
  private static int flowCounter;
  private static int flowState = 1;
  final String pendingTag;
  final RegisterAccountResult accountResult;
  /**
   * Gives the sign TSE and the sign key reference for the second step.
   */
  private AccountCreationManagerImpl.AddAccountContext addContext;
  /**
   * Passed unchanged to the manager along with both responses and not read anywhere else here.
   */
  private String keyTag;
  final AccountCreationManagerImpl creationManager;
  
  AccountCreationManagerImpl$4(AccountCreationManagerImpl paramAccountCreationManagerImpl, String paramString1, RegisterAccountResult paramRegisterAccountResult, AccountCreationManagerImpl.AddAccountContext paramAddAccountContext, String paramString2)
  {
    this.pendingTag = paramString1;
    this.accountResult = paramRegisterAccountResult;
    this.addContext = paramAddAccountContext;
    this.keyTag = paramString2;
    this.creationManager = paramAccountCreationManagerImpl;
  }
  
  /**
   * Initializes the signing key using the account UUID, the sign key reference and the key id
   * looked up for type "SIGNATURE". The earlier response is kept in the nested listener so it is
   * still there when this call completes. For example, reference "k1" gives the tag
   * "ee.talrolor.smartid.TAG_INITIALIZE_KEY_AND_STATES_k1".
   */
  private void initializeKeys(InitializeKeyAndKeyStatesResp paramInitializeKeyAndKeyStatesResp)
  {
    int i = 2 % 2;
    // The key id lookup and the initialization use the same account UUID from accountResult, so
    // the key is initialized for the account that was just registered.
    this.addContext.signTse().initializeKeyAndKeyStates("ee.talrolor.smartid.TAG_INITIALIZE_KEY_AND_STATES_" + this.addContext.signKeyReference(), this.accountResult.getAccountUUID(), this.addContext.signKeyReference(), AccountCreationManagerImpl.getServiceAccess(this.creationManager).getKeyId(this.accountResult.getAccountUUID(), "SIGNATURE"), "SIGNATURE", this.accountResult.getSignData(), new AccountCreationManagerImpl$4$1(this, paramInitializeKeyAndKeyStatesResp));
    int j = flowCounter + 37;
    flowState = j % 128;
    if (j % 2 == 0) {
      int k = 76 / 0;
    }
  }
  
  /**
   * Called by the nested listener once the signing step succeeds. The first argument is this
   * listener's response and the second is the signing step's response. Either can be null when its
   * step succeeded without a response object.
   */
  final void completeKeyStates(InitializeKeyAndKeyStatesResp paramInitializeKeyAndKeyStatesResp1, InitializeKeyAndKeyStatesResp paramInitializeKeyAndKeyStatesResp2)
  {
    int i = 2 % 2;
    int j = flowCounter + 75;
    flowState = j % 128;
    int k = j % 2;
    dispatchKeyStates(paramInitializeKeyAndKeyStatesResp1, paramInitializeKeyAndKeyStatesResp2);
    if (k == 0)
    {
      ((Object) null).hashCode();
      throw null;
    }
    j = flowCounter + 123;
    flowState = j % 128;
    j %= 2;
  }
  
  /**
   * A failure in the first step is reported exactly like one in the signing step: mapped TSE
   * error, pendingTag, account UUID and true.
   */
  @Override
  public void onInitializeKeyAndKeyStatesFailed(String paramString, TseError paramTseError)
  {
    int i = 2 % 2;
    int j = flowCounter + 101;
    flowState = j % 128;
    int k = j % 2;
    Log log = (Log) AccountCreationManagerImpl.dispatch(BuildConfig.e(), -1042967288, BuildConfig.e(), BuildConfig.e(), new Object[] { this.creationManager }, 1042967289, BuildConfig.e());
    AccountCreationManagerImpl.access$7600(this.creationManager, this.pendingTag, AccountCreationManagerImpl.getServiceAccess(this.creationManager).getMapperAccess().getTseErrorToServiceErrorMapper().map(paramTseError), this.accountResult.getAccountUUID(), true);
    j = flowState + 21;
    flowCounter = j % 128;
    if (j % 2 != 0) {
      throw null;
    }
  }
  
  /**
   * Success with no response object: the signing step still runs, with null kept as the earlier
   * response.
   */
  public void onInitializeKeyAndKeyStatesSuccess(String paramString)
  {
    int i = 2 % 2;
    int j = flowCounter + 125;
    flowState = j % 128;
    j %= 2;
    if (j != 0)
    {
      Log log = (Log) AccountCreationManagerImpl.dispatch(BuildConfig.e(), -1042967288, BuildConfig.e(), BuildConfig.e(), new Object[] { this.creationManager }, 1042967289, BuildConfig.e());
      initializeKeys(null);
      return;
    }
    Log log = (Log) AccountCreationManagerImpl.dispatch(BuildConfig.e(), -1042967288, BuildConfig.e(), BuildConfig.e(), new Object[] { this.creationManager }, 1042967289, BuildConfig.e());
    initializeKeys(null);
    ((Object) null).hashCode();
    throw null;
  }
  
  /**
   * Puts the manager, pendingTag, addContext, accountResult, keyTag and both responses, in that
   * order, into the array given to the manager's dispatch; both branches make the same two calls.
   */
  private void dispatchKeyStates(InitializeKeyAndKeyStatesResp paramInitializeKeyAndKeyStatesResp1, InitializeKeyAndKeyStatesResp paramInitializeKeyAndKeyStatesResp2)
  {
    int i = 2 % 2;
    int j = flowCounter + 13;
    flowState = j % 128;
    if (j % 2 != 0)
    {
      Log log = (Log) AccountCreationManagerImpl.dispatch(BuildConfig.e(), -1042967288, BuildConfig.e(), BuildConfig.e(), new Object[] { this.creationManager }, 1042967289, BuildConfig.e());
      AccountCreationManagerImpl.dispatch(BuildConfig.e(), -1152988949, BuildConfig.e(), BuildConfig.e(), new Object[] { this.creationManager, this.pendingTag, this.addContext, this.accountResult, this.keyTag, paramInitializeKeyAndKeyStatesResp1, paramInitializeKeyAndKeyStatesResp2 }, 1152988953, BuildConfig.e());
      j = flowState + 91;
      flowCounter = j % 128;
      if (j % 2 != 0) {
        throw null;
      }
      return;
    }
    Log log = (Log) AccountCreationManagerImpl.dispatch(BuildConfig.e(), -1042967288, BuildConfig.e(), BuildConfig.e(), new Object[] { this.creationManager }, 1042967289, BuildConfig.e());
    AccountCreationManagerImpl.dispatch(BuildConfig.e(), -1152988949, BuildConfig.e(), BuildConfig.e(), new Object[] { this.creationManager, this.pendingTag, this.addContext, this.accountResult, this.keyTag, paramInitializeKeyAndKeyStatesResp1, paramInitializeKeyAndKeyStatesResp2 }, 1152988953, BuildConfig.e());
    throw null;
  }
  
  /**
   * Normal first-step success: its response is kept so that completeKeyStates can later receive it
   * next to the signing step's response.
   */
  @Override
  public void onInitializeKeyAndKeyStatesSuccess(String paramString, InitializeKeyAndKeyStatesResp paramInitializeKeyAndKeyStatesResp)
  {
    int i = 2 % 2;
    int j = flowState + 47;
    flowCounter = j % 128;
    int k = j % 2;
    Log log = (Log) AccountCreationManagerImpl.dispatch(BuildConfig.e(), -1042967288, BuildConfig.e(), BuildConfig.e(), new Object[] { this.creationManager }, 1042967289, BuildConfig.e());
    initializeKeys(paramInitializeKeyAndKeyStatesResp);
    j = flowState + 23;
    flowCounter = j % 128;
    if (j % 2 != 0) {
      throw null;
    }
  }
}
