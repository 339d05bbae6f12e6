package com.pelmelin.core.flows.base;

import com.pelmelin.core.configuration.AccessControlOption;
import com.pelmelin.core.configuration.ManualInputMode;

/**
 * An NFC flow that finds the chip access key itself (scanned or typed in).
 */
public interface NFCWithAccessControlFlowInterface extends NFCFlowInterface, DocumentTypeFlowInterface {

    ManualInputMode getManualInputMode();

    AccessControlOption getAccessControlOption();
}
