package com.pelmelin.core.flows.base;

import com.pelmelin.core.configuration.DocumentInfo;
import com.pelmelin.core.configuration.NFCAccessKey;

/**
 * An NFC flow whose chip access key (and what is known of the document) the caller gives.
 */
public interface NFCOnlyFlowInterface extends NFCFlowInterface {

    NFCAccessKey getNFCAccessKey();

    DocumentInfo getDocumentInfo();

    /** True where the flow opens the chip screen without first asking whether the document has a chip. */
    boolean getPreventChipSupportDialog();
}
