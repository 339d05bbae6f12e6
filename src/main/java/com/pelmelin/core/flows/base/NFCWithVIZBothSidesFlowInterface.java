package com.pelmelin.core.flows.base;

/**
 * An NFC flow that captures both sides of the document first.
 */
public interface NFCWithVIZBothSidesFlowInterface extends NFCWithVIZFlowInterface {
}
