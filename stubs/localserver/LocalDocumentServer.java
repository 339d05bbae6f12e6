// Stand-in for the document-reading server (its session and orchestration services, not to be had here): a
// small working replacement on loopback. Its address comes from the properties asset document_server.properties
// (connectorBaseUrl). It gives the client configuration, hands out sessions with their active-authentication
// challenge (valid ten minutes, in server time), finishes them, and for
// each session issues one liveness verify token and validates it; the liveness check itself, done by the
// liveness provider on the user's face, is a plain stand-in: a token passes when it is the one issued. For the
// chip authentication of a session it makes an ephemeral key on the domain of the chip's key (read from the
// DG14 the client sends) with a challenge, and keeps the key pair with the session. A batch commits a session
// (the session the client read, kept as sent) and its VIZ images. The analytics events a session sends (the log
// message of its read, JSON) are kept with the session whose token authorizes them; clients send them only when the
// client configuration allows analytics, which a test can switch on (setClientSetting).
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.ECPublicKey;
import java.math.BigInteger;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.interfaces.DHPublicKey;

import org.jmrtd.lds.ChipAuthenticationInfo;
import org.jmrtd.lds.ChipAuthenticationPublicKeyInfo;
import org.jmrtd.lds.icao.DG14File;

public class LocalDocumentServer {

    static final long CHALLENGE_VALIDITY_MILLIS = 10 * 60 * 1000L;
    static final int LIVENESS_ATTEMPTS = 3;
    /** The server's times: UTC, to the second. */
    static final DateTimeFormatter SERVER_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").withZone(ZoneOffset.UTC);

    private static final Pattern CHALLENGES = Pattern.compile("getChallenges\\(number=(\\d+)\\)");
    private static final Pattern IMAGE = Pattern.compile("Sessions\\('([^']+)'\\)/vizImages/(viz\\w+)/image/image");
    private static final Pattern FINISH = Pattern.compile("sessions/api/v1/([^/]+)/finish");
    private static final String SESSION_AUTHORIZATION = "X-Galtatia-Session-Authorization";

    static class Session {
        String verifyToken;
        int attemptsLeft = LIVENESS_ATTEMPTS;
        boolean finished;
        KeyPair caKeyPair;
        JsonObject committed;
        final Map<String, byte[]> images = new HashMap<>();
        String token;
        final List<JsonObject> analyticsEvents = new ArrayList<>();
    }

    private final HttpServer server;
    private final String basePath;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Session> sessions = new HashMap<>();
    private final JsonObject clientConfiguration = config();

    /** A server on 127.0.0.1 and the port of the base URL given, answering under its path. */
    public LocalDocumentServer(String baseUrl) throws IOException {
        URI uri = URI.create(baseUrl);
        basePath = uri.getPath().endsWith("/") ? uri.getPath() : uri.getPath() + "/";
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), uri.getPort()), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!path.startsWith(basePath)) {
            send(exchange, 404, null);
            return;
        }
        path = path.substring(basePath.length());
        byte[] raw;
        try (InputStream in = exchange.getRequestBody()) {
            raw = in.readAllBytes();
        }
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (path.equals("$batch") && contentType != null && contentType.startsWith("multipart/mixed")) {
            synchronized (this) {
                batch(exchange, raw, contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", ""));
            }
            return;
        }
        JsonObject body = new JsonObject();
        try {
            String text = new String(raw, StandardCharsets.UTF_8);
            if (!text.isEmpty()) body = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            send(exchange, 400, null);
            return;
        }
        synchronized (this) {
            if (path.equals("getConfig()")) {
                send(exchange, 200, clientConfiguration);
                return;
            }
            if (path.equals("analytics/events")) {
                Session session = byToken(exchange.getRequestHeaders().getFirst(SESSION_AUTHORIZATION));
                if (session == null) {
                    send(exchange, 401, null);
                } else if (!exchange.getRequestMethod().equals("POST") || body.size() == 0) {
                    send(exchange, 400, null);
                } else {
                    session.analyticsEvents.add(body);
                    send(exchange, 202, null);
                }
                return;
            }
            Matcher m = CHALLENGES.matcher(path);
            if (m.matches()) {
                send(exchange, 200, challenges(Integer.parseInt(m.group(1))));
                return;
            }
            m = FINISH.matcher(path);
            if (m.matches()) {
                Session session = sessions.get(m.group(1));
                if (session == null || session.finished) {
                    send(exchange, 404, null);
                } else {
                    session.finished = true;
                    send(exchange, 204, null);
                }
                return;
            }
            if (path.equals("getBlindedCAParameters")) {
                JsonObject parameters = blindedCAParameters(body);
                send(exchange, parameters == null ? 404 : 200, parameters);
                return;
            }
            if (path.equals("iproov/api/v2/verifyToken")) {
                send(exchange, 200, verifyToken(body));
                return;
            }
            if (path.equals("iproov/api/v2/validateVerifyToken")) {
                send(exchange, 200, validateVerifyToken(body));
                return;
            }
        }
        send(exchange, 404, null);
    }

    /**
     * A batch of requests, each part one HTTP request: "POST newSession" commits a session that this server
     * issued (the answer is the session as kept, with its creation date), "PUT" stores an image of it.
     */
    private void batch(HttpExchange exchange, byte[] raw, String boundary) throws IOException {
        // ISO-8859-1 keeps each byte of binary parts as one char
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        String answerBoundary = "batchresponse_" + UUID.randomUUID();
        StringBuilder answer = new StringBuilder();
        String[] chunks = text.split(Pattern.quote("--" + boundary));
        for (int i = 1; i < chunks.length && !chunks[i].startsWith("--"); i++) {
            String http = chunks[i].substring(chunks[i].indexOf("\r\n\r\n") + 4);
            String[] requestLine = http.substring(0, http.indexOf("\r\n")).split(" ");
            int headersEnd = http.indexOf("\r\n\r\n");
            String content = http.substring(headersEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            answer.append("--").append(answerBoundary).append("\r\nContent-Type: application/http\r\n\r\n");
            if (requestLine[0].equals("POST") && requestLine[1].equals("newSession")) {
                JsonObject session;
                try {
                    session = JsonParser.parseString(new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)).getAsJsonObject();
                } catch (RuntimeException e) {
                    answer.append("HTTP/1.1 400 Bad Request\r\n\r\n\r\n");
                    continue;
                }
                Session known = session.has("sessionId") ? sessions.get(session.get("sessionId").getAsString()) : null;
                if (known == null || known.committed != null) {
                    answer.append("HTTP/1.1 409 Conflict\r\n\r\n\r\n");
                    continue;
                }
                session.addProperty("creationDate", SERVER_TIME.format(Instant.now()));
                known.committed = session;
                answer.append("HTTP/1.1 201 Created\r\nContent-Type: application/json\r\n\r\n")
                        .append(new String(session.toString().getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1)).append("\r\n");
            } else if (requestLine[0].equals("PUT")) {
                Matcher m = IMAGE.matcher(requestLine[1]);
                Session known = m.matches() ? sessions.get(m.group(1)) : null;
                if (known == null || known.committed == null) {
                    answer.append("HTTP/1.1 404 Not Found\r\n\r\n\r\n");
                    continue;
                }
                known.images.put(m.group(2), content.getBytes(StandardCharsets.ISO_8859_1));
                answer.append("HTTP/1.1 204 No Content\r\n\r\n\r\n");
            } else {
                answer.append("HTTP/1.1 404 Not Found\r\n\r\n\r\n");
            }
        }
        answer.append("--").append(answerBoundary).append("--\r\n");
        byte[] bytes = answer.toString().getBytes(StandardCharsets.ISO_8859_1);
        exchange.getResponseHeaders().set("Content-Type", "multipart/mixed; boundary=" + answerBoundary);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** New sessions, each with the challenge the chip signs in active authentication. */
    private JsonObject challenges(int number) {
        JsonArray value = new JsonArray();
        for (int i = 0; i < number; i++) {
            String sessionId = UUID.randomUUID().toString();
            sessions.put(sessionId, new Session());
            byte[] challenge = new byte[8];
            random.nextBytes(challenge);
            JsonObject item = new JsonObject();
            item.addProperty("sessionId", sessionId);
            item.addProperty("challenge", Base64.getEncoder().encodeToString(challenge));
            item.addProperty("validUntil", SERVER_TIME.format(Instant.now().plusMillis(CHALLENGE_VALIDITY_MILLIS)));
            byte[] token = new byte[24];
            random.nextBytes(token);
            sessions.get(sessionId).token = Base64.getUrlEncoder().withoutPadding().encodeToString(token);
            item.addProperty("token", sessions.get(sessionId).token);
            value.add(item);
        }
        JsonObject response = new JsonObject();
        response.add("value", value);
        return response;
    }

    /** Null for an unknown session or a DG14 without a chip-authentication key. */
    private JsonObject blindedCAParameters(JsonObject body) {
        Session session = body.has("sessionId") ? sessions.get(body.get("sessionId").getAsString()) : null;
        if (session == null || session.finished || !body.has("dg14Contents")) return null;
        try {
            DG14File dg14 = new DG14File(new java.io.ByteArrayInputStream(Base64.getMimeDecoder().decode(body.get("dg14Contents").getAsString())));
            if (dg14.getChipAuthenticationPublicKeyInfos().isEmpty()) return null;
            ChipAuthenticationPublicKeyInfo keyInfo = dg14.getChipAuthenticationPublicKeyInfos().get(0);
            BigInteger keyId = keyInfo.getKeyId();
            String oid = null;
            for (ChipAuthenticationInfo info : dg14.getChipAuthenticationInfos()) {
                if (oid == null || (keyId != null && keyId.equals(info.getKeyId()))) oid = info.getObjectIdentifier();
            }
            if (oid == null) return null;
            PublicKey chipKey = keyInfo.getSubjectPublicKey();
            KeyPairGenerator generator;
            if (chipKey instanceof ECPublicKey) {
                generator = KeyPairGenerator.getInstance("EC");
                generator.initialize(((ECPublicKey) chipKey).getParams(), random);
            } else if (chipKey instanceof DHPublicKey) {
                generator = KeyPairGenerator.getInstance("DH");
                generator.initialize(((DHPublicKey) chipKey).getParams(), random);
            } else {
                return null;
            }
            session.caKeyPair = generator.generateKeyPair();
            byte[] challenge = new byte[8];
            random.nextBytes(challenge);
            JsonObject response = new JsonObject();
            if (keyId == null) {
                response.add("keyId", com.google.gson.JsonNull.INSTANCE);
            } else {
                response.addProperty("keyId", Base64.getEncoder().encodeToString(keyId.toByteArray()));
            }
            response.addProperty("oid", oid);
            response.addProperty("pcdPublicKeyBytes", Base64.getEncoder().encodeToString(session.caKeyPair.getPublic().getEncoded()));
            response.addProperty("challengeBytes", Base64.getEncoder().encodeToString(challenge));
            return response;
        } catch (IOException | java.security.GeneralSecurityException | RuntimeException e) {
            return null;
        }
    }

    /** Sets one of the client configuration's switches (analyticsEnabled, excludeProcessingBsn …) for the sessions to come. */
    public synchronized void setClientSetting(String name, boolean value) {
        clientConfiguration.addProperty(name, value);
    }

    /** The analytics events that a session sent, in the order they came. */
    public synchronized List<JsonObject> analyticsEvents(String sessionId) {
        Session session = sessions.get(sessionId);
        return session == null ? List.of() : new ArrayList<>(session.analyticsEvents);
    }

    /** The session whose token the authorization header ("Bearer <token>") carries, null for none. */
    private Session byToken(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) return null;
        String token = authorization.substring(7);
        for (Session session : sessions.values()) {
            if (token.equals(session.token)) return session;
        }
        return null;
    }

    /** What this server lets a client session do, unless a test changes it: a standard session that uploads no images and sends no analytics. */
    private static JsonObject config() {
        JsonObject config = new JsonObject();
        config.addProperty("sessionType", "STANDARD");
        config.addProperty("extendedLength", true);
        config.addProperty("uploadVizImages", false);
        config.addProperty("analyticsEnabled", false);
        return config;
    }

    private JsonObject verifyToken(JsonObject body) {
        Session session = openSession(body);
        if (session == null) return error("unknown_session");
        if (session.verifyToken == null) {
            byte[] token = new byte[16];
            random.nextBytes(token);
            session.verifyToken = Base64.getUrlEncoder().withoutPadding().encodeToString(token);
        }
        JsonObject liveness = new JsonObject();
        liveness.addProperty("verifyToken", session.verifyToken);
        liveness.addProperty("attemptsLeft", session.attemptsLeft);
        liveness.addProperty("riskProfile", "standard");
        JsonObject response = new JsonObject();
        response.addProperty("state", "SUCCESS");
        response.add("jallelorResponse", liveness);
        response.addProperty("pod", "local");
        return response;
    }

    private JsonObject validateVerifyToken(JsonObject body) {
        Session session = openSession(body);
        if (session == null) return error("unknown_session");
        if (session.verifyToken == null) return error("no_verify_token");
        String token = body.has("verifyToken") ? body.get("verifyToken").getAsString() : "";
        boolean passed = session.verifyToken.equals(token) && session.attemptsLeft > 0;
        if (!passed && session.attemptsLeft > 0) session.attemptsLeft--;
        JsonObject liveness = new JsonObject();
        liveness.addProperty("checked", true);
        liveness.addProperty("verifyToken", token);
        liveness.addProperty("attemptsLeft", session.attemptsLeft);
        liveness.addProperty("frameAvailable", passed);
        liveness.addProperty("passed", passed);
        liveness.addProperty("reason", passed ? "" : "token_mismatch");
        JsonObject response = new JsonObject();
        response.addProperty("state", "SUCCESS");
        response.add("jallelorResponse", liveness);
        return response;
    }

    private Session openSession(JsonObject body) {
        String id = body.has("sessionID") ? body.get("sessionID").getAsString() : null;
        Session session = id == null ? null : sessions.get(id);
        return session == null || session.finished ? null : session;
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        JsonObject response = new JsonObject();
        response.addProperty("state", "ERROR");
        response.add("error", error);
        return response;
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("X-Galtatia-Date", SERVER_TIME.format(Instant.now()));
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
