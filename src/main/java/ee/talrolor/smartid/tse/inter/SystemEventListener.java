package ee.talrolor.smartid.tse.inter;

import ee.talrolor.smartid.tse.dto.TSEError;

/**
 * Errors of the TSE's background work (alarms, key-state solving).
 */
public interface SystemEventListener extends TSEListener {
    void onSystemErrorEvent(String requestId, TSEError error);
}
