/*
 * Holds an identity token, a registration token and the name of the registration token's
 * algorithm. All three are fixed at construction, with no getters or setters, and toString prints
 * each one in single quotes.
 */
package ee.talrolor.smartid.dto.jsonrpc.param;

import ee.talrolor.smartid.dto.jsonrpc.base.RPCParams;

public class SubmitRegistrationInformationParams extends RPCParams {

    private static final long serialVersionUID = 7321219704151476159L;

    private String identityToken;
    private String registrationToken;
    private String registrationTokenAlgorithm;

    /**
     * Arguments are stored as given, with no null or format check, so a missing value just appears
     * as 'null' in toString.
     */
    public SubmitRegistrationInformationParams(String identityToken, String registrationToken, String registrationTokenAlgorithm) {
        this.identityToken = identityToken;
        this.registrationToken = registrationToken;
        this.registrationTokenAlgorithm = registrationTokenAlgorithm;
    }

    @Override
    public String toString() {
        return "SubmitRegistrationInformationParams{" +
                "identityToken='" + identityToken + '\'' +
                ", registrationToken='" + registrationToken + '\'' +
                ", registrationTokenAlgorithm='" + registrationTokenAlgorithm + '\'' +
                '}';
    }
}
