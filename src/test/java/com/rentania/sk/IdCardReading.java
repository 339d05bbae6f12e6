package com.rentania.sk;

import static org.robolectric.Shadows.shadowOf;

import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;

import nfcchip.IdCardStandIn;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERSequence;
import org.robolectric.RuntimeEnvironment;

/**
 * The ID-card host API's messages with an ID card held to a phone with NFC (the start example's and
 * NfcReadControllerTest's): the card stand-in answers through ChipReading.ChipOnTheReader, which must be among the
 * shadows. Each message waits for the reader mode, the card is held to the phone, and the reply comes back.
 */
final class IdCardReading {
    static final String CAN = "123456";
    static final String PIN1 = "1234";
    static final String PIN2 = "12345";
    static final String ORIGIN = "https://rp.example";
    static final String NONCE = "12345678901234567890123456789012345678901234";

    private IdCardReading() {
    }

    /** A card with this example's CAN and PINs, held to the phone (whose NFC is turned on) for the next messages. */
    static IdCardStandIn holdCard(boolean pin2Changed) throws Exception {
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
        IdCardStandIn card = new IdCardStandIn(CAN, PIN1, PIN2, pin2Changed);
        card.open();
        ChipReading.ChipOnTheReader.chip = card;
        return card;
    }

    /** Sends the message from the Dart side, holds the card to the phone once it reads, and gives the reply. */
    static Object send(BinaryMessenger dart, String method, Object message) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication());
        AtomicReference<Object> reply = new AtomicReference<>();
        new BasicMessageChannel<>(dart, DartExample.ID_CARD + method, StandardMessageCodec.INSTANCE).send(message, reply::set);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(adapter).dispatchTagDiscovered(Tag.createMockTag(new byte[] {5, 6, 7, 8},
                new int[] {TagTechnology.ISO_DEP}, new Bundle[] {new Bundle()}, 0L));
        shadowOf(Looper.getMainLooper()).idle();
        return reply.get();
    }

    /** Whether the web-eid auth token's signature (r and s side by side) verifies over hash(origin) and hash(nonce). */
    static boolean authTokenVerifies(List<?> authToken) throws Exception {
        X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(
                new ByteArrayInputStream(Base64.decode((String) authToken.get(2), Base64.NO_WRAP)));
        byte[] plain = Base64.decode((String) authToken.get(3), Base64.NO_WRAP);
        int half = plain.length / 2;
        byte[] der = new DERSequence(new ASN1Integer[] {
                new ASN1Integer(new BigInteger(1, Arrays.copyOf(plain, half))),
                new ASN1Integer(new BigInteger(1, Arrays.copyOfRange(plain, half, plain.length)))}).getEncoded();
        MessageDigest sha384 = MessageDigest.getInstance("SHA-384");
        ByteArrayOutputStream signed = new ByteArrayOutputStream();
        signed.write(sha384.digest(ORIGIN.getBytes(StandardCharsets.UTF_8)));
        signed.write(sha384.digest(NONCE.getBytes(StandardCharsets.UTF_8)));
        Signature signature = Signature.getInstance("SHA384withECDSA");
        signature.initVerify(certificate.getPublicKey());
        signature.update(signed.toByteArray());
        return "ES384".equals(authToken.get(0)) && signature.verify(der);
    }

    /**
     * The start example's ID-card part: the authentication certificate, an authentication for a web-eid auth token,
     * a signature with the signing key, and once a wrong CAN; gives each message and reply to out.
     */
    static boolean readCard(MainActivity main, BiConsumer<DartExample.Message, Object> out) throws Exception {
        holdCard(true);
        BinaryMessenger dart = main.getFlutterEngine().getDartExecutor().getDartSide();
        String hash = Base64.encodeToString(MessageDigest.getInstance("SHA-384")
                .digest("a document".getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        boolean verifies = false;
        for (DartExample.Message message : List.of(
                new DartExample.Message("getCertificate", List.of(List.of(0, CAN, 5000))),
                new DartExample.Message("authenticate", List.of(List.of(ORIGIN, NONCE, PIN1, CAN, 5000))),
                new DartExample.Message("sign", List.of(List.of(1, hash, PIN2, CAN, 5000))),
                new DartExample.Message("getCertificate", List.of(List.of(1, "654321", 5000))))) {
            Object reply = send(dart, message.channel, message.payload);
            out.accept(new DartExample.Message(DartExample.ID_CARD + message.channel, message.payload), reply);
            if (message.channel.equals("authenticate")) {
                verifies = authTokenVerifies((List<?>) ((List<?>) ((List<?>) reply).get(0)).get(1));
            }
        }
        return verifies;
    }
}
