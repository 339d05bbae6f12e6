/*
 * Holds the identifying parameters of a relying party request (its UUID, name and type) together
 * with a time to live in seconds, and reports through isValid whether the three identifying
 * strings are all present. The fields have no setters and are protected, so only subclasses,
 * same-package code or reflection can fill them.
 */
package ee.talrolor.smartid.dto.jsonrpc;

import android.text.TextUtils;

import ee.talrolor.smartid.inter.Validatable;

import java.io.Serializable;

/**
 * Relying party request parameters.
 */
public class RPRequest implements Serializable, Validatable {

    private static final long serialVersionUID = 8057417287825324417L;

    protected String rpRequestUUID;
    protected String rpName;
    protected String requestType;

    /**
     * TTL lifetime in seconds of the request.
     * Defaults to 5 minutes.
     */
    protected long ttlSec;

    public RPRequest() {
        // Default value for ttl is 5 minutes.
        this.ttlSec = 300L;
    }

    public String getRequestType() {
        return requestType;
    }

    public String getRpName() {
        return rpName;
    }

    public String getRpRequestUUID() {
        return rpRequestUUID;
    }

    public long getTtlSec() {
        return ttlSec;
    }

    @Override
    public boolean isValid() {
        // TextUtils.isEmpty is true for both null and a zero-length string, so a missing or empty
        // UUID, name or type each makes the request invalid; a string of spaces still passes, and
        // ttlSec is not checked, so zero or a negative value is accepted.
        if (TextUtils.isEmpty(rpRequestUUID) || TextUtils.isEmpty(rpName)) {
            return false;
        }
        if (TextUtils.isEmpty(requestType)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "RPRequest{" +
                "rpRequestUUID='" + rpRequestUUID + '\'' +
                ", rpName='" + rpName + '\'' +
                ", requestType='" + requestType + '\'' +
                ", ttlSec=" + ttlSec +
                '}';
    }
}
