package ee.talrolor.tse.v11.inter.dto;

import java.io.IOException;
public class HttpErrorCodeResponseException extends IOException {
    private final int serverResponseCode;

    public HttpErrorCodeResponseException(int serverResponseCode) {
        super("Server returned a non-HTTP 200 OK response code - HTTP " + serverResponseCode + ".");
        this.serverResponseCode = serverResponseCode;
    }

    public int getServerResponseCode() {
        return serverResponseCode;
    }
}
