package com.pelmelin.core.flows.base;

/**
 * A VIZ flow that captures the front and the back of a document of one of the allowed types.
 */
public interface VIZOnlyBothSidesFlowInterface extends VIZFlowInterface, DocumentTypeFlowInterface {
}
