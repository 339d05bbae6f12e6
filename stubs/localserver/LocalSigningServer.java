// Stand-in for the signing library's service (its JSON-RPC 2.0 server over HTTP, not served here): a small
// working replacement on loopback. Its address comes from the properties asset (mdBackendBaseUrl).
// It keeps the devices, accounts, registration tokens, RP requests and transactions that the calls create
// and checks what the client sends. The relying party's side (path "rp") is the stand-in's own way to start
// an RP request; the identity that the registration authority would give an account is a plain stand-in.
// The key-creation data of each registered key comes from the TSE server's replacement (stubs/ee/talrolor/tse/server).
package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import ee.talrolor.tse.server.TseServerReplacement;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

public class LocalSigningServer {

    static final String TOKEN_ALGORITHM = "MODULI-WITH-NONCE-SHA256";
    static final long TOKEN_TTL_SEC = 600;
    static final long RP_REQUEST_TTL_SEC = 120;

    // JSON-RPC error codes of this replacement
    static final int ERR_INVALID_PARAMS = -32602;
    static final int ERR_METHOD_NOT_FOUND = -32601;
    static final int ERR_TOKEN = 40001;
    static final int ERR_NOT_FOUND = 40400;
    static final int ERR_STATE = 40900;

    private final HttpServer server;
    private final TseServerReplacement tse;
    private final SecureRandom random = new SecureRandom();

    private final Map<String, String> devices = new LinkedHashMap<>();          // appInstanceUUID -> password
    private final Map<String, JsonObject> tokens = new LinkedHashMap<>();       // token -> nonce, moduli, expiry
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, RpRequest> rpRequests = new LinkedHashMap<>();
    private final Map<String, Transaction> transactions = new LinkedHashMap<>();

    static class Account {
        String accountUUID, appInstanceUUID, status = "ENABLED", documentNumber, surname, givenName, personalCode;
        final Map<String, JsonObject> keys = new LinkedHashMap<>();           // keyType -> key record
    }

    static class RpRequest {
        String rpRequestUUID, accountUUID, rpName, requestType, displayText, dataToBeSigned, sessionToken;
        String state = "RUNNING";
        long expiresAt;
    }

    static class Transaction {
        String transactionUUID, accountUUID, rpRequestUUID, type, source = "RELYING_PARTY", state = "RUNNING";
        String resultCode, hash, displayText, freshnessToken, userChallenge, digest;
        long expiresAt;
    }

    /** A server on 127.0.0.1 and the port of the base URL given; tse makes the keys' creation data. */
    public LocalSigningServer(String baseUrl, TseServerReplacement tse) throws IOException {
        this.tse = tse;
        int port = URI.create(baseUrl).getPort();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        Properties p = new Properties();
        try (InputStream in = new java.io.FileInputStream(args.length > 0 ? args[0] : "src/main/assets/service.properties")) {
            p.load(in);
        }
        Properties tseProperties = new Properties();
        try (InputStream in = new java.io.FileInputStream(new java.io.File(args.length > 0 ? args[0] : "src/main/assets/service.properties")
                .getAbsoluteFile().getParentFile().toPath().resolve(p.getProperty("tsePropertiesFiles")).toFile())) {
            tseProperties.load(in);
        }
        TseServerReplacement tse = TseServerReplacement.forTseProperties(tseProperties);
        tse.start();
        new LocalSigningServer(p.getProperty("mdBackendBaseUrl"), tse).start();
        System.out.println("service on " + p.getProperty("mdBackendBaseUrl") + ", TSE server on " + tse.getBaseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject request;
        try (InputStream in = exchange.getRequestBody()) {
            request = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            send(exchange, 400, "{}");
            return;
        }
        String method = str(request, "method");
        JsonObject params = request.has("params") && request.get("params").isJsonObject()
                ? request.getAsJsonObject("params") : new JsonObject();
        JsonObject response = new JsonObject();
        response.addProperty("jsonrpc", "2.0");
        response.add("id", request.has("id") ? request.get("id") : JsonNull.INSTANCE);
        String device = null;
        boolean publicCall = path.endsWith("/v2/public") || path.endsWith("/rp");
        if (!publicCall) {
            device = authenticatedDevice(exchange.getRequestHeaders().getFirst("Authorization"));
            if (device == null) {
                send(exchange, 401, "{}");
                return;
            }
        }
        try {
            JsonObject result;
            synchronized (this) {
                result = call(path, method, params, device);
            }
            response.add("result", result);
        } catch (RpcException e) {
            JsonObject error = new JsonObject();
            error.addProperty("code", e.code);
            error.addProperty("message", e.getMessage());
            response.add("error", error);
        }
        send(exchange, 200, new Gson().toJson(response));
    }

    private JsonObject call(String path, String method, JsonObject p, String device) throws RpcException {
        if (path.endsWith("/rp")) {
            switch (method) {
                case "createRpRequest": return createRpRequest(p);
                case "getSessionResult": return sessionResult(p);
                default: throw new RpcException(ERR_METHOD_NOT_FOUND, "Method not found: " + method);
            }
        }
        if (path.endsWith("/v2/public")) {
            switch (method) {
                case "getRegTokenNonce": return getRegTokenNonce(p);
                case "registerDevice": return registerDevice(p);
                default: throw new RpcException(ERR_METHOD_NOT_FOUND, "Method not found: " + method);
            }
        }
        switch (method) {
            case "registerAccount": return registerAccount(obj(p, "accountRegistrationData", p), device);
            case "getAccountStatus": return accountStatus(account(p, device));
            case "deleteAccount": return deleteAccount(account(p, device));
            case "updateDevice": return updateDevice(p, device);
            case "getPendingOperation": return pendingOperation(account(p, device));
            case "getRpRequest": return rpRequestResult(rpRequest(p, account(p, device)));
            case "confirmRpRequest": return confirmRpRequest(rpRequest(p, account(p, device)));
            case "cancelRpRequest": return cancelRpRequest(rpRequest(p, account(p, device)));
            case "createTransactionForRpRequest": return createTransaction(rpRequest(p, account(p, device)));
            case "createTransactionForDeviceLink":
            case "createTransactionForDynamicLink": return createTransaction(bySessionToken(p, account(p, device)));
            case "confirmRpRequestForDeviceLink": return confirmForDeviceLink(bySessionToken(p, account(p, device)));
            case "getTransaction": return transactionResult(transaction(p, device));
            case "cancelTransaction": return cancelTransaction(transaction(p, device), str(p, "reason"));
            case "prepareSignature": return prepareSignature(transaction(p, device), p);
            default: throw new RpcException(ERR_METHOD_NOT_FOUND, "Method not found: " + method);
        }
    }

    // registration

    private JsonObject getRegTokenNonce(JsonObject p) throws RpcException {
        String algorithm = str(p, "algorithm");
        if (!TOKEN_ALGORITHM.equals(algorithm)) {
            throw new RpcException(ERR_INVALID_PARAMS, "Unsupported token algorithm: " + algorithm);
        }
        String auth = required(p, "clientAuthModulus");
        String sign = required(p, "clientSignModulus");
        String nonce = randomBase64(32);
        String token = tokenOf(nonce, auth, sign);
        JsonObject entry = new JsonObject();
        entry.addProperty("auth", auth);
        entry.addProperty("sign", sign);
        entry.addProperty("expiresAt", System.currentTimeMillis() + TOKEN_TTL_SEC * 1000);
        tokens.put(token, entry);
        JsonObject result = new JsonObject();
        result.addProperty("nonce", nonce);
        result.addProperty("token", token);
        result.addProperty("timeToLiveSec", TOKEN_TTL_SEC);
        return result;
    }

    static String tokenOf(String nonce, String authKeyMaterial, String signKeyMaterial) {
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            for (String part : new String[]{nonce, authKeyMaterial, signKeyMaterial}) {
                sha.update(part.getBytes(StandardCharsets.UTF_8));
            }
            return Base64.getEncoder().encodeToString(sha.digest());
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject registerDevice(JsonObject p) throws RpcException {
        JsonObject data = obj(p, "accountRegistrationData", null);
        if (data == null || !p.has("deviceData")) {
            throw new RpcException(ERR_INVALID_PARAMS, "deviceData and accountRegistrationData are required");
        }
        String appInstanceUUID = UUID.randomUUID().toString();
        JsonObject result = registerAccount(data, appInstanceUUID);
        devices.put(appInstanceUUID, randomBase64(24));
        result.addProperty("appInstanceUUID", appInstanceUUID);
        result.addProperty("password", devices.get(appInstanceUUID));
        return result;
    }

    private JsonObject registerAccount(JsonObject data, String device) throws RpcException {
        JsonArray keys = data.has("keys") && data.get("keys").isJsonArray() ? data.getAsJsonArray("keys") : new JsonArray();
        JsonObject auth = null, sign = null;
        for (JsonElement e : keys) {
            JsonObject key = e.getAsJsonObject();
            if ("AUTHENTICATION".equals(str(key, "keyType"))) auth = key;
            if ("SIGNATURE".equals(str(key, "keyType"))) sign = key;
        }
        if (auth == null || sign == null) {
            throw new RpcException(ERR_INVALID_PARAMS, "An AUTHENTICATION and a SIGNATURE key are required");
        }
        String authMaterial = required(auth, "keyMaterial"), signMaterial = required(sign, "keyMaterial");
        required(auth, "dhPublicKey");
        required(sign, "dhPublicKey");
        String type = str(data, "registrationType");
        String token = str(data, "registrationToken");
        if ("KEYTOKEN".equals(type)) {
            JsonObject entry = token == null ? null : tokens.get(token);
            if (entry == null || entry.get("expiresAt").getAsLong() < System.currentTimeMillis()) {
                throw new RpcException(ERR_TOKEN, "Unknown or expired registration token");
            }
            if (!authMaterial.equals(str(entry, "auth")) || !signMaterial.equals(str(entry, "sign"))) {
                throw new RpcException(ERR_TOKEN, "Registration token was issued for other keys");
            }
            tokens.remove(token);
        } else if (!"IDENTITYTOKEN".equals(type) || token == null || token.isEmpty()) {
            throw new RpcException(ERR_INVALID_PARAMS, "Unsupported registration type: " + type);
        }
        Account account = new Account();
        account.accountUUID = UUID.randomUUID().toString();
        account.appInstanceUUID = device;
        int number = accounts.size() + 1;
        account.surname = "TESTNUMBER";
        account.givenName = "ACCOUNT" + number;
        account.personalCode = String.format("3%02d0101%04d", number % 100, number % 10000);
        account.documentNumber = "PNOEE-" + account.personalCode + "-" + account.accountUUID.substring(0, 4).toUpperCase() + "-Q";
        JsonArray keyData = new JsonArray();
        for (JsonObject key : new JsonObject[]{auth, sign}) {
            JsonObject stored = new JsonObject();
            stored.addProperty("keyUUID", UUID.randomUUID().toString());
            stored.addProperty("keyType", str(key, "keyType"));
            stored.addProperty("status", "OK");
            stored.addProperty("keyMaterial", str(key, "keyMaterial"));
            stored.addProperty("dhPublicKey", str(key, "dhPublicKey"));
            account.keys.put(str(key, "keyType"), stored);
            try {
                keyData.add(tse.createKey(str(key, "keyType"), str(key, "keyMaterial"), str(key, "dhPublicKey")));
            } catch (Exception e) {
                throw new RpcException(ERR_INVALID_PARAMS, "Key material not accepted: " + e.getMessage());
            }
        }
        accounts.put(account.accountUUID, account);
        JsonObject result = new JsonObject();
        result.addProperty("accountUUID", account.accountUUID);
        result.add("identityData", identityData(account));
        result.add("keys", keyData);
        return result;
    }

    private static JsonObject identityData(Account account) {
        JsonObject id = new JsonObject();
        id.addProperty("scheme", "ETSI_PNO");
        id.addProperty("issuer", "EE");
        id.addProperty("value", account.personalCode);
        JsonObject identity = new JsonObject();
        identity.addProperty("surname", account.surname);
        identity.addProperty("givenName", account.givenName);
        identity.add("id", id);
        return identity;
    }

    // accounts and device

    private JsonObject accountStatus(Account account) {
        JsonObject result = new JsonObject();
        result.addProperty("accountUUID", account.accountUUID);
        result.addProperty("numberOfAccounts", accounts.values().stream()
                .filter(a -> a.appInstanceUUID.equals(account.appInstanceUUID)).count());
        result.addProperty("status", account.status);
        JsonObject registration = new JsonObject();
        registration.addProperty("documentNumber", account.documentNumber);
        registration.addProperty("state", "COMPLETE");
        registration.addProperty("resultCode", "OK");
        result.add("registration", registration);
        JsonArray keys = new JsonArray();
        for (JsonObject key : account.keys.values()) {
            JsonObject k = new JsonObject();
            for (String name : new String[]{"keyUUID", "keyType", "status"}) k.add(name, key.get(name));
            k.addProperty("documentNumber", account.documentNumber);
            keys.add(k);
        }
        result.add("keys", keys);
        JsonObject push = new JsonObject();
        Device device = deviceData.get(account.appInstanceUUID);
        push.addProperty("pushNotificationToken", device == null ? null : device.pushNotificationToken);
        push.addProperty("pushNotificationChannel", device == null ? null : device.pushNotificationChannel);
        result.add("pushConfiguration", push);
        return result;
    }

    static class Device {
        String pushNotificationToken, pushNotificationChannel;
    }

    private final Map<String, Device> deviceData = new LinkedHashMap<>();

    private JsonObject updateDevice(JsonObject p, String device) throws RpcException {
        JsonObject data = obj(p, "deviceData", null);
        if (data == null) throw new RpcException(ERR_INVALID_PARAMS, "deviceData is required");
        Device d = deviceData.computeIfAbsent(device, k -> new Device());
        d.pushNotificationToken = str(data, "pushNotificationToken");
        d.pushNotificationChannel = str(data, "pushNotificationChannel");
        return message("OK");
    }

    private JsonObject deleteAccount(Account account) {
        accounts.remove(account.accountUUID);
        for (Transaction t : transactions.values()) {
            if (t.accountUUID.equals(account.accountUUID) && "RUNNING".equals(t.state)) {
                t.state = "COMPLETE";
                t.resultCode = "SERVER_CANCELLED";
            }
        }
        return message("OK");
    }

    // RP requests (the relying party's side is path "rp")

    private JsonObject createRpRequest(JsonObject p) throws RpcException {
        Account account = accounts.get(required(p, "accountUUID"));
        if (account == null) throw new RpcException(ERR_NOT_FOUND, "No such account");
        RpRequest r = new RpRequest();
        r.rpRequestUUID = UUID.randomUUID().toString();
        r.accountUUID = account.accountUUID;
        r.rpName = required(p, "rpName");
        r.requestType = required(p, "requestType");
        if (!r.requestType.equals("AUTHENTICATION") && !r.requestType.equals("SIGNING")) {
            throw new RpcException(ERR_INVALID_PARAMS, "Unsupported request type: " + r.requestType);
        }
        r.displayText = str(p, "displayText");
        r.dataToBeSigned = required(p, "dataToBeSigned");
        r.sessionToken = randomBase64(24);
        r.expiresAt = System.currentTimeMillis() + RP_REQUEST_TTL_SEC * 1000;
        rpRequests.put(r.rpRequestUUID, r);
        JsonObject result = new JsonObject();
        result.addProperty("rpRequestUUID", r.rpRequestUUID);
        result.addProperty("sessionToken", r.sessionToken);
        return result;
    }

    private JsonObject sessionResult(JsonObject p) throws RpcException {
        RpRequest r = rpRequests.get(required(p, "rpRequestUUID"));
        if (r == null) throw new RpcException(ERR_NOT_FOUND, "No such RP request");
        JsonObject result = new JsonObject();
        result.addProperty("state", r.state);
        for (Transaction t : transactions.values()) {
            if (r.rpRequestUUID.equals(t.rpRequestUUID)) {
                result.addProperty("transactionUUID", t.transactionUUID);
                result.addProperty("transactionState", t.state);
                result.addProperty("resultCode", t.resultCode);
            }
        }
        return result;
    }

    private RpRequest rpRequest(JsonObject p, Account account) throws RpcException {
        RpRequest r = rpRequests.get(str(p, "rpRequestUUID"));
        if (r == null || !r.accountUUID.equals(account.accountUUID)) {
            throw new RpcException(ERR_NOT_FOUND, "No such RP request");
        }
        return live(r);
    }

    private RpRequest bySessionToken(JsonObject p, Account account) throws RpcException {
        String token = str(p, "sessionToken");
        if (token == null) token = str(p, "deviceLink");
        for (RpRequest r : rpRequests.values()) {
            if (r.accountUUID.equals(account.accountUUID) && token != null
                    && (token.equals(r.sessionToken) || token.contains(r.sessionToken))) {
                return live(r);
            }
        }
        throw new RpcException(ERR_NOT_FOUND, "No RP request for this link");
    }

    private static RpRequest live(RpRequest r) throws RpcException {
        if (r.expiresAt < System.currentTimeMillis() && "RUNNING".equals(r.state)) r.state = "TIMEOUT";
        if (!"RUNNING".equals(r.state)) throw new RpcException(ERR_STATE, "RP request is " + r.state);
        return r;
    }

    private JsonObject rpRequestJson(RpRequest r) {
        JsonObject o = new JsonObject();
        o.addProperty("rpRequestUUID", r.rpRequestUUID);
        o.addProperty("rpName", r.rpName);
        o.addProperty("requestType", r.requestType);
        o.addProperty("ttlSec", Math.max(0, (r.expiresAt - System.currentTimeMillis()) / 1000));
        return o;
    }

    private JsonObject rpRequestResult(RpRequest r) {
        JsonObject result = new JsonObject();
        result.add("rpRequest", rpRequestJson(r));
        return result;
    }

    private JsonObject confirmRpRequest(RpRequest r) {
        r.state = "CONFIRMED";
        return new JsonObject();
    }

    private JsonObject cancelRpRequest(RpRequest r) {
        r.state = "CANCELLED";
        return new JsonObject();
    }

    private JsonObject confirmForDeviceLink(RpRequest r) {
        r.state = "CONFIRMED";
        JsonObject o = new JsonObject();
        o.addProperty("rpRequestUUID", r.rpRequestUUID);
        o.addProperty("rpName", r.rpName);
        o.addProperty("schemeName", "local");
        o.addProperty("sessionSecret", randomBase64(16));
        o.addProperty("requestType", r.requestType);
        JsonObject result = new JsonObject();
        result.add("rpRequest", o);
        return result;
    }

    // transactions

    private JsonObject createTransaction(RpRequest r) {
        Transaction t = new Transaction();
        t.transactionUUID = UUID.randomUUID().toString();
        t.accountUUID = r.accountUUID;
        t.rpRequestUUID = r.rpRequestUUID;
        t.type = "SIGNING".equals(r.requestType) ? "SIGNATURE" : "AUTHENTICATION";
        t.displayText = r.displayText;
        t.expiresAt = r.expiresAt;
        try {
            t.hash = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256")
                    .digest(Base64.getDecoder().decode(r.dataToBeSigned)));
        } catch (java.security.NoSuchAlgorithmException | IllegalArgumentException e) {
            throw new IllegalStateException(e);
        }
        r.state = "CONFIRMED";
        transactions.put(t.transactionUUID, t);
        return transactionResult(t);
    }

    private Transaction transaction(JsonObject p, String device) throws RpcException {
        Transaction t = transactions.get(str(p, "transactionUUID"));
        Account owner = t == null ? null : accounts.get(t.accountUUID);
        if (t == null || owner == null || !owner.appInstanceUUID.equals(device)) {
            throw new RpcException(ERR_NOT_FOUND, "No such transaction");
        }
        if (t.expiresAt < System.currentTimeMillis() && "RUNNING".equals(t.state)) {
            t.state = "COMPLETE";
            t.resultCode = "TIMEOUT";
        }
        return t;
    }

    private JsonObject transactionResult(Transaction t) {
        t.freshnessToken = randomBase64(16);
        JsonObject o = new JsonObject();
        o.addProperty("transactionUUID", t.transactionUUID);
        o.addProperty("accountUUID", t.accountUUID);
        o.addProperty("rpName", rpRequests.get(t.rpRequestUUID).rpName);
        o.addProperty("transactionType", t.type);
        o.addProperty("transactionSource", t.source);
        o.addProperty("state", t.state);
        o.addProperty("resultCode", t.resultCode);
        o.addProperty("hash", t.hash);
        o.addProperty("hashType", "SHA-256");
        o.addProperty("signatureScheme", "RSASSA-PKCS1-v1_5");
        o.addProperty("ttlSec", Math.max(0, (t.expiresAt - System.currentTimeMillis()) / 1000));
        JsonObject interaction = new JsonObject();
        interaction.addProperty("type", "displayTextAndPIN");
        interaction.addProperty("displayText60", t.displayText);
        interaction.addProperty("vcBehavior", "CALCULATE_FROM_DTBS");
        o.add("interaction", interaction);
        JsonObject result = new JsonObject();
        result.addProperty("freshnessToken", t.freshnessToken);
        result.add("transaction", o);
        return result;
    }

    private JsonObject pendingOperation(Account account) {
        JsonObject result = new JsonObject();
        for (Transaction t : transactions.values()) {
            if (t.accountUUID.equals(account.accountUUID) && "RUNNING".equals(t.state)
                    && t.expiresAt >= System.currentTimeMillis()) {
                result.add("transaction", transactionResult(t));
                return result;
            }
        }
        for (RpRequest r : rpRequests.values()) {
            if (r.accountUUID.equals(account.accountUUID) && "RUNNING".equals(r.state)
                    && r.expiresAt >= System.currentTimeMillis()) {
                result.add("rpRequest", rpRequestJson(r));
                return result;
            }
        }
        return result;
    }

    private static final List<String> CANCEL_REASONS = List.of("WRONG_VC", "USER_REFUSED_DISPLAYTEXTANDPIN",
            "USER_REFUSED_VC_CHOICE", "USER_REFUSED_CONFIRMATIONMESSAGE",
            "USER_REFUSED_CONFIRMATIONMESSAGE_WITH_VC_CHOICE", "USER_REFUSED");

    private JsonObject cancelTransaction(Transaction t, String reason) throws RpcException {
        if (!CANCEL_REASONS.contains(reason)) throw new RpcException(ERR_INVALID_PARAMS, "Unknown reason: " + reason);
        if (!"RUNNING".equals(t.state)) throw new RpcException(ERR_STATE, "Transaction is " + t.state);
        t.state = "COMPLETE";
        t.resultCode = reason;
        return new JsonObject();
    }

    private JsonObject prepareSignature(Transaction t, JsonObject p) throws RpcException {
        if (!"RUNNING".equals(t.state)) throw new RpcException(ERR_STATE, "Transaction is " + t.state);
        t.userChallenge = required(p, "userChallenge");
        t.digest = required(p, "digest");
        return message("OK");
    }

    // helpers

    private Account account(JsonObject p, String device) throws RpcException {
        Account a = accounts.get(str(p, "accountUUID"));
        if (a == null || !a.appInstanceUUID.equals(device)) throw new RpcException(ERR_NOT_FOUND, "No such account");
        return a;
    }

    private String authenticatedDevice(String header) {
        if (header == null || !header.startsWith("Basic ")) return null;
        String[] pair;
        try {
            pair = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
        } catch (IllegalArgumentException e) {
            return null;
        }
        synchronized (this) {
            return pair.length == 2 && pair[1].equals(devices.get(pair[0])) ? pair[0] : null;
        }
    }

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    private String randomBase64(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Base64.getEncoder().encodeToString(b);
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String required(JsonObject o, String name) throws RpcException {
        String value = str(o, name);
        if (value == null || value.isEmpty()) throw new RpcException(ERR_INVALID_PARAMS, name + " is required");
        return value;
    }

    private static JsonObject obj(JsonObject o, String name, JsonObject fallback) {
        return o.has(name) && o.get(name).isJsonObject() ? o.getAsJsonObject(name) : fallback;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json-rpc");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static class RpcException extends Exception {
        final int code;

        RpcException(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
