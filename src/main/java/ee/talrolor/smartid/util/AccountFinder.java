/*
 * Finds which stored account owns a given key ID and records whether the match was that account's
 * authentication or signature key. findOrThrow loads all accounts through the ServiceAccess
 * storage manager, tests each one in storage order and returns this, so callers can chain
 * getAccount and getKeyType. The result lives in instance fields, so both getters report the most
 * recent findOrThrow call. The static counters are shared by every instance and are updated by
 * each method.
 */
package ee.talrolor.smartid.util;

import android.text.TextUtils;

import ee.talrolor.smartid.R;
import ee.talrolor.smartid.dto.AccountState;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.tse.v11.inter.cryptolib.dto.StorageException;

import java.util.ArrayList;
import java.util.Iterator;

public class AccountFinder {
    /**
     * Tagged with this class's simple name through the getInstance(Object) overload.
     */
    private final Log log = Log.getInstance(this);

    /**
     * Null until a findOrThrow call succeeds; cleared at the start of each search.
     */
    private AccountState account;
    /**
     * Holds the literal "AUTHENTICATION" or "SIGNATURE" for the matched key.
     */
    private String keyType;

    // Counters stepped along every call path; their parity guards the checks below.
    private static int sequence = 1;
    private static int remainder;

    /**
     * Throws StorageException with code 2 both when storage holds no accounts and when no account
     * matches; only the message resource differs.
     */
    public AccountFinder findOrThrow(ServiceAccess serviceAccess, String keyID) throws StorageException {
        int zero = 2 % 2;
        ArrayList<AccountState> storedAccounts = serviceAccess.getAccountStorageManager().loadAccountsFromStorage();
        if (storedAccounts.size() == 0) {
            throw new StorageException(2, serviceAccess.getApplicationContext().getString(R.string.service_err_no_accounts_found));
        }
        // Clearing first means a lookup that finds nothing leaves both fields null instead of a
        // previous call's result.
        this.account = null;
        this.keyType = null;

        Iterator<AccountState> iterator = storedAccounts.iterator();
        int modifiedValue4 = sequence + 33;
        remainder = modifiedValue4 % 128;
        int parity4 = modifiedValue4 % 2;

        while (iterator.hasNext()) {
            int modifiedValue5 = sequence + 25;
            remainder = modifiedValue5 % 128;
            int i = modifiedValue5 % 2;
            AccountState next = iterator.next();

            // Authentication is tested before signature, so an account whose two key IDs both
            // equal keyID is reported as AUTHENTICATION. The break keeps the first matching
            // account in storage order. TextUtils.equals counts two nulls as equal, so a null
            // keyID matches an account whose key ID lookup returns null.
            if (TextUtils.equals(keyID, serviceAccess.getKeyId(next.getAccountUUID(), "AUTHENTICATION"))) {
                this.account = next;
                this.keyType = "AUTHENTICATION";
                break;
            } else if (TextUtils.equals(keyID, serviceAccess.getKeyId(next.getAccountUUID(), "SIGNATURE"))) {
                int nestedModified = sequence + 95;
                remainder = nestedModified % 128;
                int j = nestedModified % 2;
                this.account = next;
                this.keyType = "SIGNATURE";
                break;
            }
        }

        if (this.account == null) {
            throw new StorageException(2, serviceAccess.getApplicationContext().getString(R.string.service_err_account_not_found));
        }

        // With the counters at their initial value 1: finalStep is 96, which is even, so it
        // continues; finalMark becomes 96 + 59 = 155, sequence becomes 27, and 155 is odd, so it
        // returns this.
        int finalStep = sequence + 95;
        int finalMark = finalStep % 128;
        remainder = finalMark;

        if (finalStep % 2 != 0) {
            throw null;
        }

        finalMark += 59;
        sequence = finalMark % 128;

        if (finalMark % 2 == 0) {
            throw null;
        }
        return this;
    }

    /**
     * Continuing that example, 27 + 117 = 144 is even, so it returns the account and sets sequence
     * to (16 + 103) % 128 = 119.
     */
    public AccountState getAccount() {
        int zero = 2 % 2;
        int step = sequence + 117;
        int mark = step % 128;
        remainder = mark;

        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        AccountState result = this.account;
        mark += 103;
        sequence = mark % 128;
        int parity = mark % 2;
        return result;
    }

    /**
     * Reads remainder rather than sequence and has no branch that throws.
     */
    public String getKeyType() {
        int zero = 2 % 2;
        int step = remainder + 35;
        int mark = sequence = step % 128;
        int parity = step % 2;
        String result = this.keyType;
        int next = mark + 85;
        remainder = next % 128;
        int nextParity = next % 2;
        return result;
    }
}
