package ee.talrolor.tse.v11.internal.inter;

import ee.talrolor.tse.v11.inter.dto.TseError;
import ee.talrolor.tse.v11.inter.dto.resp.RefreshCloneDetectionResp;
import ee.talrolor.tse.v11.inter.listener.TseListener;

public interface RefreshCloneDetectionListener extends TseListener {
    void onRefreshCloneDetectionSuccess(String tag, RefreshCloneDetectionResp resp);

    void onRefreshCloneDetectionFailed(String tag, TseError error);
}
