package ee.talrolor.tse.v11.inter.listener;

import ee.talrolor.tse.v11.inter.dto.TseError;
import ee.talrolor.tse.v11.inter.dto.resp.ConfirmTransactionResp;

public interface ConfirmTransactionListener extends TseListener {
    void onConfirmTransactionSuccess(String tag, ConfirmTransactionResp resp);

    void onConfirmTransactionFailed(String tag, TseError error);
}
