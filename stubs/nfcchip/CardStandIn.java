// Base of the NFC chip stand-ins (devices that can't be had here, see IcaoChipStandIn and IdCardStandIn): a scuba
// CardService that, while held to the reader (open), answers each command APDU through answer().
package nfcchip;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import net.sf.scuba.smartcards.CardService;
import net.sf.scuba.smartcards.CardServiceException;
import net.sf.scuba.smartcards.CommandAPDU;
import net.sf.scuba.smartcards.ResponseAPDU;

public abstract class CardStandIn extends CardService {
    private boolean open;

    @Override
    public void open() {
        open = true;
    }

    @Override
    public boolean isOpen() {
        return open;
    }

    @Override
    public void close() {
        open = false;
    }

    @Override
    public byte[] getATR() {
        return new byte[0];
    }

    @Override
    public boolean isConnectionLost(Exception e) {
        return !open;
    }

    @Override
    public ResponseAPDU transmit(CommandAPDU command) throws CardServiceException {
        if (!open) {
            throw new CardServiceException("Tag lost");
        }
        try {
            return answer(command);
        } catch (GeneralSecurityException e) {
            throw new CardServiceException(e.toString(), e);
        }
    }

    protected abstract ResponseAPDU answer(CommandAPDU command) throws GeneralSecurityException;

    static byte[] sw(int sw) {
        return new byte[] {(byte) (sw >> 8), (byte) sw};
    }

    static byte[] concat(byte[] a, byte[] b) {
        byte[] result = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, result, a.length, b.length);
        return result;
    }
}
