package ee.talrolor.tse.v11.inter.listener;

import ee.talrolor.tse.v11.inter.dto.TseError;

public interface ServiceListener extends TseListener {
    void onServiceSuccess(String tag);

    void onServiceFailed(String tag, TseError error);
}
