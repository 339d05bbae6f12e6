package com.pelmelin.core.flows.base;

import com.pelmelin.core.configuration.AccessControlOption;
import com.pelmelin.core.configuration.DataGroup;
import com.pelmelin.core.configuration.ExtendedLengthAPDUPreference;
import com.pelmelin.core.configuration.NFCResultScreenConfiguration;

import java.util.Collection;
import java.util.List;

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

    AccessControlOption getAccessControlOption();

    ExtendedLengthAPDUPreference getExtendedLengthAPDUPreference();

    List<DataGroup> getAllowedDataGroupsToRead();

    Collection<Object> getTrustedCertStores();
}
