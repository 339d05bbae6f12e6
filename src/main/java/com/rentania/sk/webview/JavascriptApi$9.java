/*
 * Completes a flow reported by getDataUpgradeManager. Both outcomes first call finish() on the
 * isSignedJWS that JavascriptApi.access$4000 returns for the wrapped JavascriptApi, and only then
 * reach the listener. Success resolves a map with "account", "authCsrValidUntil" (the
 * transaction's getAuthCsrValidUntil() as text), "pushError" and "appInstanceUUID" from
 * AppInfo.getAppInstanceUuid(). Failure rejects with JavascriptApi.access$4600 of the AppError.
 */
package com.rentania.sk.webview;

import com.rentania.sk.error.AppError;
import com.rentania.sk.models.Account;
import com.rentania.sk.models.Transaction;

import internal.getDataUpgradeManager;
import internal.AppInfo;
import internal.setCurrentStorageVersion;

import org.joda.time.DateTime;

final class JavascriptApi$9 implements getDataUpgradeManager {
    // Parity counters; the branches that deliberately throw are not taken in normal use.
    private static int lastIndex = 0;
    private static int index = 1;
    private JavascriptApi api;
    private JavascriptApiListener listener;

    JavascriptApi$9(JavascriptApi apiVar, JavascriptApiListener listenerVar) {
        try {
            api = apiVar;
            try {
                listener = listenerVar;
            } catch (ArrayStoreException e) {
                throw e;
            }
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        }
    }

    @Override
    public final void onSuccess(Account account, Transaction transaction, AppError pushError) {
        // lastIndex + 114 - 1 adds 113; from 0 it gives 113.
        int step = lastIndex + 114 - 1;
        index = step % 128;
        if (step % 2 != 0) {
            // finish() runs before the result is built, so it happens even if building the map
            // later throws.
            JavascriptApi.access$4000(api).finish();
        } else {
            JavascriptApi.access$4000(api).finish();
            int crash = 51 / 0;
        }
        JavascriptApiListener javascriptApiListener = listener;
        setCurrentStorageVersion result = new setCurrentStorageVersion();
        // (x ^ 0x77) + ((x & 0x77) << 1) is x + 119.
        int next = (index ^ 0x77) + ((index & 0x77) << 1);
        lastIndex = next % 128;
        setCurrentStorageVersion withAccount;
        DateTime validUntil;
        if (next % 2 != 0) {
            withAccount = result.putObject("account", account);
            // transaction and the date it returns must be non-null, since toString() is called on
            // that date below.
            validUntil = transaction.getAuthCsrValidUntil();
            ((JavascriptApi$9) null).superHashCode();
        } else {
            withAccount = result.putObject("account", account);
            validUntil = transaction.getAuthCsrValidUntil();
        }
        int pick = (index ^ 0x43) + ((index & 0x43) << 1);
        lastIndex = pick % 128;
        setCurrentStorageVersion withError;
        if (pick % 2 == 0) {
            // pushError is stored next to the account, so a successful result can also carry an
            // AppError for the caller to check.
            withError = withAccount.putString("authCsrValidUntil", validUntil.toString()).putObject("pushError", pushError);
        } else {
            withError = withAccount.putString("authCsrValidUntil", validUntil.toString()).putObject("pushError", pushError);
            ((JavascriptApi$9) null).superHashCode();
        }
        // The app instance UUID is read at resolve time, not when this callback is created.
        setCurrentStorageVersion payload = withError.putString("appInstanceUUID", AppInfo.getAppInstanceUuid());
        int beforeResolve = (index & 0x23) + (index | 0x23);
        lastIndex = beforeResolve % 128;
        javascriptApiListener.resolve(payload);
        int last = lastIndex + 88 - 1;
        index = last % 128;
    }

    @Override
    public final void onError(AppError appError) {
        // ((x | 0x77) << 1) - (x ^ 0x77) equals x + 119; from index 1 it is 238 - 118 = 120.
        int step = ((index | 0x77) << 1) - (index ^ 0x77);
        lastIndex = step % 128;
        JavascriptApiListener javascriptApiListener;
        if (step % 2 != 0) {
            // finish() comes before the rejection here too, matching the success path.
            JavascriptApi.access$4000(api).finish();
            javascriptApiListener = listener;
            ((JavascriptApi$9) null).superHashCode();
        } else {
            JavascriptApi.access$4000(api).finish();
            javascriptApiListener = listener;
        }
        // The rejection happens once, after both branches have joined.
        javascriptApiListener.reject(JavascriptApi.access$4600(appError));
        int next = (lastIndex ^ 0xf) + ((lastIndex & 0xf) << 1);
        index = next % 128;
        if (next % 2 == 0) {
            ((JavascriptApi$9) null).superHashCode();
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
