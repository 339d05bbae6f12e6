package com.pelmelin.core.results;

import androidx.annotation.Keep;

import com.pelmelin.core.configuration.DocumentType;

/**
 * Access key based on a card access number. Only passports, ID cards and driving licences are
 * accepted; any other type, including null, throws IllegalArgumentException.
 */
@Keep
public class CANNFCAccessKey extends NFCAccessKey {
    private final String can;

    public CANNFCAccessKey(String can, DocumentType documentType) {
        super(documentType);

        if (documentType != DocumentType.PASSPORT && documentType != DocumentType.ID_CARD && documentType != DocumentType.DRIVERS_LICENSE) {
            throw new IllegalArgumentException("Not allowed document type: " + documentType);
        }

        this.can = can;
    }

    public String getCAN() {
        return can;
    }
}
