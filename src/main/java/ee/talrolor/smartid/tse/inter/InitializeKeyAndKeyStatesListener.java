package ee.talrolor.smartid.tse.inter;

import ee.talrolor.smartid.tse.dto.TSEError;

/**
 * Result of SmartIdTSE.initializeKeyAndKeyStates.
 */
public interface InitializeKeyAndKeyStatesListener extends TSEListener {
    void onInitializeKeyAndKeyStatesSuccess(String requestId);

    void onInitializeKeyAndKeyStatesFailed(String requestId, TSEError error);
}
