/*
 * Stand-in for the TSE server (the secure zone that holds the other half of every TSE key): a
 * small JSON-RPC 2.0 server on loopback that the engine reaches at the properties' base URL. It
 * holds a key transport key (KTK) and, per key, its own RSA key share and the TEK agreed with the
 * client, and computes every answer: key creation data, freshness tokens, the client's second
 * part, signatures completed over the composite modulus, clone-detection refreshes and re-keys.
 */
package ee.talrolor.tse.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nimbusds.jose.EncryptionMethod;
import com.nimbusds.jose.JWEAlgorithm;
import com.nimbusds.jose.JWEHeader;
import com.nimbusds.jose.JWEObject;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.JWSObject;
import com.nimbusds.jose.Payload;
import com.nimbusds.jose.crypto.DirectDecrypter;
import com.nimbusds.jose.crypto.DirectEncrypter;
import com.nimbusds.jose.crypto.RSADecrypter;
import com.nimbusds.jose.crypto.RSASSASigner;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import ee.talrolor.tse.v11.cryptolib.CryptoLibImpl;
import ee.talrolor.tse.v11.cryptolib.internal.dto.DiffieHellmanGroup;
import ee.talrolor.tse.v11.cryptolib.internal.dto.DiffieHellmanKeyPair;
import ee.talrolor.tse.v11.cryptolib.internal.dto.TseSignatureShare;
import ee.talrolor.tse.v11.cryptolib.internal.impl.SignatureValidatorOpImpl;
import ee.talrolor.tse.v11.cryptolib.internal.impl.SigningOpImpl;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateCrtKey;
import java.util.Base64;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class TseServerReplacement {
    private static final BigInteger E = BigInteger.valueOf(65537);

    private final String szId;
    private final String ktkKeyId;
    private final KeyPair ktk;
    private final CryptoLibImpl crypto = new CryptoLibImpl().setAndroidDefaultsExceptStorage(null);
    private final Map<String, ServerKey> keys = new ConcurrentHashMap<>();
    private final Set<String> freshnessTokens = new HashSet<>();
    private HttpServer server;
    private int port;

    /** A key as the server holds it. */
    private static final class ServerKey {
        String keyType;
        byte[] tek;
        BigInteger n1;
        RSAPrivateCrtKey share;
        BigInteger d1PrimePrime;
        String oneTimePassword;
    }

    public TseServerReplacement(String szId, String ktkKeyId) throws Exception {
        this(szId, ktkKeyId, rsaKeyPair(), 0);
    }

    private TseServerReplacement(String szId, String ktkKeyId, KeyPair ktk, int port) {
        this.szId = szId;
        this.ktkKeyId = ktkKeyId;
        this.ktk = ktk;
        this.port = port;
    }

    /**
     * The stand-in that the app's TSE properties asset (src/main/assets/tse.properties) names: the
     * secure zone and KTK id of its szKTKSpec, the KTK below (whose public half is in the asset) and
     * the port of its mdBackendBaseUrl.
     */
    public static TseServerReplacement forTseProperties(java.util.Properties tseProperties) throws Exception {
        String[] spec = tseProperties.getProperty("szKTKSpec").split(",");
        java.security.KeyFactory rsa = java.security.KeyFactory.getInstance("RSA");
        java.security.PrivateKey privateKey = rsa.generatePrivate(
                new java.security.spec.PKCS8EncodedKeySpec(Base64.getDecoder().decode(ASSET_KTK_PRIVATE_KEY)));
        java.security.PublicKey publicKey = rsa.generatePublic(
                new java.security.spec.X509EncodedKeySpec(Base64.getDecoder().decode(spec[2])));
        int port = java.net.URI.create(tseProperties.getProperty("mdBackendBaseUrl")).getPort();
        return new TseServerReplacement(spec[0], spec[1], new KeyPair(publicKey, privateKey), port);
    }

    /** The private half of the asset's KTK (PKCS#8, Base64): a key of this stand-in only. */
    private static final String ASSET_KTK_PRIVATE_KEY = "MIIEvgIBADANBgkqhkiG9w0BAQEFAASCBKgwggSkAgEAAoIBAQDAuXcP2AoJaxSUQwMYBThCc6fu/9H6cpgIsf4p/LjRRa6JRLNVq5yrNGHojzRbr8WBiZcZu2zoFXXAugiulpBIQ/2Y10E4tUH5p+HvTsXbZjTKy5CXCwIc11db1lp+A/8wUXFtpPzbaV/mpj/UQrNN+o5Z3eMV1oPi8sg9WRXofPv2SxcsfSkpGCbeBwqhLIRxlRScjvjt0dW7t0b2F1WQ/ZBvWTmlC6piphqJDfS0/Cm3MqQDEjhvBQPIJ0Fwqar07X5fICV23lekar89SX8n8WmfpjbIm641BP5QsJXDIXGMvxPSqgqAGFGMQhfGP6xu95tj25+qAn/7rDxCZAlbAgMBAAECggEAM8K8DPfPfkcRoF49Gvrv6L0KSeDQQuz7Ez7Gzf0PoDkQTtKyPZyZN8waTa0EeWmEaK2M9P7HGbAFz6zHPyi1+Iq2NhH99N6NqSEjR7QG5M2W+S5iF4b/2sIlNsejxzuIkrAVAEczGDS9aoOVGguN/6//AnjbEBbslgvxprRh824CeE9ObK3xCd9Yq80ZLsUVH9X8eUXIWjuAFgO0ou89J/sAPKYnFUXAuvyOz6MWfrMjiyf2O3zx3XMnXFFHWzbDG3v/4pPB5cq8dq24ryNMhFXoml0N/UhFpUdlRb2xNPxfC8Run+SWLNl6RN/HwKfoHqIJ+BX7pwVrg//wmsdkoQKBgQDq1/e3PeeCcIjgqBTF98nO8sMgfT0ubBjt3QUPB2+lWOaDi5rGqQ+Nn/tb+/cU9xHBb6fjyO3uTiRazppq7ryAq4hB/l91pjKiZ7riBIgewJ2iV/O3v0BP0pJkPxfVzbH3In6nqb7ZUoG/So0L1N25eWDI8vhLclZzhyBfbEPfOwKBgQDSFiIeCiP6Tyqr2c/mhNUFULLlrvYycIELRw+rjoUDfSLsK5RVP/AR12y1fLxgwmhqNaUvxlLXKG7atYvw4FTJvRX6oxChIcviIQdIvepJhgu0mfFHSntq/IORIRvNHmBUdbwQf1oXO2y9jLfhhLLawdapkeWUcdVU9ZctMKYcYQKBgCxw5i3FBzSF+0EYTaYQ+B2zjv1s9dD9H9KTisuHSrdtlWG7X3TMtWbFqZmEmwNapf+HE6xlb7EzFGoiwtINj5qB220xp/rpkpdtLc5rsR6wsKPyJOrWxGLWpGFYFzicjlsIKhOsabNSi78ZaoucosDgmVItuJL+diGypouoP0fVAoGBAJ4i4O2BrpE01CblXlPjesF0fCTdrR5MhyYpCEeXkNIOeKITL6V36kpTwNVfniCrVZNU7BFpFGQ2YDMq4rqe8dOlDA1MfzD60pBVUjlUEy3iw57fHboO+5WNm687n8Snb9VDhhtY8UR5i6GmcadEjqiRrfaYBprVkMJR1sjCTNchAoGBAJRHZ3JT01b18Cg+DIrlIrkFhC/pg9hvsqHOxM7DBX0hK93dbDlyryhmjCQfJoKTrCrJcEPZ+8jUowppIQC5LuR6fNJTwOjHsjul47IRnEzmR7Ui2kJqgxROkNV2ADR+VHFesSo0o6QX3x09d5UmiRNPcpQmlTy6q1Ky62Kdw6Eg";

    /**
     * Starts on 127.0.0.1, the first time at a free port, after a stop() at the same port again;
     * the TSE properties take getBaseUrl() as mdBackendBaseUrl.
     */
    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/tse", this::handle);
        server.start();
        port = server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + port + "/tse/";
    }

    /** The szKTKSpec entry of the TSE properties: szId, KTK id, public key (DER, Base64). */
    public String getKtkSpec() {
        return szId + "," + ktkKeyId + "," + Base64.getEncoder().encodeToString(ktk.getPublic().getEncoded());
    }

    /**
     * The key-creation answer for a new client key (what the app's backend returns with the
     * registration), as JSON: the server's DH half, the KTK-signed DH message and the first
     * one-time password encrypted to the new TEK, and the composite modulus n1 * n2.
     */
    public synchronized JsonObject createKey(String keyType, String clientModulusBase64, String clientDhPublicKeyBase64)
            throws Exception {
        ServerKey key = new ServerKey();
        key.keyType = keyType;
        key.n1 = crypto.decodeDecimalFromBase64(clientModulusBase64);
        key.share = (RSAPrivateCrtKey) rsaKeyPair().getPrivate();
        DiffieHellmanKeyPair dh = crypto.generateDiffieHellmanKeyPair(DiffieHellmanGroup.createGroup(14));
        key.tek = crypto.calculateConcatKDFWithSHA256(dh, crypto.decodeDecimalFromBase64(clientDhPublicKeyBase64));
        key.oneTimePassword = newSecret();
        String keyUUID = UUID.randomUUID().toString();
        keys.put(keyUUID, key);

        String serverDhPublicKey = crypto.encodeDecimalToBase64(dh.getPublicKey());
        JsonObject dhContent = new JsonObject();
        dhContent.addProperty("clientDhPublicKey", clientDhPublicKeyBase64);
        dhContent.addProperty("serverDhPublicKey", serverDhPublicKey);
        JWSObject jws = new JWSObject(new JWSHeader.Builder(JWSAlgorithm.RS256).keyID(ktkKeyId)
                .customParam("keyUUID", keyUUID).customParam("aud", "CLIENT").customParam("purpose", "DH").build(),
                new Payload(dhContent.toString()));
        jws.sign(new RSASSASigner(ktk.getPrivate()));

        BigInteger compositeModulus = compositeModulus(key);
        JsonObject data = new JsonObject();
        data.addProperty("keyType", keyType);
        data.addProperty("compositeModulus", crypto.encodeDecimalToBase64(compositeModulus));
        data.addProperty("compositeModulusBits", compositeModulus.bitLength());
        data.addProperty("serverDhPublicKey", serverDhPublicKey);
        data.addProperty("serverDhMessageEncoding", "JWE");
        data.addProperty("serverDhMessage", encryptToClient(key, keyUUID, jws.serialize()));
        data.addProperty("responseDataEncoding", "JWE");
        data.addProperty("responseData", encryptToClient(key, keyUUID, otpPayload(key).toString()));
        data.addProperty("freshnessToken", newFreshnessToken());
        return data;
    }

    /**
     * The key's certificate as the app's backend gives it with the account's key status (X.509, DER,
     * Base64): the key's current composite modulus with e = 65537, issued under the KTK.
     */
    public synchronized String certificate(String keyUUID) throws Exception {
        ServerKey key = keys.get(keyUUID);
        java.security.PublicKey publicKey = java.security.KeyFactory.getInstance("RSA")
                .generatePublic(new java.security.spec.RSAPublicKeySpec(compositeModulus(key), E));
        long now = System.currentTimeMillis();
        X509CertificateHolder certificate = new JcaX509v3CertificateBuilder(
                new X500Name("CN=" + ktkKeyId), new BigInteger(64, new java.security.SecureRandom()),
                new java.util.Date(now), new java.util.Date(now + 365L * 24 * 3600 * 1000),
                new X500Name("CN=" + keyUUID + ",OU=" + key.keyType), publicKey)
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(ktk.getPrivate()));
        return Base64.getEncoder().encodeToString(certificate.getEncoded());
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject request;
        try (InputStream in = exchange.getRequestBody()) {
            request = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        JsonObject response = new JsonObject();
        response.addProperty("jsonrpc", "2.0");
        response.add("id", request.get("id"));
        try {
            response.add("result", dispatch(request.get("method").getAsString(), request.getAsJsonObject("params")));
        } catch (RpcError e) {
            JsonObject error = new JsonObject();
            error.addProperty("code", e.code);
            error.addProperty("message", e.getMessage());
            response.add("error", error);
        } catch (Exception e) {
            JsonObject error = new JsonObject();
            error.addProperty("code", -32603);
            error.addProperty("message", String.valueOf(e));
            response.add("error", error);
        }
        byte[] body = response.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized JsonObject dispatch(String method, JsonObject params) throws Exception {
        if ("getFreshnessToken".equals(method)) {
            JsonObject result = new JsonObject();
            result.addProperty("freshnessToken", newFreshnessToken());
            return result;
        }
        if (!freshnessTokens.remove(string(params, "freshnessToken"))) {
            throw new RpcError(-31006, "Freshness token invalid");
        }
        String keyUUID = "reKey".equals(method) ? findKeyUUID(params) : string(params, "keyUUID");
        ServerKey key = keys.get(keyUUID);
        if (key == null) {
            throw new RpcError(-31005, "Key not found");
        }
        JsonObject payload = decryptFromClient(key, keyUUID, string(params, "requestData"));
        if (!key.oneTimePassword.equals(string(payload, "oneTimePassword"))) {
            throw new RpcError(-31003, "One-time password mismatch");
        }
        key.oneTimePassword = newSecret();
        JsonObject result = new JsonObject();
        result.addProperty("responseDataEncoding", "JWE");
        switch (method) {
            case "submitClient2ndPart": {
                JWEObject secondPart = JWEObject.parse(string(payload, "client2ndPart"));
                secondPart.decrypt(new RSADecrypter(ktk.getPrivate()));
                key.d1PrimePrime = new BigInteger(1, secondPart.getPayload().toBytes());
                if (!key.n1.equals(crypto.decodeDecimalFromBase64(string(payload, "clientModulus")))) {
                    throw new RpcError(-31004, "Key set mismatch");
                }
                result.addProperty("csrTransactionUUID", UUID.randomUUID().toString());
                result.addProperty("compositeModulus", crypto.encodeDecimalToBase64(compositeModulus(key)));
                result.addProperty("responseData", encryptToClient(key, keyUUID, otpPayload(key).toString()));
                return result;
            }
            case "submitSignature":
                return submitSignature(key, keyUUID, payload, result);
            case "refreshCloneDetection":
                result.addProperty("responseData", encryptToClient(key, keyUUID, otpPayload(key).toString()));
                return result;
            case "reKey": {
                key.share = (RSAPrivateCrtKey) rsaKeyPair().getPrivate();
                BigInteger compositeModulus = compositeModulus(key);
                result.addProperty("compositeModulus", crypto.encodeDecimalToBase64(compositeModulus));
                result.addProperty("compositeModulusBits", compositeModulus.bitLength());
                result.addProperty("responseData", encryptToClient(key, keyUUID, otpPayload(key).toString()));
                return result;
            }
            default:
                throw new RpcError(-32601, "Method not found");
        }
    }

    /**
     * Completes the client's share s1 = m^d1' mod n1 to a signature over N = n1 * n2: mod n1 with
     * the client's second part, mod n2 with the server's own share, joined by the CRT. A signature
     * that doesn't verify means the share was made with a wrong PIN.
     */
    private JsonObject submitSignature(ServerKey key, String keyUUID, JsonObject payload, JsonObject result) throws Exception {
        if (key.d1PrimePrime == null) {
            throw new RpcError(-31019, "Key unusable: the client's second part is missing");
        }
        String scheme = string(payload, "signatureScheme");
        String digest = string(payload, "digest");
        String digestAlgorithm = string(payload, "digestAlgorithm");
        String salt = string(payload, "signatureSalt");
        BigInteger compositeModulus = compositeModulus(key);
        int bits = compositeModulus.bitLength();
        SigningOpImpl signing = new SigningOpImpl(crypto, crypto, crypto);
        BigInteger n2 = key.share.getModulus();
        BigInteger clientPart = crypto.decodeDecimalFromBase64(string(payload, "signatureShare"));
        BigInteger sN1 = clientPart.multiply(share(signing, scheme, key.d1PrimePrime, key.n1, bits, salt, digest, digestAlgorithm)).mod(key.n1);
        BigInteger sN2 = share(signing, scheme, key.share.getPrivateExponent(), n2, bits, salt, digest, digestAlgorithm);
        BigInteger signature = sN1.add(key.n1.multiply(sN2.subtract(sN1).multiply(key.n1.modInverse(n2)).mod(n2)));
        String value = crypto.encodeDecimalToBase64(signature);
        boolean valid;
        try {
            valid = new SignatureValidatorOpImpl(crypto).isSecureZoneSignatureValid(scheme, digestAlgorithm, value, scheme,
                    digestAlgorithm, digest, salt, crypto.encodeDecimalToBase64(compositeModulus), E);
        } catch (Exception e) {
            valid = false;
        }
        JsonObject answer = otpPayload(key);
        if (valid) {
            JsonObject signatureJson = new JsonObject();
            signatureJson.addProperty("signatureScheme", scheme);
            signatureJson.addProperty("digestAlgorithm", digestAlgorithm);
            signatureJson.addProperty("value", value);
            answer.add("signature", signatureJson);
        }
        result.addProperty("result", valid ? "OK" : "WRONG_PIN");
        result.addProperty("responseData", encryptToClient(key, keyUUID, answer.toString()));
        return result;
    }

    private static BigInteger share(SigningOpImpl signing, String scheme, BigInteger exponent, BigInteger modulus, int bits,
            String salt, String digest, String digestAlgorithm) {
        TseSignatureShare share = "RSASSA-PSS".equals(scheme)
                ? signing.signWithSchemeRsaSsaPss(exponent, modulus, bits, salt, digest, digestAlgorithm)
                : signing.signWithSchemeRsaSsaPkcs1(exponent, modulus, bits, digest, digestAlgorithm);
        return new BigInteger(1, Base64.getDecoder().decode(share.getSignatureInBase64()));
    }

    private String findKeyUUID(JsonObject params) throws RpcError {
        for (Map.Entry<String, ServerKey> entry : keys.entrySet()) {
            try {
                decryptFromClient(entry.getValue(), entry.getKey(), string(params, "requestData"));
                return entry.getKey();
            } catch (Exception ignored) {
                // not this key's TEK
            }
        }
        throw new RpcError(-31025, "Re-key process not found");
    }

    private static BigInteger compositeModulus(ServerKey key) {
        return key.n1.multiply(key.share.getModulus());
    }

    private JsonObject otpPayload(ServerKey key) {
        JsonObject payload = new JsonObject();
        payload.addProperty("oneTimePassword", key.oneTimePassword);
        return payload;
    }

    private String encryptToClient(ServerKey key, String keyUUID, String content) throws Exception {
        JWEObject jwe = new JWEObject(new JWEHeader.Builder(JWEAlgorithm.DIR, EncryptionMethod.A128CBC_HS256).keyID(keyUUID)
                .customParam("keyUUID", keyUUID).customParam("aud", "CLIENT").build(), new Payload(content));
        jwe.encrypt(new DirectEncrypter(key.tek));
        return jwe.serialize();
    }

    private JsonObject decryptFromClient(ServerKey key, String keyUUID, String requestData) throws Exception {
        JWEObject jwe = JWEObject.parse(requestData);
        if (!keyUUID.equals(jwe.getHeader().getCustomParam("keyUUID")) || !"SERVER".equals(jwe.getHeader().getCustomParam("aud"))) {
            throw new RpcError(-32602, "Invalid request data header");
        }
        jwe.decrypt(new DirectDecrypter(key.tek));
        return JsonParser.parseString(jwe.getPayload().toString()).getAsJsonObject();
    }

    private String newFreshnessToken() {
        String token = newSecret();
        freshnessTokens.add(token);
        return token;
    }

    private String newSecret() {
        return crypto.encodeBytesToBase64(crypto.generateRandomBytes(24));
    }

    private static String string(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    private static KeyPair rsaKeyPair() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        return generator.generateKeyPair();
    }

    private static final class RpcError extends Exception {
        final long code;

        RpcError(long code, String message) {
            super(message);
            this.code = code;
        }
    }
}
