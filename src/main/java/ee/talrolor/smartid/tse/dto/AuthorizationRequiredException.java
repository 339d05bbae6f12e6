package ee.talrolor.smartid.tse.dto;

import java.io.IOException;
public class AuthorizationRequiredException extends IOException {
    public AuthorizationRequiredException() {
        super("Server requires authorization: HTTP 401.");
    }
}
