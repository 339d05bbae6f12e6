package ee.talrolor.tse.v11.inter.listener;

import ee.talrolor.tse.v11.inter.dto.TseError;
import ee.talrolor.tse.v11.inter.dto.resp.SubmitClientSecondPartResp;

public interface SubmitClientSecondPartListener extends TseListener {
    void onSubmitClientSecondPartSuccess(String tag, SubmitClientSecondPartResp resp);

    void onSubmitClientSecondPartFailed(String tag, TseError error);
}
