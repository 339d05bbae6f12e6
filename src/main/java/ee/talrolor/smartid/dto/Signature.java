package ee.talrolor.smartid.dto;

import java.io.Serializable;

/**
 * The signature of a confirmed transaction: its digest algorithm, signature scheme and value.
 */
public class Signature implements Serializable {
    private final String digestAlgorithm;
    private final String scheme;
    private final String value;

    public Signature(String digestAlgorithm, String scheme, String value) {
        this.digestAlgorithm = digestAlgorithm;
        this.scheme = scheme;
        this.value = value;
    }

    public String getDigestAlgorithm() {
        return digestAlgorithm;
    }

    public String getScheme() {
        return scheme;
    }

    public String getValue() {
        return value;
    }
}
