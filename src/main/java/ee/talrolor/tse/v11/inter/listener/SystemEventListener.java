package ee.talrolor.tse.v11.inter.listener;

import ee.talrolor.tse.v11.inter.dto.TseError;

/** Receives the errors of the TSE's background work, which no caller waits for. */
public interface SystemEventListener extends TseListener {
    void onSystemErrorEvent(String tag, TseError error);
}
