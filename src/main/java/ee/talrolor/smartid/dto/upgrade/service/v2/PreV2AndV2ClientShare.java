/*
 * Final serializable holder of a key share string and an integer key size, which can be read only
 * through toString.
 */
package ee.talrolor.smartid.dto.upgrade.service.v2;

import java.io.Serializable;

/**
 * Holds key related information
 */

public final class PreV2AndV2ClientShare implements Serializable {
    private static final long serialVersionUID = -3129596564388722283L;

    private String keyShare;

    /**
     * This defaults to 0, and nothing in this class assigns either field.
     */
    private int keySize;

    @Override
    public final String toString() {
        return "PreV2AndV2ClientShare{" +
                "keyShare='" + keyShare + '\'' +
                ", keySize=" + keySize +
                '}';
    }

}
