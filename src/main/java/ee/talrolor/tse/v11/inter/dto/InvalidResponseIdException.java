package ee.talrolor.tse.v11.inter.dto;

import java.io.IOException;
public class InvalidResponseIdException extends IOException {
    public InvalidResponseIdException() {
        super("The id of the response does not match the id of the request.");
    }
}
