/*
 * Holds a CAN string as the chip access key; the constructor rejects every document type except
 * PASSPORT, IDENTITY_CARD_TD1 and EU_DRIVING_LICENCE by throwing IllegalArgumentException.
 */
package com.pelmelin.core.configuration;

import androidx.annotation.Keep;


@Keep
public class CANNFCAccessKey extends NFCAccessKey {
    private final String can;

    public CANNFCAccessKey(String can, DocumentType documentType) {
        super(documentType);

        if (documentType != DocumentType.PASSPORT && documentType != DocumentType.IDENTITY_CARD_TD1 && documentType != DocumentType.EU_DRIVING_LICENCE) {
            throw new IllegalArgumentException("Not allowed document type: " + documentType);
        }

        this.can = can;
    }

    public String getCAN() {
        return can;
    }
}
