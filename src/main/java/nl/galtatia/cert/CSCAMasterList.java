package nl.galtatia.cert;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.math.BigInteger;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.cms.ContentInfo;
import org.bouncycastle.asn1.cms.IssuerAndSerialNumber;
import org.bouncycastle.asn1.cms.SignedData;

import unnamed.MasterListParser;
import unnamed.ProviderNames;

/**
 * Equality and hash code depend only on the certificate list. Signer, issuer and CRLs are ignored.
 */
public class CSCAMasterList implements Serializable {
    private static Logger logger = Logger.getLogger("nl.galtatia.cert");
    public final ArrayList certificates;
    public final List crls;
    private X500Principal issuer;
    private BigInteger serialNumber;
    public final byte[] signerInfo;
    public final byte[] contentHash;

    @Deprecated
    public CSCAMasterList(byte[] bArr) throws IOException {
        this(new ByteArrayInputStream(bArr));
    }

    /**
     * Returns null when the signed data has no encapsulated content, which leaves certificates
     * null. The header checks only log a warning. A mismatch that breaks a later index or cast
     * still throws, and the constructor wraps that in IllegalArgumentException.
     */
    private static ArrayList parseCertificates(SignedData signedData) {
        ContentInfo encapContentInfo = signedData.getEncapContentInfo();
        if (encapContentInfo == null) {
            return null;
        }
        String id = encapContentInfo.getContentType().getId();
        // content type of a CSCA master list
        if (!"2.23.136.1.1.2".equals(id)) {
            Logger logger2 = logger;
            StringBuilder sb = new StringBuilder("Unexpected content-type identifier: ");
            sb.append(id);
            logger2.warning(sb.toString());
        }
        // With an empty result, get(0) below throws even though the size check only warns.
        List<ASN1Primitive> parseContent = MasterListParser.parseContent((ASN1OctetString) encapContentInfo.getContent());
        if (parseContent.size() != 1) {
            logger.warning("Encoded content unexpected number of objects");
        }
        ASN1Object aSN1Object = parseContent.get(0);
        if (!(aSN1Object instanceof ASN1Sequence)) {
            Logger logger3 = logger;
            StringBuilder sb2 = new StringBuilder("Encoded content not an ASN1 sequence, found ");
            sb2.append(aSN1Object);
            logger3.warning(sb2.toString());
        }
        ASN1Sequence aSN1Sequence = (ASN1Sequence) aSN1Object;
        int size = aSN1Sequence.size();
        if (size != 2) {
            Logger logger4 = logger;
            StringBuilder sb3 = new StringBuilder("Sequence not of correct length. Was expecting 2, found ");
            sb3.append(size);
            logger4.warning(sb3.toString());
        }
        BigInteger value = ((ASN1Integer) aSN1Sequence.getObjectAt(0)).getValue();
        if (!BigInteger.ZERO.equals(value)) {
            Logger logger5 = logger;
            StringBuilder sb4 = new StringBuilder("Was expecting CSCA master-list version 0, found ");
            sb4.append(value);
            logger5.warning(sb4.toString());
        }
        // The second element must be a SET of certificates. Its first element is the version,
        // which is expected to be 0.
        ASN1Set aSN1Set = (ASN1Set) aSN1Sequence.getObjectAt(1);
        ArrayList arrayList = new ArrayList(aSN1Set.size());
        Enumeration objects = aSN1Set.getObjects();
        while (objects.hasMoreElements()) {
            ASN1Object aSN1Object2 = (ASN1Object) objects.nextElement();
            // A single non-sequence element aborts the whole list instead of being skipped.
            if (aSN1Object2 instanceof ASN1Sequence) {
                Certificate certificate;
                try {
                    // The DER re-encoding is passed to CertificateFactory with the configured
                    // provider.
                    byte[] encoded = aSN1Object2.getEncoded("DER");
                    ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(encoded);
                    certificate = CertificateFactory.getInstance("X.509", ProviderNames.getProviderName()).generateCertificate(byteArrayInputStream);
                } catch (Exception e) {
                    throw new IllegalArgumentException("Could not decode certificate", e);
                }
                arrayList.add(certificate);
            } else {
                StringBuilder sb5 = new StringBuilder("Was expecting an ASN1 Sequence, found ");
                sb5.append(aSN1Object2);
                throw new IllegalArgumentException(sb5.toString());
            }
        }
        return arrayList;
    }

    @Override
    public boolean equals(Object obj) {
        boolean z;
        boolean z2 = true;
        if (this != obj) {
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            CSCAMasterList cSCAMasterList = (CSCAMasterList) obj;
            // Null-safe, so two lists that both lack encapsulated content are equal.
            if (this.certificates == null) {
                z = cSCAMasterList.certificates == null;
            } else {
                z = this.certificates.equals(cSCAMasterList.certificates);
            }
            if (!z) {
                return false;
            }
        }
        return z2;
    }

    @Override
    public int hashCode() {
        // Consistent with equals because it also uses only certificates. An empty list hashes to
        // 61102.
        return ((this.certificates == null ? 0 : this.certificates.hashCode()) + 61101) * 1;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("CSCAMasterList[SignerInfo: ");
        Object c = '-';
        X500Principal x500Principal = this.issuer;
        if (x500Principal != null) {
            c = x500Principal;
        }
        StringBuilder append = sb.append(c).append(" (");
        // The closing parenthesis is added only when a serial number exists.
        String str = this.serialNumber == null ? "-" : new StringBuilder().append(this.serialNumber.toString()).append(")").toString();
        StringBuilder append2 = append.append(str).append("CertificateList: ");
        String str2 = this.certificates == null ? "-" : Integer.toString(this.certificates.size());
        return append2.append(str2).append("]").toString();
    }

    public CSCAMasterList(InputStream inputStream) throws IOException {
        // An IOException from reading the signed data propagates unwrapped. Failures after this
        // point become IllegalArgumentException.
        SignedData readSignedData = MasterListParser.readSignedData(inputStream);
        try {
            this.certificates = parseCertificates(readSignedData);
            this.crls = MasterListParser.getCrls(readSignedData);
            // A failure reading the issuer is only logged, and issuer and serialNumber then stay
            // null.
            try {
                IssuerAndSerialNumber issuerAndSerialNumber = MasterListParser.getIssuerAndSerialNumber(readSignedData);
                if (issuerAndSerialNumber != null) {
                    ASN1Object name = issuerAndSerialNumber.getName();
                    this.issuer = new X500Principal(name.getEncoded("DER"));
                    this.serialNumber = issuerAndSerialNumber.getSerialNumber().getValue();
                }
            } catch (Exception e) {
                logger.log(Level.WARNING, "Cannot get issuer info from masterlist", e);
            }
            this.signerInfo = MasterListParser.getSignerInfo(readSignedData);
            this.contentHash = MasterListParser.getContentHash(readSignedData);
        } catch (Exception e2) {
            throw new IllegalArgumentException("Could not parse input", e2);
        }
    }
}
