package com.pelmelin.core.flows.base;

import com.pelmelin.core.configuration.NFCResultScreenConfiguration;

/**
 * A flow that reads a document's chip.
 */
public interface NFCFlowInterface {

    int allowSkipReadingAfterAttempts();

    boolean allowResumeNFCReading();

    boolean shouldReadImages();

    boolean shouldShowNFCResult();

    NFCResultScreenConfiguration getNFCResultScreenConfiguration();

    boolean shouldShowInstructionCarousel();
}
