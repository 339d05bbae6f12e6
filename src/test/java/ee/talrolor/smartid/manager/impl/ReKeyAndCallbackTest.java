package ee.talrolor.smartid.manager.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.reflect.TypeToken;

import ee.talrolor.smartid.SmartIdService;
import ee.talrolor.smartid.dto.AccountState;
import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.TseProperties;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCRequest;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCResponse;
import ee.talrolor.smartid.dto.jsonrpc.result.EmptyResult;
import ee.talrolor.smartid.inter.ReKeyListener;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.tse.v11.inter.ExternalResourceAccess;
import ee.talrolor.tse.v11.inter.Tse;
import ee.talrolor.tse.v11.inter.TseFactoryInterface;
import ee.talrolor.tse.v11.inter.dto.TseError;
import ee.talrolor.tse.v11.inter.dto.jsonrpc.ApiAccountKeyStatus;
import ee.talrolor.tse.v11.inter.dto.resp.CheckLocalPendingStateResp;
import ee.talrolor.tse.v11.inter.dto.resp.ReKeyResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * The re-key manager and the transaction callback as SmartIdService builds them, with the account
 * storage init would attach and a TSE double (the TSE boundary) configured through the TSE manager.
 */
@RunWith(RobolectricTestRunner.class)
public class ReKeyAndCallbackTest {

    static final List<String> reKeyedKeyIds = new ArrayList<>();
    static ExternalResourceAccess tseSide;

    /** Builds the TSE double: it records re-key requests; the test answers them as the TSE would. */
    public static class FakeTseFactory implements TseFactoryInterface {
        @Override
        public Tse newInstance(Context c, ExternalResourceAccess access, ee.talrolor.tse.v11.inter.AlarmAccess a,
                ee.talrolor.tse.v11.inter.WallClock w, ee.talrolor.tse.v11.inter.log.LogAccess l) {
            tseSide = access;
            return (Tse) Proxy.newProxyInstance(Tse.class.getClassLoader(), new Class<?>[]{Tse.class}, (p, m, args) -> {
                if (m.getName().equals("reKey")) reKeyedKeyIds.add((String) args[1]);
                if (m.getName().equals("getVersionCode")) return 110000L;
                if (m.getName().equals("getVersion")) return "11.0.0_TEST";
                return m.getReturnType() == boolean.class ? false : m.getReturnType() == long.class ? 0L : null;
            });
        }
    }

    private ServiceAccess access;
    private Field storage;
    private final List<Object> outcomes = new ArrayList<>();
    private final ReKeyListener listener = new ReKeyListener() {
        @Override public void onReKeySuccess(String tag, ee.talrolor.smartid.dto.jsonrpc.resp.ReKeyResp resp) { outcomes.add("success"); }
        @Override public void onReKeyFailed(String tag, SmartIdError error) { outcomes.add(error); }
    };

    @Before
    public void attachStorageAndTse() throws Exception {
        SmartIdService service = SmartIdService.getInstance(RuntimeEnvironment.getApplication());
        Field serviceAccess = SmartIdService.class.getDeclaredField("serviceAccess");
        storage = SmartIdService.class.getDeclaredField("accountStorageManager");
        serviceAccess.setAccessible(true);
        storage.setAccessible(true);
        access = (ServiceAccess) serviceAccess.get(service);
        // what init attaches once it has read the settings
        storage.set(service, AccountStorageManagerImpl.getInstance(access, access.getListenerAccess()));
        access.getTseManager().configure(List.of(new TseProperties(List.of("test"), List.of("testKey"),
                FakeTseFactory.class.getName(), "test.properties", false, "", List.of())));
        reKeyedKeyIds.clear();
        access.getAccountStorageManager().storeAccountToStorage(new AccountState("acc-1", "COMPLETED", "INITIAL", null,
                "authRef", "signRef", 110000L, 110000L, "authUUID", "signUUID"));
    }

    @After
    public void detachStorage() throws Exception {
        storage.set(SmartIdService.getInstance(RuntimeEnvironment.getApplication()), null);
    }

    /** The TSE's answer for the key of the given re-key request: a failure with the given code, or success. */
    private void answer(Object outcome, int key) {
        String keyId = reKeyedKeyIds.get(key);
        if (outcome instanceof Long) {
            TseError e = new TseError((Long) outcome, "re-key refused", null, 0L, null);
            e.setKeyId(keyId);
            tseSide.onReKeyFailed("acc-1", e);
        } else {
            tseSide.onReKeySuccess("acc-1", new ReKeyResp("req", keyId, "process"));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reKeyAsksTheTseForBothKeysAndTellsTheListenerOnceBothAnswered() {
        access.getRekeyManager().reKey("req", "acc-1", null, null, listener);
        assertEquals(List.of(access.getKeyId("acc-1", "AUTHENTICATION"), access.getKeyId("acc-1", "SIGNATURE")), reKeyedKeyIds);
        answer("ok", 0);
        assertTrue(outcomes.isEmpty());
        answer("ok", 1);
        assertEquals(List.of("success"), outcomes);

        access.getRekeyManager().reKey("req2", "acc-1", null, null, listener);
        outcomes.clear();
        answer(4001L, 3);
        assertTrue(outcomes.isEmpty());
        answer(4002L, 2);
        // both failed: the authentication key's error is the one reported
        assertEquals(1, outcomes.size());
        assertEquals(4002L, ((SmartIdError) outcomes.get(0)).getCode());
    }

    @Test
    public void aTseErrorWhoseRawDataIsNoJsonReachesTheListenerAsItIs() {
        access.getRekeyManager().reKey("req", "acc-1", null, null, listener);
        answer("ok", 1);
        TseError e = new TseError(4003L, "re-key refused", null, 0L, null);
        e.setKeyId(reKeyedKeyIds.get(0));
        e.setKeyStatus(new ApiAccountKeyStatus(null, null, "LOCKED", null, null));
        e.setRawErrorData("Service Unavailable");
        tseSide.onReKeyFailed("acc-1", e);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4003L, ((SmartIdError) outcomes.get(0)).getCode());
    }

    @Test
    public void localReKeyStateFollowsTheTse() throws Exception {
        AccountState account = access.getAccountStorageManager().loadAccountFromStorageOrThrow("acc-1");
        account.setReKeyStateByKeyType("AUTHENTICATION", AccountState.STATE_RE_KEY_PENDING, null);
        access.getRekeyManager().correctReKeyLocalStateFromTSEState(account,
                new CheckLocalPendingStateResp("t", "authKey", "none", null, null),
                new CheckLocalPendingStateResp("t", "signKey", "rekey", null, null));
        account = access.getAccountStorageManager().loadAccountFromStorageOrThrow("acc-1");
        assertEquals(AccountState.STATE_RE_KEY_NONE, account.getAuthReKeyState());
        assertEquals(AccountState.STATE_RE_KEY_PENDING, account.getSignReKeyState());
    }

    @Test
    public void callbackRunsOneRunnableForAResultAndReportsAJsonRpcError() {
        RPCRequest<?> request = new RPCRequest<>("cancelTransaction", null);
        List<Object> seen = new ArrayList<>();
        callback(request, seen).dispatchOnce(() -> seen.add("result"), () -> seen.add("empty"), null,
                body("\"error\":{\"code\":-31002,\"message\":\"no such transaction\"}", request));
        assertEquals(List.of(-31002L), seen);

        seen.clear();
        DefaultCallback<RPCResponse<EmptyResult>> second = callback(request, seen);
        Response<RPCResponse<EmptyResult>> empty = body("\"result\":{}", request);
        second.dispatchOnce(() -> seen.add("result"), () -> seen.add("empty"), null, empty);
        second.dispatchOnce(() -> seen.add("result"), () -> seen.add("empty"), null, empty);
        assertEquals(List.of("empty"), seen);
    }

    private DefaultCallback<RPCResponse<EmptyResult>> callback(RPCRequest<?> request, List<Object> seen) {
        return new DefaultCallback<RPCResponse<EmptyResult>>(request, access) {
            @Override public void onFailureWithError(retrofit2.Call<RPCResponse<EmptyResult>> call, SmartIdError e) {
                seen.add(e.getCode());
            }
        };
    }

    private Response<RPCResponse<EmptyResult>> body(String member, RPCRequest<?> request) {
        String json = "{\"jsonrpc\":\"2.0\",\"id\":\"" + request.getId() + "\"," + member + "}";
        RPCResponse<EmptyResult> parsed = access.getServiceAPIGsonBuilderFactory().createBuilder().create()
                .fromJson(json, new TypeToken<RPCResponse<EmptyResult>>() {}.getType());
        return Response.success(parsed);
    }
}
