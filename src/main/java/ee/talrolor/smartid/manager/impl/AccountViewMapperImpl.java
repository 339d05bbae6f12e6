/*
 * Turns lists of account states into what the UI and key lookups need: public account wrappers and
 * key ids. mapForUIToPublicAccountList passes the list through filterAccounts with a predicate
 * built on isRegisteredWithoutTse. That predicate keeps an account only if it is registered and
 * both its auth and sign key version codes resolve through the TseVersionFinder. Each kept
 * account's UUID is then wrapped in a V1AccountWrapper. mapForTSEUsableKeyIds pairs every account
 * with every key type from ServiceAccess and collects the key id of each pair whose TSE version
 * code equals the requested one.
 */
package ee.talrolor.smartid.manager.impl;

import android.text.TextUtils;

import ee.talrolor.smartid.dto.AccountState;
import ee.talrolor.smartid.dto.upgrade.v1.V1AccountWrapper;
import ee.talrolor.smartid.dto.NoSuchTseException;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.manager.inter.AccountViewMapper;
import ee.talrolor.smartid.manager.inter.TseVersionFinder;

import java.util.ArrayList;
import java.util.Iterator;

public class AccountViewMapperImpl implements AccountViewMapper {

    private static int callCounter = 1;
    private static int stepIndex;
    /**
     * Source of the key types, the key ids and the TseVersionFinder, so every result of this
     * mapper depends on what it returns at call time.
     */
    private final ServiceAccess serviceAccess;

    public AccountViewMapperImpl(ServiceAccess serviceAccess) {
        this.serviceAccess = serviceAccess;
    }

    /**
     * Despite its name, this keeps accounts that are registered and whose TSE versions are all
     * found, and drops the rest. It returns a new list in input order, and a null input gives an
     * empty list because filterAccounts handles null.
     */
    private ArrayList filterAccountsWithoutTse(ArrayList<AccountState> accountList, final TseVersionFinder tseVersionFinder) {
        int i = 2 % 2;
        // The anonymous Predicate captures the finder so the static helper can check each account
        // against it.
        ArrayList<AccountState> flattenAccountList = filterAccounts(accountList, new Predicate() {
            @Override
            public boolean test(AccountState accountState) {
                return isRegisteredWithoutTse(tseVersionFinder, accountState);
            }
        });
        int i2 = stepIndex + 53;
        callCounter = i2 % 128;
        int i3 = i2 % 2;
        return flattenAccountList;
    }

    /**
     * Returns an empty list when the account list is null or empty, or when ServiceAccess has no
     * key types. Otherwise it checks every account against every key type. For example, with 2
     * accounts and 2 key types it makes 4 comparisons, and if only the second key type of the
     * first account matches tseVersionCode, the result holds one key id. Pairs that map to the
     * same id are added again, so duplicates can appear.
     */
    @Override
    public ArrayList<String> mapForTSEUsableKeyIds(ArrayList<AccountState> accountList, long tseVersionCode) {
        int i0 = 2 % 2;
        ArrayList<String> usableKeyIdsByTse = new ArrayList<>();
        if (accountList != null && accountList.size() != 0) {
            int i = callCounter + 113;
            stepIndex = i % 128;
            String[] contractProfiles;
            if (i % 2 != 0) {
                contractProfiles = serviceAccess.getKeyTypes();
                int i2 = 91 / 0;
                if (contractProfiles == null) {
                    return usableKeyIdsByTse;
                }
            } else {
                // Key types are read once per call and reused for every account, so all accounts
                // are checked against the same set.
                contractProfiles = serviceAccess.getKeyTypes();
                if (contractProfiles == null) {
                    return usableKeyIdsByTse;
                }
            }
            if (contractProfiles.length != 0) {
                int i3 = stepIndex + 97;
                callCounter = i3 % 128;
                Iterator<AccountState> it;
                if (i3 % 2 == 0) {
                    it = accountList.iterator();
                    int i8 = 72 / 0;
                } else {
                    it = accountList.iterator();
                }
                while (it.hasNext()) {
                    int i4 = callCounter + 55;
                    stepIndex = i4 % 128;
                    AccountState account = i4 % 2 != 0 ? it.next() : it.next();
                    int i5 = callCounter + 13;
                    stepIndex = i5 % 128;
                    int i6 = i5 % 2;
                    for (String keyType : contractProfiles) {
                        // Exact long comparison; an account whose key of this type has a different
                        // version code contributes nothing for that type.
                        if (account.getKeyTseVersionCodeByKeyType(keyType) == tseVersionCode) {
                            int i7 = stepIndex + 89;
                            callCounter = i7 % 128;
                            if (i7 % 2 == 0) {
                                usableKeyIdsByTse.add(serviceAccess.getKeyId(account.getAccountUUID(), keyType));
                                ((Object) null).hashCode();
                                throw null;
                            }
                            // The key id is resolved per account UUID and key type, so result
                            // order follows account order first, then key type order.
                            usableKeyIdsByTse.add(serviceAccess.getKeyId(account.getAccountUUID(), keyType));
                        }
                    }
                }
            }
        }
        return usableKeyIdsByTse;
    }

    /**
     * Only registered accounts with resolvable TSE versions reach the UI, and each one is reduced
     * to just its UUID. An input that is null or filters down to nothing yields an empty list,
     * never null.
     */
    @Override
    public ArrayList<V1AccountWrapper> mapForUIToPublicAccountList(ArrayList<AccountState> accountList) {
        int i = 2 % 2;
        // The finder is fetched once here and shared by every predicate test in this pass.
        ArrayList<AccountState> filteredAccountList = filterAccountsWithoutTse(accountList, serviceAccess.getTseVersionFinder());
        ArrayList<V1AccountWrapper> usableAccounts = new ArrayList<>();
        if (filteredAccountList.size() != 0) {
            int i2 = callCounter + 19;
            stepIndex = i2 % 128;
            int i3 = i2 % 2;
            Iterator<AccountState> it = filteredAccountList.iterator();
            while (it.hasNext()) {
                usableAccounts.add(new V1AccountWrapper(((AccountState) it.next()).getAccountUUID()));
                int i4 = stepIndex + 99;
                callCounter = i4 % 128;
                int i5 = i4 % 2;
            }
        }
        return usableAccounts;
    }

    /**
     * TextUtils.equals treats a null registration state as unequal, so such accounts are rejected.
     * An unregistered account returns false without consulting the finder. A registered one
     * returns true only when hasMissingTseVersion reports nothing missing.
     */
    private static boolean isRegisteredWithoutTse(TseVersionFinder tseVersionFinder, AccountState accountState) {
        boolean equals;
        int i = 2 % 2;
        int i2 = stepIndex + 5;
        callCounter = i2 % 128;
        if (i2 % 2 == 0) {
            TextUtils.equals(accountState.getRegistrationState(), "REGISTRATION_STATE_ACCOUNT_REGISTERED");
            throw null;
        }
        boolean equals2 = TextUtils.equals(accountState.getRegistrationState(), "REGISTRATION_STATE_ACCOUNT_REGISTERED");
        if (equals2) {
            equals = !hasMissingTseVersion(accountState, tseVersionFinder);
            int i3 = callCounter + 105;
            stepIndex = i3 % 128;
            boolean z = i3 % 2 != 0;
        } else {
            equals = equals2;
        }
        return equals;
    }

    /**
     * Builds a fresh list and leaves the input untouched. Accounts keep their original order and
     * only those the predicate accepts are copied. A null input returns an empty list rather than
     * null.
     */
    private static ArrayList filterAccounts(ArrayList<AccountState> accounts, Predicate predicate) {
        int i = 2 % 2;
        ArrayList<AccountState> filteredAccounts = new ArrayList<>();
        if (accounts != null) {
            int i2 = stepIndex + 83;
            callCounter = i2 % 128;
            if (i2 % 2 == 0) {
                Iterator<AccountState> it = accounts.iterator();
                throw null;
            }
            for (AccountState account : accounts) {
                if (predicate.test(account)) {
                    filteredAccounts.add(account);
                    int i3 = stepIndex + 61;
                    callCounter = i3 % 128;
                    int i4 = i3 % 2;
                }
            }
        }
        return filteredAccounts;
    }

    /**
     * One-method test used to pass the TSE check into filterAccounts without binding it to a
     * specific finder.
     */
    interface Predicate {
        boolean test(AccountState accountState);
    }

    /**
     * Looks up the auth key version first and then the sign key version, discarding the results.
     * Only whether NoSuchTseException is thrown matters. If the auth lookup throws, the sign
     * lookup is skipped and true is returned. Other exception types are not caught and reach the
     * caller.
     */
    private static boolean hasMissingTseVersion(AccountState accountState, TseVersionFinder tseVersionFinder) {
        int i = 2 % 2;
        int i2 = callCounter + 97;
        stepIndex = i2 % 128;
        int i3 = i2 % 2;
        try {
            tseVersionFinder.getByVersionCode(accountState.getAuthKeyTseVersionCode());
            tseVersionFinder.getByVersionCode(accountState.getSignKeyTseVersionCode());
            int i4 = stepIndex + 3;
            callCounter = i4 % 128;
            if (i4 % 2 != 0) {
                return false;
            }
            ((Object) null).hashCode();
            throw null;
        } catch (NoSuchTseException nste) {
            return true;
        }
    }
}
