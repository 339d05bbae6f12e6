/*
 * Serializable record of key data: a format version, a PIN length, a nested PreV2AndV2ClientShare,
 * an n1 string and a modulus bit count, shown only by toString.
 */
package ee.talrolor.smartid.dto.upgrade.service.v2;

import java.io.Serializable;

public class PreV2AndV2Key implements Serializable {
    private static final long serialVersionUID = -5586446105321853353L;

    private int formatVersion;

    private final int keyPinLength;

    private PreV2AndV2ClientShare d1Prime;

    private String n1;

    private int compositeModulusBits;

    /**
     * The field is final and has no other writer here, so a new instance keeps -1.
     */
    public PreV2AndV2Key() {
        keyPinLength = -1;
    }

    @Override
    public String toString() {
        return "PreV2AndV2Key{" +
                "d1Prime=" + d1Prime +
                ", n1='" + n1 + '\'' +
                ", compositeModulusBits=" + compositeModulusBits +
                ", keyPinLength=" + keyPinLength +
                ", formatVersion=" + formatVersion +
                '}';
    }

}
