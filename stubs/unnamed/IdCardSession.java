// Stand-in for the ID card's applet behind the NFC reader (a device that can't be had here). It opens on a
// discovered reader; no card applet answers behind it, so each card operation fails the way a card without
// that applet would, and NfcReadController reports the failure to the Dart side.
package unnamed;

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
        throw noApplet();
    }

    public int pin2State() throws IdCardNfcException {
        throw noApplet();
    }

    public byte[] readCertificate(CertificateKind kind) throws IdCardNfcException {
        throw noApplet();
    }

    public byte[] authenticate(byte[] pin, byte[] hash) throws IdCardNfcException {
        throw noApplet();
    }

    public byte[] sign(byte[] pin, byte[] hash) throws IdCardNfcException {
        throw noApplet();
    }

    private static IdCardNfcException noApplet() {
        return new IdCardNfcException(IdCardPigeon.ErrorCode.GENERAL, "no ID-card applet on this reader");
    }
}
