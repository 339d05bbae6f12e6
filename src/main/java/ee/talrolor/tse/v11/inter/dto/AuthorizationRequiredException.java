package ee.talrolor.tse.v11.inter.dto;

import java.io.IOException;
public class AuthorizationRequiredException extends IOException {
    public AuthorizationRequiredException() {
        super("Server requires authorization: HTTP 401.");
    }
}
