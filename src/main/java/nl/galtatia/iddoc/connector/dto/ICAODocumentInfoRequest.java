/*
 * An immutable, serializable request value identifying a document by code, issuing country, date
 * of birth and date of expiry. It is compared and hashed over all four fields.
 */
package nl.galtatia.iddoc.connector.dto;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Objects;

/**
 * {@link Keep} annotation added to prevent obfuscation of this class.
 */
@Keep
public class ICAODocumentInfoRequest implements Serializable {
    private final String documentCode;
    private final String issuingCountry;
    /**
     * Both dates are kept as the strings passed in; nothing here checks or parses their format.
     */
    private final String dateOfBirth;
    private final String dateOfExpiry;

    public ICAODocumentInfoRequest(String documentCode, String issuingCountry, String dateOfBirth,
            String dateOfExpiry) {
        this.documentCode = documentCode;
        this.issuingCountry = issuingCountry;
        this.dateOfBirth = dateOfBirth;
        this.dateOfExpiry = dateOfExpiry;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ICAODocumentInfoRequest that = (ICAODocumentInfoRequest) o;
        // This is a null-tolerant comparison of all four fields. A request that differs only in
        // dateOfExpiry, for instance, is not equal.
        return Objects.equals(documentCode, that.documentCode) &&
                Objects.equals(issuingCountry, that.issuingCountry) &&
                Objects.equals(dateOfBirth, that.dateOfBirth) &&
                Objects.equals(dateOfExpiry, that.dateOfExpiry);
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getDateOfExpiry() {
        return dateOfExpiry;
    }

    public String getDocumentCode() {
        return documentCode;
    }

    public String getIssuingCountry() {
        return issuingCountry;
    }

    @Override
    public int hashCode() {
        // This uses the same four fields as equals, so equal requests yield equal hash codes, as
        // hash-based maps and sets require.
        return Objects.hash(documentCode, issuingCountry, dateOfBirth, dateOfExpiry);
    }
}
