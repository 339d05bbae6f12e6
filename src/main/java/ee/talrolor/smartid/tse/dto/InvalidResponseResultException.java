package ee.talrolor.smartid.tse.dto;

import java.io.IOException;
public class InvalidResponseResultException extends IOException {
    public InvalidResponseResultException() {
        super("The response has no valid result.");
    }
}
