package com.pelmelin.nfc.flows.base;

import com.pelmelin.core.flows.base.Flow;
import com.pelmelin.core.flows.base.NFCFlowInterface;

import com.pelmelin.core.configuration.NFCResultScreenConfiguration;

/**
 * Base of the flows that read a document's chip.
 */
public abstract class NFCFlow extends Flow implements NFCFlowInterface {

    private int allowSkipReadingAfterAttempts = -1;
    private boolean allowResumeNFCReading = true;
    private boolean shouldReadImages = true;
    private boolean shouldShowNFCResult = true;
    private final NFCResultScreenConfiguration nfcResultScreenConfiguration = new NFCResultScreenConfiguration();
    private boolean shouldShowInstructionCarousel = true;

    @Override
    public boolean shouldShowInstructionCarousel() {
        return shouldShowInstructionCarousel;
    }

    @Override
    public int allowSkipReadingAfterAttempts() {
        return allowSkipReadingAfterAttempts;
    }

    public void setAllowSkipReadingAfterAttempts(int allowSkipReadingAfterAttempts) {
        this.allowSkipReadingAfterAttempts = allowSkipReadingAfterAttempts;
    }

    @Override
    public boolean allowResumeNFCReading() {
        return allowResumeNFCReading;
    }

    public void setAllowResumeNFCReading(boolean allowResumeNFCReading) {
        this.allowResumeNFCReading = allowResumeNFCReading;
    }

    @Override
    public boolean shouldReadImages() {
        return shouldReadImages;
    }

    public void setShouldReadImages(boolean shouldReadImages) {
        this.shouldReadImages = shouldReadImages;
    }

    @Override
    public boolean shouldShowNFCResult() {
        return shouldShowNFCResult;
    }

    public void setShouldShowNFCResult(boolean shouldShowNFCResult) {
        this.shouldShowNFCResult = shouldShowNFCResult;
    }

    @Override
    public NFCResultScreenConfiguration getNFCResultScreenConfiguration() {
        return nfcResultScreenConfiguration;
    }
}
