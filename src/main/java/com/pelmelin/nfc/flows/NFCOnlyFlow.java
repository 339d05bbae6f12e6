package com.pelmelin.nfc.flows;

import com.pelmelin.core.configuration.DocumentInfo;
import com.pelmelin.nfc.flows.base.NFCFlow;
import com.pelmelin.core.flows.base.NFCOnlyFlowInterface;
import com.pelmelin.core.configuration.NFCAccessKey;

/**
 * Flow that reads a document's chip with an access key the caller already has.
 */
public class NFCOnlyFlow extends NFCFlow implements NFCOnlyFlowInterface {

    private final NFCAccessKey nfcAccessKey;
    private final DocumentInfo documentInfo;
    private boolean preventChipSupportDialog;

    @Override
    public boolean getPreventChipSupportDialog() {
        return preventChipSupportDialog;
    }

    public NFCOnlyFlow(NFCAccessKey nfcAccessKey, DocumentInfo documentInfo) {
        this.nfcAccessKey = nfcAccessKey;
        this.documentInfo = documentInfo;
    }

    @Override
    public NFCAccessKey getNFCAccessKey() {
        return nfcAccessKey;
    }

    @Override
    public DocumentInfo getDocumentInfo() {
        return documentInfo;
    }
}
