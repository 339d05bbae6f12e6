/*
 * Holds a document number, date of birth and date of expiry as an NFC access key, stored as given
 * with no format check. Only PASSPORT and IDENTITY_CARD_TD1 are accepted, so unlike
 * CANNFCAccessKey an EU_DRIVING_LICENCE type throws IllegalArgumentException.
 */
package com.pelmelin.core.configuration;

import androidx.annotation.Keep;


@Keep
public class ICAONFCAccessKey extends NFCAccessKey {
    private final String documentNumber;
    private final String dateOfBirth;
    private final String dateOfExpiry;

    public ICAONFCAccessKey(String documentNumber, String dateOfBirth, String dateOfExpiry, DocumentType documentType) {
        super(documentType);

        if (documentType != DocumentType.PASSPORT && documentType != DocumentType.IDENTITY_CARD_TD1) {
            throw new IllegalArgumentException("Not allowed document type: " + documentType);
        }

        this.documentNumber = documentNumber;
        this.dateOfBirth = dateOfBirth;
        this.dateOfExpiry = dateOfExpiry;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getDateOfExpiry() {
        return dateOfExpiry;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }
}
