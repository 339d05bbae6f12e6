package ee.talrolor.tse.v11.inter.listener;

import ee.talrolor.tse.v11.inter.cryptolib.dto.TestResult;
import ee.talrolor.tse.v11.inter.dto.TseError;
import ee.talrolor.tse.v11.inter.dto.resp.GenerateKeysResp;

public interface GenerateKeysListener extends TseListener {
    void onGenerateKeysSuccess(String tag, GenerateKeysResp resp);

    void onGenerateKeysFailed(String tag, TseError error);

    void onGenerateKeysProgress(String tag, int current, int total);

    void onGenerateKeysPRNGTestUpdate(String tag, TestResult[] testResults);
}
