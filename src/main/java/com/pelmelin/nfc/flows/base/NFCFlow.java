package com.pelmelin.nfc.flows.base;

import com.pelmelin.core.flows.base.Flow;
import com.pelmelin.core.flows.base.NFCFlowInterface;

import com.pelmelin.core.configuration.AccessControlOption;
import com.pelmelin.core.configuration.DataGroup;
import com.pelmelin.core.configuration.ExtendedLengthAPDUPreference;
import com.pelmelin.core.configuration.NFCResultScreenConfiguration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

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
    private AccessControlOption accessControlOption = AccessControlOption.AUTO;
    private ExtendedLengthAPDUPreference extendedLengthAPDUPreference = ExtendedLengthAPDUPreference.DISABLED;
    private List<DataGroup> allowedDataGroupsToRead;
    private final Collection<Object> trustedCertStores = new ArrayList<>();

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

    @Override
    public AccessControlOption getAccessControlOption() {
        return accessControlOption;
    }

    @Override
    public ExtendedLengthAPDUPreference getExtendedLengthAPDUPreference() {
        return extendedLengthAPDUPreference;
    }

    /**
     * Null: the read is not limited to some data groups.
     */
    @Override
    public List<DataGroup> getAllowedDataGroupsToRead() {
        return allowedDataGroupsToRead;
    }

    /**
     * Empty: the CSCA certificates come from the app's raw "csca" key store, if it has one.
     */
    @Override
    public Collection<Object> getTrustedCertStores() {
        return trustedCertStores;
    }
}
