/*
 * An immutable, serializable request value holding a document code, an issuing country and an EDL
 * version. It is compared and hashed over all three fields.
 */
package nl.galtatia.iddoc.connector.dto;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Objects;

/**
 * {@link Keep} annotation added to prevent obfuscation of this class.
 */
@Keep
public class EDLDocumentInfoRequest implements Serializable {
    private final String documentCode;
    private final String issuingCountry;
    private final String edlVersion;

    public EDLDocumentInfoRequest(String documentCode, String issuingCountry, String edlVersion) {
        this.documentCode = documentCode;
        this.issuingCountry = issuingCountry;
        this.edlVersion = edlVersion;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EDLDocumentInfoRequest that = (EDLDocumentInfoRequest) o;
        // Objects.equals treats two nulls as equal, so instances built with null fields compare
        // without throwing. For example, two requests with documentCode null and the same country
        // and version are equal.
        return Objects.equals(documentCode, that.documentCode) &&
                Objects.equals(issuingCountry, that.issuingCountry) &&
                Objects.equals(edlVersion, that.edlVersion);
    }

    public String getDocumentCode() {
        return documentCode;
    }

    public String getEdlVersion() {
        return edlVersion;
    }

    public String getIssuingCountry() {
        return issuingCountry;
    }

    @Override
    public int hashCode() {
        // This hashes the same three fields that equals compares, so equal objects always give
        // equal hash codes.
        return Objects.hash(documentCode, issuingCountry, edlVersion);
    }
}
