/*
 * Resolves which Tse to use for an account key, a transaction, a tag, a version code or the newest
 * version, delegating every lookup to the TseManager. Each account-based path ends in
 * getByVersionCode with the TSE version code stored on the account for that key type. The
 * UUID-based overloads first load the account from account storage, then reuse the AccountState
 * overloads. Key and transaction types must be exactly "AUTHENTICATION" or "SIGNATURE"; any other
 * value throws.
 */
package ee.talrolor.smartid.manager.impl.tse

import android.text.TextUtils
import ee.talrolor.smartid.dto.AccountState
import ee.talrolor.smartid.dto.InvalidTransactionTypeException
import ee.talrolor.smartid.dto.NoSuchAccountException
import ee.talrolor.smartid.dto.NoSuchTseException
import ee.talrolor.smartid.dto.UnknownKeyTypeException
import ee.talrolor.smartid.dto.jsonrpc.Transaction
import ee.talrolor.smartid.inter.ServiceAccess
import ee.talrolor.smartid.manager.inter.TseManager
import ee.talrolor.smartid.manager.inter.TseVersionFinder
import ee.talrolor.tse.v11.inter.Tse

public class TseVersionFinderImpl(private val serviceAccess: ServiceAccess) : TseVersionFinder {
    /**
     * Fetched from serviceAccess on first use, not when this finder is built, and then reused for
     * later calls.
     */
    private val tseManager: TseManager by lazy { serviceAccess.tseManager }

    @Throws(NoSuchTseException::class, UnknownKeyTypeException::class)
    override fun getByAccountAndKeyType(account: AccountState, keyType: String): Tse {
        // TextUtils.equals is case-sensitive and accepts nulls, so "authentication" in lower case
        // falls through to the exception.
        return if (TextUtils.equals("AUTHENTICATION", keyType)) {
            getByAccountAuthenticationKey(account)
        } else if (TextUtils.equals("SIGNATURE", keyType)) {
            getByAccountSignatureKey(account)
        } else {
            throw UnknownKeyTypeException("Unable to find a TSE for this account, the provided key type \"" + keyType + "\" is invalid.")
        }
    }

    @Throws(NoSuchTseException::class, NoSuchAccountException::class)
    override fun getByAccountAuthenticationKey(accountUuid: String): Tse {
        // Throws NoSuchAccountException when no account is stored under this UUID, before any TSE
        // lookup is made.
        val account = serviceAccess.accountStorageManager.loadAccountFromStorageOrThrow(accountUuid)
        return getByAccountAuthenticationKey(account)
    }

    @Throws(NoSuchTseException::class, NoSuchAccountException::class)
    override fun getByAccountSignatureKey(accountUuid: String): Tse {
        val account = serviceAccess.accountStorageManager.loadAccountFromStorageOrThrow(accountUuid)
        return getByAccountSignatureKey(account)
    }

    @Throws(NoSuchTseException::class, UnknownKeyTypeException::class, NoSuchAccountException::class)
    override fun getByAccountUuidAndKeyType(accountUuid: String, keyType: String): Tse {
        return if (TextUtils.equals("AUTHENTICATION", keyType)) {
            getByAccountAuthenticationKey(accountUuid)
        } else if (TextUtils.equals("SIGNATURE", keyType)) {
            getByAccountSignatureKey(accountUuid)
        } else {
            throw UnknownKeyTypeException("Unable to find a TSE fore this accountUUID, the provided key type \"" + keyType + "\" is invalid.")
        }
    }

    override fun getByLatestVersion(): Tse {
        // Returns only the Tse from the TseReference the manager picks as latest, dropping its
        // tags and settings.
        return tseManager.getLatestVersion().tse
    }

    @Throws(NoSuchTseException::class)
    override fun getByTag(tseTag: String): Tse {
        return tseManager.getByTag(tseTag).tse
    }

    @Throws(NoSuchTseException::class, InvalidTransactionTypeException::class, NoSuchAccountException::class)
    override fun getByTransaction(transaction: Transaction): Tse {
        // The type is checked before the account is loaded, so an invalid transaction type throws
        // InvalidTransactionTypeException even when the UUID is missing.
        val accountUuid = transaction.getAccountUUID() ?: ""

        return if (TextUtils.equals(transaction.getTransactionType(), "AUTHENTICATION")) {
            getByAccountAuthenticationKey(accountUuid)
        } else if (TextUtils.equals(transaction.getTransactionType(), "SIGNATURE")) {
            getByAccountSignatureKey(accountUuid)
        } else {
            throw InvalidTransactionTypeException(
                "Unable to find a TSE, the provided Transaction type \"" + transaction.getTransactionType() + "\" is invalid."
            )
        }
    }

    @Throws(NoSuchTseException::class)
    override fun getByVersionCode(versionCode: Long): Tse {
        // A NoSuchTseException from the manager, when no TSE has this version code, propagates to
        // the caller unchanged.
        return tseManager.getByVersionCode(versionCode).tse
    }

    @Throws(NoSuchTseException::class)
    override fun getByAccountAuthenticationKey(account: AccountState): Tse {
        // Uses the version code saved with the authentication key. For example, an account with
        // authKeyTseVersionCode 5 and signKeyTseVersionCode 7 gets a different Tse for each key.
        return getByVersionCode(account.authKeyTseVersionCode)
    }

    @Throws(NoSuchTseException::class)
    override fun getByAccountSignatureKey(account: AccountState): Tse {
        // Mirrors the authentication path but reads signKeyTseVersionCode, so a signature lookup
        // never uses the authentication key's version.
        return getByVersionCode(account.signKeyTseVersionCode)
    }
}
