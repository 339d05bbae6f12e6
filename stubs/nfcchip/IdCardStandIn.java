// Stand-in for an ID card held to the phone's NFC reader (a device that can't be had here), as a scuba
// CardService (CardStandIn). It keeps a CAN, PIN1, PIN2 (three tries each) and whether PIN2 was changed from its default, and
// two EC key pairs (P-384) made when the card is made, for authentication and for signing, each with an X.509
// certificate issued by a test CA that the card makes. It answers the APDUs that the ID-card library's stand-in
// (stubs/unnamed/IdCardSession) sends, a plain protocol of these two stand-ins (no secure messaging): SELECT of
// its applet (which ends an earlier session), VERIFY of the CAN (P2 3, no retry counter; nothing else is answered
// before it), of PIN1 (P2 1) and PIN2 (P2 2) with 63Cx for a wrong PIN and 6983 once blocked, GET DATA 0002 (the
// PIN2 state: 1 changed, 0 not), SELECT of a certificate file and READ BINARY, INTERNAL AUTHENTICATE (the given
// hash signed with the authentication key after PIN1) and PSO: COMPUTE DIGITAL SIGNATURE (with the signing key
// after PIN2). A verified PIN serves one signature; a signature is r and s side by side.
package nfcchip;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.util.Arrays;
import java.util.Date;

import net.sf.scuba.smartcards.CommandAPDU;
import net.sf.scuba.smartcards.ResponseAPDU;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

public class IdCardStandIn extends CardStandIn {
    /** The applet's AID, one of these stand-ins' own (a proprietary RID). */
    public static final byte[] APPLET_AID = {(byte) 0xF0, 'I', 'D', 'C', 'A', 'R', 'D'};
    public static final int AUTHENTICATION_CERTIFICATE = 0xCE01;
    public static final int SIGNING_CERTIFICATE = 0xCE02;
    public static final int PIN1 = 1;
    public static final int PIN2 = 2;
    public static final int CAN = 3;

    private static final int SW_OK = 0x9000;
    private static final int SW_WRONG_CAN = 0x6300;
    private static final int SW_SECURITY_NOT_SATISFIED = 0x6982;
    private static final int SW_BLOCKED = 0x6983;
    private static final int SW_FILE_NOT_FOUND = 0x6A82;
    private static final int SW_WRONG_P1P2 = 0x6A86;
    private static final int SW_WRONG_OFFSET = 0x6B00;
    private static final int SW_INS_NOT_SUPPORTED = 0x6D00;

    private final String can;
    private final String[] pins = new String[3];
    private final int[] triesLeft = {0, 3, 3};
    private final boolean pin2Changed;
    private final KeyPair authenticationKey;
    private final KeyPair signingKey;
    private final byte[] authenticationCertificate;
    private final byte[] signingCertificate;

    private boolean appletSelected;
    private boolean canVerified;
    private final boolean[] pinVerified = new boolean[3];
    private byte[] selectedFile;

    public IdCardStandIn(String can, String pin1, String pin2, boolean pin2Changed) throws GeneralSecurityException {
        this.can = can;
        pins[PIN1] = pin1;
        pins[PIN2] = pin2;
        this.pin2Changed = pin2Changed;
        KeyPair ca = newKeyPair();
        X500Name issuer = new X500Name("CN=ID card test CA");
        authenticationKey = newKeyPair();
        signingKey = newKeyPair();
        authenticationCertificate = issue(ca, issuer, authenticationKey.getPublic(), "authentication",
                KeyUsage.digitalSignature | KeyUsage.keyAgreement);
        signingCertificate = issue(ca, issuer, signingKey.getPublic(), "digital signature", KeyUsage.nonRepudiation);
    }

    private static KeyPair newKeyPair() throws GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp384r1"));
        return generator.generateKeyPair();
    }

    private static byte[] issue(KeyPair ca, X500Name issuer, PublicKey key, String use, int keyUsage)
            throws GeneralSecurityException {
        long now = System.currentTimeMillis();
        try {
            return new JcaX509v3CertificateBuilder(issuer, BigInteger.valueOf(now), new Date(now - 86_400_000L),
                    new Date(now + 5 * 365 * 86_400_000L), new X500Name("CN=TEST CARDHOLDER,OU=" + use), key)
                    .addExtension(Extension.keyUsage, true, new KeyUsage(keyUsage))
                    .build(new JcaContentSignerBuilder("SHA384withECDSA").build(ca.getPrivate()))
                    .getEncoded();
        } catch (OperatorCreationException | IOException e) {
            throw new GeneralSecurityException(e);
        }
    }

    @Override
    protected ResponseAPDU answer(CommandAPDU command) throws GeneralSecurityException {
        return new ResponseAPDU(answerBytes(command));
    }

    private byte[] answerBytes(CommandAPDU command) throws GeneralSecurityException {
        if (command.getINS() == 0xA4 && command.getP1() == 0x04) {
            boolean ours = Arrays.equals(APPLET_AID, command.getData());
            appletSelected = ours;
            canVerified = false;
            Arrays.fill(pinVerified, false);
            selectedFile = null;
            return sw(ours ? SW_OK : SW_FILE_NOT_FOUND);
        }
        if (!appletSelected || !canVerified && command.getINS() != 0x20) {
            return sw(SW_SECURITY_NOT_SATISFIED);
        }
        switch (command.getINS()) {
            case 0x20:
                return verify(command.getP2(), new String(command.getData(), StandardCharsets.US_ASCII));
            case 0xCA:
                return command.getP1() == 0 && command.getP2() == 2 ? concat(new byte[] {(byte) (pin2Changed ? 1 : 0)}, sw(SW_OK)) : sw(SW_WRONG_P1P2);
            case 0xA4:
                int file = (command.getData()[0] & 0xFF) << 8 | command.getData()[1] & 0xFF;
                selectedFile = file == AUTHENTICATION_CERTIFICATE ? authenticationCertificate
                        : file == SIGNING_CERTIFICATE ? signingCertificate : null;
                return sw(selectedFile == null ? SW_FILE_NOT_FOUND : SW_OK);
            case 0xB0:
                int offset = command.getP1() << 8 | command.getP2();
                if (selectedFile == null || offset > selectedFile.length) {
                    return sw(selectedFile == null ? SW_SECURITY_NOT_SATISFIED : SW_WRONG_OFFSET);
                }
                byte[] chunk = Arrays.copyOfRange(selectedFile, offset, Math.min(selectedFile.length, offset + command.getNe()));
                return concat(chunk, sw(SW_OK));
            case 0x88:
                return signAfter(PIN1, authenticationKey.getPrivate(), command.getData());
            case 0x2A:
                return command.getP1() == 0x9E && command.getP2() == 0x9A
                        ? signAfter(PIN2, signingKey.getPrivate(), command.getData()) : sw(SW_WRONG_P1P2);
            default:
                return sw(SW_INS_NOT_SUPPORTED);
        }
    }

    private byte[] verify(int reference, String value) {
        if (reference == CAN) {
            canVerified = can.equals(value);
            return sw(canVerified ? SW_OK : SW_WRONG_CAN);
        }
        if (reference != PIN1 && reference != PIN2) {
            return sw(SW_WRONG_P1P2);
        }
        if (triesLeft[reference] == 0) {
            return sw(SW_BLOCKED);
        }
        pinVerified[reference] = pins[reference].equals(value);
        triesLeft[reference] = pinVerified[reference] ? 3 : triesLeft[reference] - 1;
        return sw(pinVerified[reference] ? SW_OK : 0x63C0 | triesLeft[reference]);
    }

    /** The hash signed with the key (raw ECDSA, r and s side by side) once its PIN was verified; the PIN serves once. */
    private byte[] signAfter(int pin, PrivateKey key, byte[] hash) throws GeneralSecurityException {
        if (!pinVerified[pin]) {
            return sw(SW_SECURITY_NOT_SATISFIED);
        }
        pinVerified[pin] = false;
        Signature signature = Signature.getInstance("NONEwithECDSA");
        signature.initSign(key);
        signature.update(hash);
        ASN1Sequence der = ASN1Sequence.getInstance(signature.sign());
        byte[] plain = new byte[96];
        for (int i = 0; i < 2; i++) {
            byte[] value = ASN1Integer.getInstance(der.getObjectAt(i)).getPositiveValue().toByteArray();
            int length = Math.min(value.length, 48);
            System.arraycopy(value, value.length - length, plain, 48 * (i + 1) - length, length);
        }
        return concat(plain, sw(SW_OK));
    }
}
