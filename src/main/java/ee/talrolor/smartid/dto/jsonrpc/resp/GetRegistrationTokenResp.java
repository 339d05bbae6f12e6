/*
 * Response holding a nonce, a token and a time-to-live in seconds, all fixed at construction.
 * Nothing in the class checks the time-to-live against a clock.
 */
package ee.talrolor.smartid.dto.jsonrpc.resp;

public class GetRegistrationTokenResp extends BaseResp {
    private static final long serialVersionUID = 8192551049390036333L;
    private final String nonce;
    private final String token;
    private final long timeToLiveSec;

    public GetRegistrationTokenResp(String id, String nonce, String token, long timeToLiveSec) {
        super(id);
        this.nonce = nonce;
        this.token = token;
        this.timeToLiveSec = timeToLiveSec;
    }

    public String getNonce() {
        return nonce;
    }

    public long getTimeToLiveSec() {
        return timeToLiveSec;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        // All three values, the token included, appear in this text, followed by the parent's
        // output.
        return "GetRegistrationTokenResp{" +
                "nonce='" + nonce + '\'' +
                ", token='" + token + '\'' +
                ", timeToLiveSec=" + timeToLiveSec +
                "} " + super.toString();
    }
}
