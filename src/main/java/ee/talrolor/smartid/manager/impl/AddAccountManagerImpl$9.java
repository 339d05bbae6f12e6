/*
 * Runs the storage steps that follow a registered account. It first records the freshness tokens
 * for the account's authentication and signature keys, then sets up the stored account state and
 * submits the client second part for each key. Only a failure of the state setup is reported
 * through access$4500, and that failure ends the run. Each key id is rebuilt from the account UUID
 * and a key type string whenever it is needed.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.cryptolib.dto.StorageException;
import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.jsonrpc.result.RegisterAccountResult;
import ee.talrolor.smartid.tse.dto.jsonrpc.resp.BaseResp;

class AddAccountManagerImpl$9
  implements Runnable
{
  /**
   * All fields are set once in the constructor and only read in run; deviceId is also the id
   * passed with an error report.
   */
  private String deviceId;
  private BaseResp signResp;
  private String sessionToken;
  private BaseResp authResp;
  private String keyAlias;
  private RegisterAccountResult result;
  private AddAccountManagerImpl impl;
  private String nonce;
  
  AddAccountManagerImpl$9(AddAccountManagerImpl paramAddAccountManagerImpl, RegisterAccountResult paramRegisterAccountResult, String paramString1, String paramString2, String paramString3, BaseResp paramBaseResp1, BaseResp paramBaseResp2, String paramString4)
  {
    this.impl = paramAddAccountManagerImpl;
    this.result = paramRegisterAccountResult;
    this.sessionToken = paramString1;
    this.nonce = paramString2;
    this.keyAlias = paramString3;
    this.authResp = paramBaseResp1;
    this.signResp = paramBaseResp2;
    this.deviceId = paramString4;
  }
  
  @Override
  public void run()
  {
    try
    {
      AddAccountManagerImpl.access$3700(impl).updateFreshnessToken(AddAccountManagerImpl.access$3900(impl).getKeyId(result.getAccountUUID(), "AUTHENTICATION"), result.getAuthData().getFreshnessToken());
      AddAccountManagerImpl.access$3700(impl).updateFreshnessToken(AddAccountManagerImpl.access$3900(impl).getKeyId(result.getAccountUUID(), "SIGNATURE"), result.getSignData().getFreshnessToken());
    }
    catch (StorageException localStorageException1)
    {
      // a failed freshness token update is only logged, the account state setup still goes on
      AddAccountManagerImpl.access$4000(impl).e("createSCSPStatesForAddAccount - failed to update freshnessTokens!");
    }
    // Everything up to the end of both submissions runs under the stored account manager's state
    // update lock, so other code synchronizing on that lock waits until the state is stored and
    // both submissions have been called.
    synchronized (AddAccountManagerImpl.access$3900(impl).getStoredAccountManager().getAccountStateUpdateLock())
    {
      String str1 = result.getAccountUUID();
      try
      {
        AddAccountManagerImpl.access$3900(impl).getStoredAccountManager().initializeAccountState(str1, sessionToken, nonce, keyAlias, result, authResp, signResp, deviceId);
      }
      catch (StorageException localStorageException)
      {
        AddAccountManagerImpl.access$4000(impl).e("createSCSPStatesForAddAccount", localStorageException);
        SmartIdError localSmartIdError = SmartIdError.from(AddAccountManagerImpl.access$3900(impl), localStorageException, AddAccountManagerImpl.access$4600(), AddAccountManagerImpl.access$4700());
        AddAccountManagerImpl.access$4500(impl, deviceId, localSmartIdError, str1, true);
        // Returning here leaves the synchronized block, which releases the lock, and skips both
        // submissions because no account state was stored.
        return;
      }
      String str2 = AddAccountManagerImpl.access$3900(impl).getKeyId(result.getAccountUUID(), "AUTHENTICATION");
      // The tag is the fixed prefix followed by the key id, so key id K gives the prefix plus K
      // and each key gets its own tag; the authentication submission passes the nonce.
      AddAccountManagerImpl.access$3700(impl).submitClientSecondPart("ee.talrolor.smartid.TAG_SUBMIT_CLIENT_SECOND_PART_" + str2, str2, nonce, "AUTHENTICATION", result.getAccountUUID(), null);
      String str3 = AddAccountManagerImpl.access$3900(impl).getKeyId(result.getAccountUUID(), "SIGNATURE");
      // The signature submission passes keyAlias in the argument position where the authentication
      // submission passes the nonce.
      AddAccountManagerImpl.access$3700(impl).submitClientSecondPart("ee.talrolor.smartid.TAG_SUBMIT_CLIENT_SECOND_PART_" + str3, str3, keyAlias, "SIGNATURE", result.getAccountUUID(), null);
    }
  }
}
