package ee.talrolor.tse.v11.inter.dto;

import java.io.IOException;
public class ClientTooOldException extends IOException {
    public ClientTooOldException() {
        super("Server refuses this client version as too old.");
    }
}
