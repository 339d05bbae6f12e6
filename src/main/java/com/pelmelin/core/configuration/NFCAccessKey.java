/*
 * Abstract base of the NFC access keys, holding the document type that each subclass constructor
 * sets once; it implements Serializable.
 */
package com.pelmelin.core.configuration;

import androidx.annotation.Keep;


import java.io.Serializable;

@Keep
public abstract class NFCAccessKey implements Serializable {
    private final DocumentType documentType;

    protected NFCAccessKey(DocumentType documentType) {
        this.documentType = documentType;
    }

    public DocumentType getDocumentType() {
        return documentType;
    }
}
