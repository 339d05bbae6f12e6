package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.cms.AttributeTable;
import org.bouncycastle.asn1.cms.CMSAttributes;
import org.bouncycastle.asn1.cms.IssuerAndSerialNumber;
import org.bouncycastle.asn1.cms.SignedData;
import org.bouncycastle.asn1.cms.SignerInfo;
import org.jmrtd.lds.SignedDataUtil;

/**
 * Reads the CMS signed data of a CSCA master list (ICAO 9303 part 12): the content, the CRLs, and the
 * signer's identity, signer info and signed content hash.
 */
public final class MasterListParser {

    private MasterListParser() {
    }

    public static SignedData readSignedData(InputStream inputStream) throws IOException {
        return SignedDataUtil.readSignedData(inputStream);
    }

    public static List<ASN1Primitive> parseContent(ASN1OctetString content) {
        return SignedDataUtil.getObjectsFromOctetString(content);
    }

    /** The CRLs the signed data carries, as encoded ASN.1 objects; empty when it has none. */
    public static List<ASN1Encodable> getCrls(SignedData signedData) {
        List<ASN1Encodable> crls = new ArrayList<>();
        ASN1Set set = signedData.getCRLs();
        if (set != null) {
            for (int i = 0; i < set.size(); i++) {
                crls.add(set.getObjectAt(i));
            }
        }
        return crls;
    }

    public static IssuerAndSerialNumber getIssuerAndSerialNumber(SignedData signedData) {
        return SignedDataUtil.getIssuerAndSerialNumber(signedData);
    }

    /** The DER encoding of the first signer info. */
    public static byte[] getSignerInfo(SignedData signedData) throws IOException {
        return firstSignerInfo(signedData).getEncoded(ASN1Encoding.DER);
    }

    /** The message digest that the first signer signed (its messageDigest signed attribute), or null. */
    public static byte[] getContentHash(SignedData signedData) {
        ASN1Set signedAttributes = firstSignerInfo(signedData).getAuthenticatedAttributes();
        if (signedAttributes == null) {
            return null;
        }
        Attribute digest = new AttributeTable(signedAttributes).get(CMSAttributes.messageDigest);
        if (digest == null) {
            return null;
        }
        return ASN1OctetString.getInstance(digest.getAttrValues().getObjectAt(0)).getOctets();
    }

    private static SignerInfo firstSignerInfo(SignedData signedData) {
        return SignerInfo.getInstance(signedData.getSignerInfos().getObjectAt(0));
    }
}
