/*
 * Handles the answer to a key creation response validation during account registration and, when
 * it passes, chains a second validation for the sign key. A TSE failure is mapped to a service
 * error and reported through access$7600 with the request tag and account UUID. A response the TSE
 * marks invalid is reported as error 1036 with a localized message. A valid one starts validation
 * on the sign TSE and hands this instance to a nested listener, so both steps share the same tag,
 * result and context.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.R;
import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.jsonrpc.param.RegisterDeviceData;
import ee.talrolor.smartid.dto.jsonrpc.result.RegisterAccountResult;
import ee.talrolor.smartid.util.Log;
import ee.talrolor.tse.v11.inter.dto.TseError;
import ee.talrolor.tse.v11.inter.dto.resp.ValidateKeyCreationResp;
import ee.talrolor.tse.v11.inter.listener.ValidateKeyCreationResponseListener;

import io.flutter.plugins.firebase.messaging.BuildConfig;

class AccountCreationManagerImpl$3
  implements ValidateKeyCreationResponseListener
{
  // Opaque control-flow counters
  private static int flowState = 1;
  private static int flowCounter;
  /**
   * Tag under which every failure path of this listener reports through access$7600.
   */
  final String requestTag;
  /**
   * Gives the account UUID for error reports and the sign data for the chained validation.
   */
  final RegisterAccountResult accountResult;
  /**
   * Gives the sign TSE and the sign key reference that the chained validation uses.
   */
  final AccountCreationManagerImpl.AddAccountContext addContext;
  final RegisterDeviceData deviceData;
  final String pendingTag;
  final AccountCreationManagerImpl creationManager;
  
  AccountCreationManagerImpl$3(AccountCreationManagerImpl paramAccountCreationManagerImpl, String paramString, RegisterAccountResult paramRegisterAccountResult, AccountCreationManagerImpl.AddAccountContext paramAddAccountContext, RegisterDeviceData paramRegisterDeviceData, String paramString1)
  {
    this.requestTag = paramString;
    this.accountResult = paramRegisterAccountResult;
    this.addContext = paramAddAccountContext;
    this.deviceData = paramRegisterDeviceData;
    this.pendingTag = paramString1;
    this.creationManager = paramAccountCreationManagerImpl;
  }
  
  @Override
  public void onValidateKeyCreationResponseFailed(String paramString, TseError paramTseError)
  {
    int i = 2 % 2;
    // Advances the class-wide counters, which all instances share and which stay in 0..127 through
    // the modulo; from flowCounter 0 this sets flowState to 93.
    int j = flowCounter + 93;
    flowState = j % 128;
    int k = j % 2;
    Log log = (Log) AccountCreationManagerImpl.dispatch(BuildConfig.e(), -1042967288, BuildConfig.e(), BuildConfig.e(), new Object[] { this.creationManager }, 1042967289, BuildConfig.e());
    // The TSE error goes through the mapper from the manager's service access, so callers see a
    // service error rather than a TSE one; the account UUID and true go with it, as on every
    // key-step failure in these listeners.
    AccountCreationManagerImpl.access$7600(this.creationManager, this.requestTag, AccountCreationManagerImpl.getServiceAccess(this.creationManager).getMapperAccess().getTseErrorToServiceErrorMapper().map(paramTseError), this.accountResult.getAccountUUID(), true);
    k = flowState + 33;
    flowCounter = k % 128;
    if (k % 2 != 0) {
      throw null;
    }
  }
  
  @Override
  public void onValidateKeyCreationResponseSuccess(String paramString, ValidateKeyCreationResp paramValidateKeyCreationResp)
  {
    int i = 2 % 2;
    int j = flowCounter + 31;
    flowState = j % 128;
    int k = j % 2;
    // Only a response the TSE marks valid continues the chain; otherwise control falls through to
    // the error report below.
    if (paramValidateKeyCreationResp.isValid())
    {
      Log log = (Log) AccountCreationManagerImpl.dispatch(BuildConfig.e(), -1042967288, BuildConfig.e(), BuildConfig.e(), new Object[] { this.creationManager }, 1042967289, BuildConfig.e());
      // The tag is built from the sign key reference, so reference "k1" gives
      // "ee.talrolor.smartid.TAG_VERIFY_REGISTRATION_ACCOUNT_RESPONSE_k1". The nested listener
      // receives this instance so it can reach the same registration state.
      this.addContext.signTse().validateKeyCreationResponse("ee.talrolor.smartid.TAG_VERIFY_REGISTRATION_ACCOUNT_RESPONSE_" + this.addContext.signKeyReference(), this.addContext.signKeyReference(), this.accountResult.getSignData(), new AccountCreationManagerImpl$3$1(this));
      // Returning here keeps the invalid-response error below from also being reported after the
      // chained call is started.
      return;
    }
    k = flowCounter + 7;
    flowState = k % 128;
    k %= 2;
    Log log = (Log) AccountCreationManagerImpl.dispatch(BuildConfig.e(), -1042967288, BuildConfig.e(), BuildConfig.e(), new Object[] { this.creationManager }, 1042967289, BuildConfig.e());
    // Builds the error from the manager's error context, the fixed code 1036 and the localized
    // string, so an invalid server response is reported with its own message instead of a mapped
    // TSE error.
    AccountCreationManagerImpl.access$7600(this.creationManager, this.requestTag, SmartIdError.from(AccountCreationManagerImpl.getErrorContext(this.creationManager), 1036L, AccountCreationManagerImpl.getServiceAccess(this.creationManager).getApplicationContext().getString(R.string.service_err_failed_to_cryptographically_validate_servers_response)), this.accountResult.getAccountUUID(), true);
  }
}
