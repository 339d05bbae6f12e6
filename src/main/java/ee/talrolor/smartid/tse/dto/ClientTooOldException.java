package ee.talrolor.smartid.tse.dto;

import java.io.IOException;
public class ClientTooOldException extends IOException {
    public ClientTooOldException() {
        super("Server refuses this client version as too old.");
    }
}
