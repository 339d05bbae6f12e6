// Stand-in for the ID-card library's session with a card behind the NFC reader (outside code that can't be had
// here). It opens on a discovered reader and talks to the card held to it over ISO-DEP, in the plain APDU protocol
// of the card's stand-in (stubs/nfcchip/IdCardStandIn): the applet, the CAN, the PIN2 state, the certificates and
// the two signatures. A card without that applet fails every operation; a wrong CAN or PIN, or a blocked PIN,
// fails with GENERAL and the card's reason, and NfcReadController reports the failure to the Dart side.
package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import nfcchip.IdCardStandIn;

public final class IdCardSession {
    private final NfcSmartCardReader reader;

    private IdCardSession(NfcSmartCardReader reader) {
        this.reader = reader;
    }

    public static IdCardSession open(NfcSmartCardReader reader) throws IdCardNfcException {
        if (reader == null) {
            throw new IdCardNfcException(IdCardPigeon.ErrorCode.READER_NOT_FOUND, "NFC reader not found");
        }
        return new IdCardSession(reader);
    }

    public void connect(String can) throws IdCardNfcException {
        byte[] aid = IdCardStandIn.APPLET_AID;
        if (sw(transmit(0xA4, 0x04, 0x0C, aid)) != 0x9000) {
            throw noApplet();
        }
        verify(IdCardStandIn.CAN, can.getBytes(StandardCharsets.US_ASCII), "CAN");
    }

    public int pin2State() throws IdCardNfcException {
        return data(transmit(0xCA, 0x00, 0x02, null), "PIN2 state")[0];
    }

    public byte[] readCertificate(CertificateKind kind) throws IdCardNfcException {
        int file = kind == CertificateKind.AUTHENTICATION
                ? IdCardStandIn.AUTHENTICATION_CERTIFICATE : IdCardStandIn.SIGNING_CERTIFICATE;
        data(transmit(0xA4, 0x02, 0x0C, new byte[] {(byte) (file >> 8), (byte) file}), "certificate");
        ByteArrayOutputStream certificate = new ByteArrayOutputStream();
        byte[] chunk;
        do {
            int offset = certificate.size();
            chunk = data(transmit(0xB0, offset >> 8, offset & 0xFF, null), "certificate");
            certificate.write(chunk, 0, chunk.length);
        } while (chunk.length == 256);
        return certificate.toByteArray();
    }

    public byte[] authenticate(byte[] pin, byte[] hash) throws IdCardNfcException {
        verify(IdCardStandIn.PIN1, pin, "PIN1");
        return data(transmit(0x88, 0x00, 0x00, hash), "authentication");
    }

    public byte[] sign(byte[] pin, byte[] hash) throws IdCardNfcException {
        verify(IdCardStandIn.PIN2, pin, "PIN2");
        return data(transmit(0x2A, 0x9E, 0x9A, hash), "signature");
    }

    private void verify(int reference, byte[] value, String name) throws IdCardNfcException {
        int sw = sw(transmit(0x20, 0x00, reference, value));
        if (sw == 0x6983) {
            throw new IdCardNfcException(IdCardPigeon.ErrorCode.GENERAL, name + " blocked");
        }
        if ((sw & 0xFFF0) == 0x63C0) {
            throw new IdCardNfcException(IdCardPigeon.ErrorCode.GENERAL, "wrong " + name + ", " + (sw & 0x0F) + " tries left");
        }
        if (sw != 0x9000) {
            throw new IdCardNfcException(IdCardPigeon.ErrorCode.GENERAL, "wrong " + name);
        }
    }

    /** A command with data (none for null) that expects an answer of up to 256 bytes. */
    private byte[] transmit(int ins, int p1, int p2, byte[] data) throws IdCardNfcException {
        ByteArrayOutputStream apdu = new ByteArrayOutputStream();
        apdu.write(0x00);
        apdu.write(ins);
        apdu.write(p1);
        apdu.write(p2);
        if (data != null) {
            apdu.write(data.length);
            apdu.write(data, 0, data.length);
        }
        apdu.write(0x00);
        try {
            return reader.transmit(apdu.toByteArray());
        } catch (Exception e) { // the tag's IOException
            throw new IdCardNfcException(IdCardPigeon.ErrorCode.GENERAL, "card lost: " + e.getMessage());
        }
    }

    private static int sw(byte[] response) {
        return response == null || response.length < 2
                ? 0x6F00 : (response[response.length - 2] & 0xFF) << 8 | response[response.length - 1] & 0xFF;
    }

    private static byte[] data(byte[] response, String what) throws IdCardNfcException {
        int sw = sw(response);
        if (sw != 0x9000) {
            throw new IdCardNfcException(IdCardPigeon.ErrorCode.GENERAL, what + " refused by the card: " + Integer.toHexString(sw));
        }
        return Arrays.copyOf(response, response.length - 2);
    }

    private static IdCardNfcException noApplet() {
        return new IdCardNfcException(IdCardPigeon.ErrorCode.GENERAL, "no ID-card applet on this reader");
    }
}
