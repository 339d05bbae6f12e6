package ee.talrolor.smartid.manager.inter

import ee.talrolor.smartid.dto.AccountState
import ee.talrolor.smartid.dto.InvalidTransactionTypeException
import ee.talrolor.smartid.dto.NoSuchAccountException
import ee.talrolor.smartid.dto.NoSuchTseException
import ee.talrolor.smartid.dto.UnknownKeyTypeException
import ee.talrolor.smartid.dto.jsonrpc.Transaction
import ee.talrolor.tse.v11.inter.Tse

/**
 * Members of TseVersionFinderImpl that its callers use.
 */
public interface TseVersionFinder {

  @Throws(NoSuchTseException::class, UnknownKeyTypeException::class)
  public fun getByAccountAndKeyType(account: AccountState, keyType: String): Tse

  @Throws(NoSuchTseException::class, NoSuchAccountException::class)
  public fun getByAccountAuthenticationKey(accountUuid: String): Tse

  @Throws(NoSuchTseException::class, NoSuchAccountException::class)
  public fun getByAccountSignatureKey(accountUuid: String): Tse

  @Throws(NoSuchTseException::class, UnknownKeyTypeException::class, NoSuchAccountException::class)
  public fun getByAccountUuidAndKeyType(accountUuid: String, keyType: String): Tse

  public fun getByLatestVersion(): Tse

  @Throws(NoSuchTseException::class)
  public fun getByTag(tseTag: String): Tse

  @Throws(NoSuchTseException::class, InvalidTransactionTypeException::class, NoSuchAccountException::class)
  public fun getByTransaction(transaction: Transaction): Tse

  @Throws(NoSuchTseException::class)
  public fun getByVersionCode(versionCode: Long): Tse

  @Throws(NoSuchTseException::class)
  public fun getByAccountAuthenticationKey(account: AccountState): Tse

  @Throws(NoSuchTseException::class)
  public fun getByAccountSignatureKey(account: AccountState): Tse
}
