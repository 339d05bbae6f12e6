/*
 * Parses a CMS SignedData structure holding a CSCA master list into its certificates, CRLs, signer
 * issuer and serial number, signer info bytes and content hash. The stream constructor reads the
 * SignedData through MasterListParser and then calls parseCertificates. That method decodes the
 * encapsulated content as a sequence of a version integer and a set of X.509 certificates. Most
 * structural checks only log a warning and parsing goes on, so a mismatch can still surface later
 * as a cast or index exception. Any such failure after the SignedData is read reaches the caller
 * as IllegalArgumentException. Equality and hashing look only at the certificate list.
 */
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

public class CSCAMasterList implements Serializable {
    private static Logger logger = Logger.getLogger("nl.galtatia.cert");
    /**
     * Holds null when the SignedData has no encapsulated content info.
     */
    public final ArrayList certificates;
    public final List crls;
    /**
     * Stays null, like serialNumber, when the signer lookup returns null or throws.
     */
    private X500Principal issuer;
    private BigInteger serialNumber;
    public final byte[] signerInfo;
    public final byte[] contentHash;

    @Deprecated
    public CSCAMasterList(byte[] encoded) throws IOException {
        this(new ByteArrayInputStream(encoded));
    }

    /**
     * Returns null only when there is no encapsulated content info; otherwise returns a list with
     * one decoded certificate per element of the certificate set.
     */
    private static ArrayList parseCertificates(SignedData signedData) {
        ContentInfo encapContentInfo = signedData.getEncapContentInfo();
        if (encapContentInfo == null) {
            return null;
        }
        String id = encapContentInfo.getContentType().getId();
        // content type of a CSCA master list
        if (!"2.23.136.1.1.2".equals(id)) {
            logger.warning("Unexpected content-type identifier: " + id);
        }
        List<ASN1Primitive> parseContent = MasterListParser.parseContent((ASN1OctetString) encapContentInfo.getContent());
        // Only a warning; get(0) still runs, so an empty result throws IndexOutOfBoundsException.
        if (parseContent.size() != 1) {
            logger.warning("Encoded content unexpected number of objects");
        }
        ASN1Object content = parseContent.get(0);
        if (!(content instanceof ASN1Sequence)) {
            logger.warning("Encoded content not an ASN1 sequence, found " + content);
        }
        // The cast runs even after the warning above, so a non-sequence content throws
        // ClassCastException here.
        ASN1Sequence sequence = (ASN1Sequence) content;
        int size = sequence.size();
        if (size != 2) {
            logger.warning("Sequence not of correct length. Was expecting 2, found " + size);
        }
        // Element 0 must be an ASN1Integer; a version other than 0 is only logged.
        BigInteger version = ((ASN1Integer) sequence.getObjectAt(0)).getValue();
        if (!BigInteger.ZERO.equals(version)) {
            logger.warning("Was expecting CSCA master-list version 0, found " + version);
        }
        ASN1Set certificateSet = (ASN1Set) sequence.getObjectAt(1);
        ArrayList certificates = new ArrayList(certificateSet.size());
        Enumeration objects = certificateSet.getObjects();
        while (objects.hasMoreElements()) {
            ASN1Object element = (ASN1Object) objects.nextElement();
            if (element instanceof ASN1Sequence) {
                Certificate certificate;
                try {
                    // Re-encodes the element as DER so the platform CertificateFactory for the
                    // named provider can parse it as an X.509 certificate.
                    certificate = CertificateFactory.getInstance("X.509", ProviderNames.getProviderName()).generateCertificate(new ByteArrayInputStream(element.getEncoded("DER")));
                } catch (Exception e) {
                    // Any decoding failure, including provider lookup errors, stops parsing of the
                    // whole list.
                    throw new IllegalArgumentException("Could not decode certificate", e);
                }
                certificates.add(certificate);
            } else {
                throw new IllegalArgumentException("Was expecting an ASN1 Sequence, found " + element);
            }
        }
        return certificates;
    }

    @Override
    public boolean equals(Object obj) {
        boolean certificatesEqual;
        if (this != obj) {
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            CSCAMasterList other = (CSCAMasterList) obj;
            if (this.certificates == null) {
                certificatesEqual = other.certificates == null;
            } else {
                certificatesEqual = this.certificates.equals(other.certificates);
            }
            if (!certificatesEqual) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Depends only on certificates, matching equals; a null list hashes to 61101.
        return ((this.certificates == null ? 0 : this.certificates.hashCode()) + 61101) * 1;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("CSCAMasterList[SignerInfo: ");
        Object issuer = '-';
        if (this.issuer != null) {
            issuer = this.issuer;
        }
        sb.append(issuer).append(" (");
        sb.append(this.serialNumber == null ? "-" : this.serialNumber + ")").append("CertificateList: ");
        return sb.append(this.certificates == null ? "-" : Integer.toString(this.certificates.size())).append("]").toString();
    }

    public CSCAMasterList(InputStream inputStream) throws IOException {
        // Runs outside the try, so an IOException from reading propagates unwrapped.
        SignedData signedData = MasterListParser.readSignedData(inputStream);
        try {
            this.certificates = parseCertificates(signedData);
            this.crls = MasterListParser.getCrls(signedData);
            // Has its own catch so that a bad signer identifier only logs, and signerInfo and
            // contentHash are still filled.
            try {
                IssuerAndSerialNumber issuerAndSerialNumber = MasterListParser.getIssuerAndSerialNumber(signedData);
                if (issuerAndSerialNumber != null) {
                    // Builds the principal from the DER encoding of the issuer name.
                    this.issuer = new X500Principal(issuerAndSerialNumber.getName().getEncoded("DER"));
                    this.serialNumber = issuerAndSerialNumber.getSerialNumber().getValue();
                }
            } catch (Exception e) {
                logger.log(Level.WARNING, "Cannot get issuer info from masterlist", e);
            }
            this.signerInfo = MasterListParser.getSignerInfo(signedData);
            this.contentHash = MasterListParser.getContentHash(signedData);
        } catch (Exception e) {
            throw new IllegalArgumentException("Could not parse input", e);
        }
    }
}
