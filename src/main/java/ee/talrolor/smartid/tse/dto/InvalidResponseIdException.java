package ee.talrolor.smartid.tse.dto;

import java.io.IOException;
public class InvalidResponseIdException extends IOException {
    public InvalidResponseIdException() {
        super("The id of the response does not match the id of the request.");
    }
}
