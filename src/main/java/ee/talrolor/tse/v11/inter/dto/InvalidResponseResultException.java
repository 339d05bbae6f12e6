package ee.talrolor.tse.v11.inter.dto;

import java.io.IOException;
public class InvalidResponseResultException extends IOException {
    public InvalidResponseResultException() {
        super("The response has no valid result.");
    }
}
