package ee.talrolor.smartid.dto.jsonrpc.result;

import ee.talrolor.smartid.dto.jsonrpc.RPRequest;
import ee.talrolor.smartid.inter.Validatable;

import java.io.Serializable;

/**
 * Get RPRequest result.
 */
public class GetRPRequestResult implements Serializable, Validatable {
    private static final long  serialVersionUID = 925161765416213698L;
    private              RPRequest rpRequest    = null;

    /**
     * Getter for rpRequest.
     *
     * @return rp rpRequest.
     */
    public RPRequest getRpRequest() {
        return rpRequest;
    }

    /**
     * Setter for rpRequest.
     *
     * @param rpRequest rp rpRequest.
     */
    public void setRpRequest(RPRequest rpRequest) {
        // Passing null makes isValid return false.
        this.rpRequest = rpRequest;
    }

    @Override
    public boolean isValid() {
        // A null request counts as invalid instead of throwing. Otherwise validity is whatever
        // RPRequest.isValid reports.
        return (rpRequest != null && rpRequest.isValid());
    }
}
