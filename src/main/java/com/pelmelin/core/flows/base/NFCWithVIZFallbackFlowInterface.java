package com.pelmelin.core.flows.base;

/**
 * An NFC flow that captures the pages instead when the device or document has no usable chip.
 */
public interface NFCWithVIZFallbackFlowInterface extends NFCFlowInterface {
    com.pelmelin.core.configuration.VIZFallbackMode getVizFallbackMode();
}
