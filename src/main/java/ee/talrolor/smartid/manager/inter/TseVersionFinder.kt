package ee.talrolor.smartid.manager.inter

import ee.talrolor.smartid.dto.AccountState
import ee.talrolor.smartid.dto.jsonrpc.Transaction
import ee.talrolor.tse.v11.inter.Tse

/**
 * Members of TseVersionFinderImpl that its callers use.
 */
public interface TseVersionFinder {

  public fun getByAccountAndKeyType(account: AccountState, keyType: String): Tse

  public fun getByAccountAuthenticationKey(accountUuid: String): Tse

  public fun getByAccountSignatureKey(accountUuid: String): Tse

  public fun getByAccountUuidAndKeyType(accountUuid: String, keyType: String): Tse

  public fun getByLatestVersion(): Tse

  public fun getByTag(tseTag: String): Tse

  public fun getByTransaction(transaction: Transaction): Tse

  public fun getByVersionCode(versionCode: Long): Tse

  public fun getByAccountAuthenticationKey(account: AccountState): Tse

  public fun getByAccountSignatureKey(account: AccountState): Tse
}
