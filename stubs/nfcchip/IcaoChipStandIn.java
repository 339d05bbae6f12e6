// Stand-in for the NFC chip of an ICAO travel document (a device that can't be had here): it answers, as a
// scuba CardService, the APDUs of the ICAO applet: SELECT of the applet and of elementary files, GET CHALLENGE,
// the BAC mutual authentication and READ BINARY, the file commands under BAC secure messaging (3DES,
// ISO 9797-1 MAC algorithm 3). EF.CardAccess, when given, is read in the clear; the chip does not run PACE
// (it refuses MSE:Set AT), as chips that offer PACE but fail it with a reader do. Given an RSA private key, it
// answers INTERNAL AUTHENTICATE (active authentication: ISO 9796-2 scheme 1 signature, SHA-1, of a nonce of its
// own and the reader's challenge). Given an EC private key (its public key in DG14), it runs chip authentication
// (EAC-CA with ECDH and 3DES: MSE:Set KAT), after which its secure messaging goes on under the agreed keys.
// Its files (the LDS) are given by the caller, built with jmrtd's own classes.
package nfcchip;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.util.Arrays;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import net.sf.scuba.smartcards.CommandAPDU;
import net.sf.scuba.smartcards.ResponseAPDU;

import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.engines.RSAEngine;
import org.bouncycastle.crypto.params.RSAKeyParameters;
import org.bouncycastle.crypto.signers.ISO9796d2Signer;
import org.bouncycastle.jce.interfaces.ECPrivateKey;
import org.bouncycastle.jce.spec.ECPublicKeySpec;
import org.jmrtd.Util;
import org.jmrtd.protocol.EACCAProtocol;

public class IcaoChipStandIn extends CardStandIn {
    private static final short CARD_ACCESS = 0x011C;
    private static final byte[] APPLET_AID = {(byte) 0xA0, 0x00, 0x00, 0x02, 0x47, 0x10, 0x01};
    private static final int SW_OK = 0x9000;
    private static final int SW_SECURITY_NOT_SATISFIED = 0x6982;
    private static final int SW_FILE_NOT_FOUND = 0x6A82;
    private static final int SW_WRONG_OFFSET = 0x6B00;
    private static final int SW_INS_NOT_SUPPORTED = 0x6D00;
    private static final int SW_SM_DATA_INCORRECT = 0x6988;

    private final Map<Short, byte[]> files;
    private final SecretKey bacEnc;
    private final SecretKey bacMac;
    private final SecureRandom random = new SecureRandom();
    private final PrivateKey activeAuthenticationKey;
    private final PrivateKey chipAuthenticationKey;

    private boolean appletSelected;
    private byte[] selectedFile;
    private byte[] cardChallenge;
    private SecretKey sessionEnc;
    private SecretKey sessionMac;
    private long ssc;
    private SecretKey agreedEnc;
    private SecretKey agreedMac;

    /** files: the LDS by file identifier; the document number and dates (YYMMDD) give the BAC keys. */
    public IcaoChipStandIn(Map<Short, byte[]> files, String documentNumber, String dateOfBirth, String dateOfExpiry)
            throws GeneralSecurityException {
        this(files, documentNumber, dateOfBirth, dateOfExpiry, null, null);
    }

    /**
     * activeAuthenticationKey: the RSA key of the chip's active authentication (its public key is in DG15);
     * chipAuthenticationKey: the EC key of the chip's chip authentication (its public key is in DG14).
     */
    public IcaoChipStandIn(Map<Short, byte[]> files, String documentNumber, String dateOfBirth, String dateOfExpiry,
            PrivateKey activeAuthenticationKey, PrivateKey chipAuthenticationKey) throws GeneralSecurityException {
        this.files = files;
        this.activeAuthenticationKey = activeAuthenticationKey;
        this.chipAuthenticationKey = chipAuthenticationKey;
        byte[] keySeed = Util.computeKeySeed(documentNumber, dateOfBirth, dateOfExpiry, "SHA-1", true);
        bacEnc = Util.deriveKey(keySeed, Util.ENC_MODE);
        bacMac = Util.deriveKey(keySeed, Util.MAC_MODE);
    }

    @Override
    public void close() {
        super.close();
        appletSelected = false;
        selectedFile = null;
        sessionEnc = null;
        sessionMac = null;
    }

    @Override
    protected ResponseAPDU answer(CommandAPDU command) throws GeneralSecurityException {
        if ((command.getCLA() & 0x0C) == 0x0C) {
            if (sessionMac == null) {
                return new ResponseAPDU(sw(SW_SECURITY_NOT_SATISFIED));
            }
            return protectedCommand(command);
        }
        return new ResponseAPDU(plainCommand(command));
    }

    private byte[] plainCommand(CommandAPDU command) throws GeneralSecurityException {
        switch (command.getINS()) {
            case 0xA4:
                if (command.getP1() == 0x04) {
                    // A new selection of the applet ends the secure messaging of an earlier access control.
                    sessionEnc = null;
                    sessionMac = null;
                    return select(command);
                }
                if (!files.containsKey(fid(command.getData()))) {
                    return sw(SW_FILE_NOT_FOUND);
                }
                if (fid(command.getData()) != CARD_ACCESS) {
                    return sw(SW_SECURITY_NOT_SATISFIED);
                }
                selectedFile = files.get(CARD_ACCESS);
                return sw(SW_OK);
            case 0xB0:
                if (selectedFile == null || selectedFile != files.get(CARD_ACCESS)) {
                    return sw(SW_SECURITY_NOT_SATISFIED);
                }
                return readBinary(command.getP1(), command.getP2(), command.getNe());
            case 0x84:
                if (!appletSelected) {
                    return sw(SW_SECURITY_NOT_SATISFIED);
                }
                cardChallenge = new byte[8];
                random.nextBytes(cardChallenge);
                return concat(cardChallenge, sw(SW_OK));
            case 0x82:
                return mutualAuthenticate(command.getData());
            default:
                return sw(SW_INS_NOT_SUPPORTED);
        }
    }

    private byte[] select(CommandAPDU command) {
        if (command.getP1() == 0x04) {
            if (!Arrays.equals(APPLET_AID, command.getData())) {
                return sw(SW_FILE_NOT_FOUND);
            }
            appletSelected = true;
            selectedFile = null;
            return sw(SW_OK);
        }
        byte[] file = appletSelected ? files.get(fid(command.getData())) : null;
        if (file == null) {
            return sw(SW_FILE_NOT_FOUND);
        }
        selectedFile = file;
        return sw(SW_OK);
    }

    /** BAC: checks the terminal's cryptogram against the card challenge and agrees on the session keys. */
    private byte[] mutualAuthenticate(byte[] data) throws GeneralSecurityException {
        if (cardChallenge == null || data.length != 40) {
            return sw(SW_SECURITY_NOT_SATISFIED);
        }
        byte[] cryptogram = Arrays.copyOf(data, 32);
        if (!Arrays.equals(mac(bacMac, Util.pad(cryptogram, 8)), Arrays.copyOfRange(data, 32, 40))) {
            return sw(SW_SECURITY_NOT_SATISFIED);
        }
        byte[] s = crypt(Cipher.DECRYPT_MODE, bacEnc, cryptogram);
        byte[] terminalChallenge = Arrays.copyOf(s, 8);
        if (!Arrays.equals(cardChallenge, Arrays.copyOfRange(s, 8, 16))) {
            return sw(SW_SECURITY_NOT_SATISFIED);
        }
        byte[] terminalKey = Arrays.copyOfRange(s, 16, 32);
        byte[] cardKey = new byte[16];
        random.nextBytes(cardKey);
        byte[] r = concat(concat(cardChallenge, terminalChallenge), cardKey);
        byte[] answer = crypt(Cipher.ENCRYPT_MODE, bacEnc, r);
        byte[] answerMac = mac(bacMac, Util.pad(answer, 8));

        byte[] seed = new byte[16];
        for (int i = 0; i < 16; i++) {
            seed[i] = (byte) (terminalKey[i] ^ cardKey[i]);
        }
        sessionEnc = Util.deriveKey(seed, Util.ENC_MODE);
        sessionMac = Util.deriveKey(seed, Util.MAC_MODE);
        ssc = 0;
        for (int i = 4; i < 8; i++) {
            ssc = (ssc << 8) | (cardChallenge[i] & 0xFF);
        }
        for (int i = 4; i < 8; i++) {
            ssc = (ssc << 8) | (terminalChallenge[i] & 0xFF);
        }
        cardChallenge = null;
        return concat(concat(answer, answerMac), sw(SW_OK));
    }

    /** Unwraps a command under secure messaging, runs it and wraps its answer. */
    private ResponseAPDU protectedCommand(CommandAPDU command) throws GeneralSecurityException {
        byte[] body = command.getData();
        byte[] encrypted = null;
        byte[] expectedLength = null;
        byte[] checksum = null;
        ByteArrayOutputStream macInput = new ByteArrayOutputStream();
        int i = 0;
        while (i < body.length) {
            int tag = body[i] & 0xFF;
            int length = body[i + 1] & 0xFF;
            int valueStart = i + 2;
            if (length == 0x81) {
                length = body[i + 2] & 0xFF;
                valueStart = i + 3;
            } else if (length == 0x82) {
                length = ((body[i + 2] & 0xFF) << 8) | (body[i + 3] & 0xFF);
                valueStart = i + 4;
            }
            byte[] value = Arrays.copyOfRange(body, valueStart, valueStart + length);
            if (tag == 0x8E) {
                checksum = value;
            } else {
                macInput.write(body, i, valueStart + length - i);
                if (tag == 0x87) {
                    encrypted = Arrays.copyOfRange(value, 1, value.length);
                } else if (tag == 0x97) {
                    expectedLength = value;
                }
            }
            i = valueStart + length;
        }
        ssc++;
        byte[] header = Util.pad(new byte[] {(byte) command.getCLA(), (byte) command.getINS(),
            (byte) command.getP1(), (byte) command.getP2()}, 8);
        byte[] macData = Util.pad(concat(concat(counter(), header), macInput.toByteArray()), 8);
        if (checksum == null || !Arrays.equals(mac(sessionMac, macData), checksum)) {
            sessionEnc = null;
            sessionMac = null;
            return new ResponseAPDU(sw(SW_SM_DATA_INCORRECT));
        }
        byte[] data = new byte[0];
        if (encrypted != null) {
            try {
                data = Util.unpad(crypt(Cipher.DECRYPT_MODE, sessionEnc, encrypted));
            } catch (javax.crypto.BadPaddingException e) {
                return new ResponseAPDU(sw(SW_SM_DATA_INCORRECT));
            }
        }
        int le = expectedLength == null ? 0 : (expectedLength[expectedLength.length - 1] & 0xFF);
        if (expectedLength != null && le == 0) {
            le = 256;
        }
        byte[] answer = protectedAnswer(command.getINS(), command.getP1(), command.getP2(), data, le);
        ResponseAPDU response = new ResponseAPDU(wrap(answer));
        if (agreedEnc != null) {
            // Chip authentication's answer goes under the old keys; what follows, under the agreed ones.
            sessionEnc = agreedEnc;
            sessionMac = agreedMac;
            ssc = 0;
            agreedEnc = null;
            agreedMac = null;
        }
        return response;
    }

    private byte[] protectedAnswer(int ins, int p1, int p2, byte[] data, int le) {
        switch (ins) {
            case 0xA4:
                return select(new CommandAPDU(0x00, ins, p1, p2, data));
            case 0xB0:
                return readBinary(p1, p2, le);
            case 0x88:
                return internalAuthenticate(data);
            case 0x22:
                return p1 == 0x41 && p2 == 0xA6 ? chipAuthenticate(data) : sw(SW_INS_NOT_SUPPORTED);
            default:
                return sw(SW_INS_NOT_SUPPORTED);
        }
    }

    /** The signature of a nonce of the chip's (recoverable from it) followed by the reader's challenge. */
    private byte[] internalAuthenticate(byte[] challenge) {
        if (!(activeAuthenticationKey instanceof RSAPrivateKey)) {
            return sw(SW_INS_NOT_SUPPORTED);
        }
        RSAPrivateKey key = (RSAPrivateKey) activeAuthenticationKey;
        ISO9796d2Signer signer = new ISO9796d2Signer(new RSAEngine(), new SHA1Digest(), true);
        signer.init(true, new RSAKeyParameters(true, key.getModulus(), key.getPrivateExponent()));
        // The nonce fills the signature's recoverable part: the modulus less the digest, header and trailer.
        byte[] nonce = new byte[(key.getModulus().bitLength() + 7) / 8 - 20 - 2];
        random.nextBytes(nonce);
        signer.update(nonce, 0, nonce.length);
        signer.update(challenge, 0, challenge.length);
        try {
            return concat(signer.generateSignature(), sw(SW_OK));
        } catch (CryptoException e) {
            return sw(SW_INS_NOT_SUPPORTED);
        }
    }

    /**
     * MSE:Set KAT: the reader's ephemeral EC public key (DO'91', an uncompressed point on the curve of the chip's
     * key) agreed with the chip's private key (ECDH) gives the 3DES keys of the secure messaging that follows.
     */
    private byte[] chipAuthenticate(byte[] data) {
        if (!(chipAuthenticationKey instanceof ECPrivateKey) || data.length < 2 || (data[0] & 0xFF) != 0x91) {
            return sw(SW_INS_NOT_SUPPORTED);
        }
        int length = data[1] & 0xFF;
        int start = 2;
        if (length == 0x81) {
            length = data[2] & 0xFF;
            start = 3;
        }
        try {
            ECPrivateKey key = (ECPrivateKey) chipAuthenticationKey;
            ECPublicKeySpec spec = new ECPublicKeySpec(
                key.getParameters().getCurve().decodePoint(Arrays.copyOfRange(data, start, start + length)), key.getParameters());
            PublicKey readerKey = KeyFactory.getInstance("EC", Util.getBouncyCastleProvider()).generatePublic(spec);
            byte[] secret = EACCAProtocol.computeSharedSecret("ECDH", readerKey, key);
            agreedEnc = Util.deriveKey(secret, "DESede", 128, Util.ENC_MODE);
            agreedMac = Util.deriveKey(secret, "DESede", 128, Util.MAC_MODE);
            return sw(SW_OK);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return sw(SW_SECURITY_NOT_SATISFIED);
        }
    }

    private byte[] readBinary(int p1, int p2, int le) {
        if (selectedFile == null) {
            return sw(SW_FILE_NOT_FOUND);
        }
        int offset = ((p1 & 0x7F) << 8) | p2;
        if (offset > selectedFile.length) {
            return sw(SW_WRONG_OFFSET);
        }
        byte[] chunk = Arrays.copyOfRange(selectedFile, offset, Math.min(selectedFile.length, offset + le));
        return concat(chunk, sw(SW_OK));
    }

    /** The answer (data and status word) under secure messaging: DO'87', DO'99', DO'8E'. */
    private byte[] wrap(byte[] answer) throws GeneralSecurityException {
        byte[] data = Arrays.copyOf(answer, answer.length - 2);
        byte[] status = Arrays.copyOfRange(answer, answer.length - 2, answer.length);
        ByteArrayOutputStream objects = new ByteArrayOutputStream();
        if (data.length > 0) {
            byte[] encrypted = crypt(Cipher.ENCRYPT_MODE, sessionEnc, Util.pad(data, 8));
            byte[] value = concat(new byte[] {0x01}, encrypted);
            objects.write(0x87);
            if (value.length > 0x7F) {
                objects.write(0x81);
            }
            objects.write(value.length);
            objects.write(value, 0, value.length);
        }
        objects.write(0x99);
        objects.write(0x02);
        objects.write(status, 0, 2);
        ssc++;
        byte[] checksum = mac(sessionMac, Util.pad(concat(counter(), objects.toByteArray()), 8));
        objects.write(0x8E);
        objects.write(0x08);
        objects.write(checksum, 0, 8);
        return concat(objects.toByteArray(), status);
    }

    private byte[] counter() {
        byte[] result = new byte[8];
        for (int i = 0; i < 8; i++) {
            result[i] = (byte) (ssc >>> (56 - 8 * i));
        }
        return result;
    }

    private static byte[] crypt(int mode, SecretKey key, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("DESede/CBC/NoPadding");
        cipher.init(mode, key, new IvParameterSpec(new byte[8]));
        return cipher.doFinal(data);
    }

    /** ISO 9797-1 MAC algorithm 3 over data that is padded already. */
    private static byte[] mac(SecretKey key, byte[] paddedData) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("ISO9797Alg3Mac", Util.getBouncyCastleProvider());
        mac.init(key);
        return mac.doFinal(paddedData);
    }

    private static short fid(byte[] data) {
        return data.length == 2 ? (short) (((data[0] & 0xFF) << 8) | (data[1] & 0xFF)) : -1;
    }
}
