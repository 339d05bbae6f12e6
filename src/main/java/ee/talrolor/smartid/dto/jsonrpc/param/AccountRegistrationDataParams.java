package ee.talrolor.smartid.dto.jsonrpc.param;

import java.io.Serializable;
import java.util.List;

/**
 * The account registration data of registerDevice and registerAccount: both keys, the registration
 * type and its token (the token algorithm only with a key token).
 */
public class AccountRegistrationDataParams implements Serializable {

    private List<AccountRegistrationKeyParams> keys;
    private String registrationType;
    private String registrationToken;
    private String registrationTokenAlgorithm;

    public void setKeys(List<AccountRegistrationKeyParams> keys) {
        this.keys = keys;
    }

    public void setRegistrationType(String registrationType) {
        this.registrationType = registrationType;
    }

    public void setRegistrationToken(String registrationToken) {
        this.registrationToken = registrationToken;
    }

    public void setRegistrationTokenAlgorithm(String registrationTokenAlgorithm) {
        this.registrationTokenAlgorithm = registrationTokenAlgorithm;
    }
}
