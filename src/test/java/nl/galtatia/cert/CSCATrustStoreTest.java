package nl.galtatia.cert;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Date;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Certificate;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.junit.Test;

/** A CSCA master list (CMS signed, ICAO 9303 part 12) is parsed, its signer chain checked, and a trust store made. */
public class CSCATrustStoreTest {

    private static KeyPair keys() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        return generator.generateKeyPair();
    }

    private static X509Certificate certificate(String subject, KeyPair subjectKeys, String issuer, KeyPair issuerKeys, boolean ca)
            throws Exception {
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(new X500Name(issuer), BigInteger.valueOf(subject.hashCode() & 0xffff),
                new Date(System.currentTimeMillis() - 86400000L), new Date(System.currentTimeMillis() + 86400000L * 365),
                new X500Name(subject), subjectKeys.getPublic());
        builder.addExtension(Extension.basicConstraints, true, new BasicConstraints(ca));
        X509CertificateHolder holder = builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(issuerKeys.getPrivate()));
        return new JcaX509CertificateConverter().getCertificate(holder);
    }

    @Test
    public void masterListIsParsedVerifiedAndTrusted() throws Exception {
        KeyPair cscaKeys = keys();
        X509Certificate csca = certificate("C=UT,CN=CSCA Utopia", cscaKeys, "C=UT,CN=CSCA Utopia", cscaKeys, true);
        KeyPair signerKeys = keys();
        X509Certificate signer = certificate("C=UT,CN=Master List Signer", signerKeys, "C=UT,CN=CSCA Utopia", cscaKeys, false);

        ASN1EncodableVector content = new ASN1EncodableVector();
        content.add(new ASN1Integer(0));
        content.add(new DERSet(Certificate.getInstance(csca.getEncoded())));
        byte[] contentBytes = new DERSequence(content).getEncoded(ASN1Encoding.DER);
        CMSSignedDataGenerator generator = new CMSSignedDataGenerator();
        generator.addSignerInfoGenerator(new JcaSignerInfoGeneratorBuilder(new JcaDigestCalculatorProviderBuilder().build())
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(signerKeys.getPrivate()), signer));
        generator.addCertificates(new JcaCertStore(Collections.singletonList(signer)));
        byte[] masterList = generator.generate(new CMSProcessableByteArray(new ASN1ObjectIdentifier("2.23.136.1.1.2"), contentBytes), true)
                .getEncoded();

        CSCAMasterList list = new CSCAMasterList(masterList);
        assertEquals(1, list.certificates.size());
        assertEquals(csca, list.certificates.get(0));
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(contentBytes), list.contentHash);
        // the signer info names the signer by its issuer and serial number
        assertTrue(list.toString().contains("CN=CSCA Utopia"));

        assertTrue(CSCAMasterListVerifier.verify(Collections.singletonList(signer),
                Collections.singleton(new TrustAnchor(csca, null))));
        KeyPair otherKeys = keys();
        X509Certificate other = certificate("C=XX,CN=Other CSCA", otherKeys, "C=XX,CN=Other CSCA", otherKeys, true);
        assertFalse(CSCAMasterListVerifier.verify(Collections.singletonList(signer),
                Collections.singleton(new TrustAnchor(other, null))));

        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        keyStore.load(null, null);
        for (Object certificate : list.certificates) {
            keyStore.setCertificateEntry("csca" + keyStore.size(), (java.security.cert.Certificate) certificate);
        }
        keyStore.setKeyEntry("signer", signerKeys.getPrivate(), new char[0], new java.security.cert.Certificate[]{signer, csca});
        assertEquals("DefaultTrustedCertStore [name: csca, certStore: KeyStore, trustAnchors: 1]",
                CertUtil.createTrustedCertStore("csca", keyStore).toString());
    }
}
