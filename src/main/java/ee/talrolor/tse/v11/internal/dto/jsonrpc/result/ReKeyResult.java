package ee.talrolor.tse.v11.internal.dto.jsonrpc.result;

import android.text.TextUtils;

/** The answer to a re-key: the new composite modulus. */
public class ReKeyResult extends RefreshCloneDetectionResult {
    private String compositeModulus;
    private int compositeModulusBits;

    public String getCompositeModulus() {
        return compositeModulus;
    }

    public int getCompositeModulusBits() {
        return compositeModulusBits;
    }

    @Override
    public boolean isValid() {
        return super.isValid() && !TextUtils.isEmpty(compositeModulus) && compositeModulusBits > 0;
    }
}
