package com.pelmelin.core.flows.base;

/**
 * An NFC flow that captures the document's pages first.
 */
public interface NFCWithVIZFlowInterface extends NFCFlowInterface, VIZFlowInterface {
    boolean shouldCommitSessionWithoutNFC();
}
