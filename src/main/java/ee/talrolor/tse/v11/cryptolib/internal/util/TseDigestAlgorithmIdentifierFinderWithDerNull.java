/*
 * Resolves the digest AlgorithmIdentifier that goes with a signature algorithm or a digest name.
 * Two static maps drive the lookups: one from signature OID to digest OID, one from digest name to
 * digest OID. Both are filled once when the class loads and are only read afterwards. The
 * AlgorithmIdentifier overload handles RSASSA-PSS, Ed25519 and Ed448 by hand and uses the first
 * map for everything else; the String overload uses the second map. Table results always carry
 * explicit DER NULL parameters, and the bare-OID overload is not supported.
 */
package ee.talrolor.tse.v11.cryptolib.internal.util;

import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.bc.BCObjectIdentifiers;
import org.bouncycastle.asn1.bsi.BSIObjectIdentifiers;
import org.bouncycastle.asn1.cryptopro.CryptoProObjectIdentifiers;
import org.bouncycastle.asn1.eac.EACObjectIdentifiers;
import org.bouncycastle.asn1.edec.EdECObjectIdentifiers;
import org.bouncycastle.asn1.gm.GMObjectIdentifiers;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.RSASSAPSSparams;
import org.bouncycastle.asn1.rosstandart.RosstandartObjectIdentifiers;
import org.bouncycastle.asn1.teletrust.TeleTrusTObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;
import org.bouncycastle.operator.DigestAlgorithmIdentifierFinder;

public class TseDigestAlgorithmIdentifierFinderWithDerNull implements DigestAlgorithmIdentifierFinder
{
    /**
     * Raw map from signature ASN1ObjectIdentifier to digest ASN1ObjectIdentifier, so lookups must
     * cast the value. Keys match by OID value, and if two puts share a key the later one wins.
     */
    private final static Map signatureToDigest = new HashMap();

    /**
     * Runs once during class initialisation, so the map is complete before any find call can read
     * it.
     */
    static
    {
        // Several signature families share one digest OID. For example, OIW sha1WithRSA, PKCS
        // sha1WithRSAEncryption and X9 ecdsa_with_SHA1 all resolve to idSHA1.
        signatureToDigest.put(OIWObjectIdentifiers.dsaWithSHA1, OIWObjectIdentifiers.idSHA1);
        signatureToDigest.put(OIWObjectIdentifiers.md4WithRSAEncryption, PKCSObjectIdentifiers.md4);
        signatureToDigest.put(OIWObjectIdentifiers.md4WithRSA, PKCSObjectIdentifiers.md4);
        signatureToDigest.put(OIWObjectIdentifiers.sha1WithRSA, OIWObjectIdentifiers.idSHA1);

        signatureToDigest.put(PKCSObjectIdentifiers.sha224WithRSAEncryption, NISTObjectIdentifiers.id_sha224);
        signatureToDigest.put(PKCSObjectIdentifiers.sha256WithRSAEncryption, NISTObjectIdentifiers.id_sha256);
        signatureToDigest.put(PKCSObjectIdentifiers.sha384WithRSAEncryption, NISTObjectIdentifiers.id_sha384);
        signatureToDigest.put(PKCSObjectIdentifiers.sha512WithRSAEncryption, NISTObjectIdentifiers.id_sha512);

        signatureToDigest.put(PKCSObjectIdentifiers.md2WithRSAEncryption, PKCSObjectIdentifiers.md2);
        signatureToDigest.put(PKCSObjectIdentifiers.md4WithRSAEncryption, PKCSObjectIdentifiers.md4);
        signatureToDigest.put(PKCSObjectIdentifiers.md5WithRSAEncryption, PKCSObjectIdentifiers.md5);
        signatureToDigest.put(PKCSObjectIdentifiers.sha1WithRSAEncryption, OIWObjectIdentifiers.idSHA1);

        signatureToDigest.put(X9ObjectIdentifiers.ecdsa_with_SHA1, OIWObjectIdentifiers.idSHA1);
        signatureToDigest.put(X9ObjectIdentifiers.ecdsa_with_SHA224, NISTObjectIdentifiers.id_sha224);
        signatureToDigest.put(X9ObjectIdentifiers.ecdsa_with_SHA256, NISTObjectIdentifiers.id_sha256);
        signatureToDigest.put(X9ObjectIdentifiers.ecdsa_with_SHA384, NISTObjectIdentifiers.id_sha384);
        signatureToDigest.put(X9ObjectIdentifiers.ecdsa_with_SHA512, NISTObjectIdentifiers.id_sha512);
        signatureToDigest.put(X9ObjectIdentifiers.id_dsa_with_sha1, OIWObjectIdentifiers.idSHA1);

        // The BSI plain-ECDSA and EAC entries reuse the same SHA digest OIDs as the X9 ECDSA
        // entries above, plus RIPEMD-160 for the BSI variant.
        signatureToDigest.put(BSIObjectIdentifiers.ecdsa_plain_SHA1, OIWObjectIdentifiers.idSHA1);
        signatureToDigest.put(BSIObjectIdentifiers.ecdsa_plain_SHA224, NISTObjectIdentifiers.id_sha224);
        signatureToDigest.put(BSIObjectIdentifiers.ecdsa_plain_SHA256, NISTObjectIdentifiers.id_sha256);
        signatureToDigest.put(BSIObjectIdentifiers.ecdsa_plain_SHA384, NISTObjectIdentifiers.id_sha384);
        signatureToDigest.put(BSIObjectIdentifiers.ecdsa_plain_SHA512, NISTObjectIdentifiers.id_sha512);
        signatureToDigest.put(BSIObjectIdentifiers.ecdsa_plain_RIPEMD160, TeleTrusTObjectIdentifiers.ripemd160);

        signatureToDigest.put(EACObjectIdentifiers.id_TA_ECDSA_SHA_1, OIWObjectIdentifiers.idSHA1);
        signatureToDigest.put(EACObjectIdentifiers.id_TA_ECDSA_SHA_224, NISTObjectIdentifiers.id_sha224);
        signatureToDigest.put(EACObjectIdentifiers.id_TA_ECDSA_SHA_256, NISTObjectIdentifiers.id_sha256);
        signatureToDigest.put(EACObjectIdentifiers.id_TA_ECDSA_SHA_384, NISTObjectIdentifiers.id_sha384);
        signatureToDigest.put(EACObjectIdentifiers.id_TA_ECDSA_SHA_512, NISTObjectIdentifiers.id_sha512);

        signatureToDigest.put(NISTObjectIdentifiers.dsa_with_sha224, NISTObjectIdentifiers.id_sha224);
        signatureToDigest.put(NISTObjectIdentifiers.dsa_with_sha256, NISTObjectIdentifiers.id_sha256);
        signatureToDigest.put(NISTObjectIdentifiers.dsa_with_sha384, NISTObjectIdentifiers.id_sha384);
        signatureToDigest.put(NISTObjectIdentifiers.dsa_with_sha512, NISTObjectIdentifiers.id_sha512);

        // Each SHA-3 signature, whether RSA PKCS#1 v1.5, DSA or ECDSA, maps to the SHA-3 digest of
        // the same size. For example, id_ecdsa_with_sha3_384 gives id_sha3_384.
        signatureToDigest.put(NISTObjectIdentifiers.id_rsassa_pkcs1_v1_5_with_sha3_224, NISTObjectIdentifiers.id_sha3_224);
        signatureToDigest.put(NISTObjectIdentifiers.id_rsassa_pkcs1_v1_5_with_sha3_256, NISTObjectIdentifiers.id_sha3_256);
        signatureToDigest.put(NISTObjectIdentifiers.id_rsassa_pkcs1_v1_5_with_sha3_384, NISTObjectIdentifiers.id_sha3_384);
        signatureToDigest.put(NISTObjectIdentifiers.id_rsassa_pkcs1_v1_5_with_sha3_512, NISTObjectIdentifiers.id_sha3_512);
        signatureToDigest.put(NISTObjectIdentifiers.id_dsa_with_sha3_224, NISTObjectIdentifiers.id_sha3_224);
        signatureToDigest.put(NISTObjectIdentifiers.id_dsa_with_sha3_256, NISTObjectIdentifiers.id_sha3_256);
        signatureToDigest.put(NISTObjectIdentifiers.id_dsa_with_sha3_384, NISTObjectIdentifiers.id_sha3_384);
        signatureToDigest.put(NISTObjectIdentifiers.id_dsa_with_sha3_512, NISTObjectIdentifiers.id_sha3_512);
        signatureToDigest.put(NISTObjectIdentifiers.id_ecdsa_with_sha3_224, NISTObjectIdentifiers.id_sha3_224);
        signatureToDigest.put(NISTObjectIdentifiers.id_ecdsa_with_sha3_256, NISTObjectIdentifiers.id_sha3_256);
        signatureToDigest.put(NISTObjectIdentifiers.id_ecdsa_with_sha3_384, NISTObjectIdentifiers.id_sha3_384);
        signatureToDigest.put(NISTObjectIdentifiers.id_ecdsa_with_sha3_512, NISTObjectIdentifiers.id_sha3_512);

        signatureToDigest.put(TeleTrusTObjectIdentifiers.rsaSignatureWithripemd128, TeleTrusTObjectIdentifiers.ripemd128);
        signatureToDigest.put(TeleTrusTObjectIdentifiers.rsaSignatureWithripemd160, TeleTrusTObjectIdentifiers.ripemd160);
        signatureToDigest.put(TeleTrusTObjectIdentifiers.rsaSignatureWithripemd256, TeleTrusTObjectIdentifiers.ripemd256);

        // Both GOST R 34.10 signature variants share the single GOST R 34.11-94 digest OID.
        signatureToDigest.put(CryptoProObjectIdentifiers.gostR3411_94_with_gostR3410_94, CryptoProObjectIdentifiers.gostR3411);
        signatureToDigest.put(CryptoProObjectIdentifiers.gostR3411_94_with_gostR3410_2001, CryptoProObjectIdentifiers.gostR3411);

        signatureToDigest.put(RosstandartObjectIdentifiers.id_tc26_signwithdigest_gost_3410_12_256, RosstandartObjectIdentifiers.id_tc26_gost_3411_12_256);
        signatureToDigest.put(RosstandartObjectIdentifiers.id_tc26_signwithdigest_gost_3410_12_512, RosstandartObjectIdentifiers.id_tc26_gost_3411_12_512);

        // The digest follows the hash named in the signature OID, so each of the two entries maps
        // to a different NIST digest.
        signatureToDigest.put(BCObjectIdentifiers.sphincs256_with_SHA3_512, NISTObjectIdentifiers.id_sha3_512);
        signatureToDigest.put(BCObjectIdentifiers.sphincs256_with_SHA512, NISTObjectIdentifiers.id_sha512);

        // SM2 appears twice because it may be paired with SHA-256 or with SM3.
        signatureToDigest.put(GMObjectIdentifiers.sm2sign_with_sha256, NISTObjectIdentifiers.id_sha256);
        signatureToDigest.put(GMObjectIdentifiers.sm2sign_with_sm3, GMObjectIdentifiers.sm3);
    }

    /**
     * Keyed by exact, case-sensitive strings. "SHA-256" and "SHA256" both map to id_sha256, but
     * "sha256" is absent.
     */
    private static final Map nameToDigest = new HashMap();

    static
    {

        nameToDigest.put("SHA-1", OIWObjectIdentifiers.idSHA1);
        nameToDigest.put("SHA-224", NISTObjectIdentifiers.id_sha224);
        nameToDigest.put("SHA-256", NISTObjectIdentifiers.id_sha256);
        nameToDigest.put("SHA-384", NISTObjectIdentifiers.id_sha384);
        nameToDigest.put("SHA-512", NISTObjectIdentifiers.id_sha512);
        nameToDigest.put("SHA-512-224", NISTObjectIdentifiers.id_sha512_224);
        nameToDigest.put("SHA-512-256", NISTObjectIdentifiers.id_sha512_256);

        // Unhyphenated aliases of the SHA-1 and SHA-2 names resolve to the same OIDs as the
        // hyphenated spellings above.
        nameToDigest.put("SHA1", OIWObjectIdentifiers.idSHA1);
        nameToDigest.put("SHA224", NISTObjectIdentifiers.id_sha224);
        nameToDigest.put("SHA256", NISTObjectIdentifiers.id_sha256);
        nameToDigest.put("SHA384", NISTObjectIdentifiers.id_sha384);
        nameToDigest.put("SHA512", NISTObjectIdentifiers.id_sha512);
        nameToDigest.put("SHA512-224", NISTObjectIdentifiers.id_sha512_224);
        nameToDigest.put("SHA512-256", NISTObjectIdentifiers.id_sha512_256);


        // Only the hyphenated spellings are registered for SHA-3 and SHAKE, so a name such as
        // "SHAKE128" is not found.
        nameToDigest.put("SHA3-224", NISTObjectIdentifiers.id_sha3_224);
        nameToDigest.put("SHA3-256", NISTObjectIdentifiers.id_sha3_256);
        nameToDigest.put("SHA3-384", NISTObjectIdentifiers.id_sha3_384);
        nameToDigest.put("SHA3-512", NISTObjectIdentifiers.id_sha3_512);
        // These are the fixed SHAKE OIDs, with no length parameter, unlike the id_shake256_len
        // identifier built for Ed448.
        nameToDigest.put("SHAKE-128", NISTObjectIdentifiers.id_shake128);
        nameToDigest.put("SHAKE-256", NISTObjectIdentifiers.id_shake256);

        nameToDigest.put("GOST3411", CryptoProObjectIdentifiers.gostR3411);

        nameToDigest.put("GOST3411-2012-256", RosstandartObjectIdentifiers.id_tc26_gost_3411_12_256);
        nameToDigest.put("GOST3411-2012-512", RosstandartObjectIdentifiers.id_tc26_gost_3411_12_512);

        nameToDigest.put("MD2", PKCSObjectIdentifiers.md2);
        nameToDigest.put("MD4", PKCSObjectIdentifiers.md4);
        nameToDigest.put("MD5", PKCSObjectIdentifiers.md5);

        nameToDigest.put("RIPEMD128", TeleTrusTObjectIdentifiers.ripemd128);
        nameToDigest.put("RIPEMD160", TeleTrusTObjectIdentifiers.ripemd160);
        nameToDigest.put("RIPEMD256", TeleTrusTObjectIdentifiers.ripemd256);

        nameToDigest.put("SM3", GMObjectIdentifiers.sm3);
    }

    /**
     * Checks the three signature OIDs whose digest is not taken from the table, then falls back to
     * signatureToDigest. For example, sha256WithRSAEncryption yields id_sha256 with DER NULL. For
     * an unregistered OID the map returns null, and that null is passed on as the algorithm.
     */
    @Override
    public AlgorithmIdentifier find(AlgorithmIdentifier sigAlgId)
    {
        if (sigAlgId.getAlgorithm().equals(PKCSObjectIdentifiers.id_RSASSA_PSS))
        {
            // For PSS the hash is named inside the signature parameters, so it is parsed from
            // them. The returned identifier keeps whatever parameters that structure holds instead
            // of forcing DER NULL.
            return RSASSAPSSparams.getInstance(sigAlgId.getParameters()).getHashAlgorithm();
        }
        else if (sigAlgId.getAlgorithm().equals(EdECObjectIdentifiers.id_Ed25519))
        {
            // Returns SHA-512 with parameters absent, not DER NULL as in the table branch.
            return new AlgorithmIdentifier(NISTObjectIdentifiers.id_sha512);
        }
        else if (sigAlgId.getAlgorithm().equals(EdECObjectIdentifiers.id_Ed448))
        {
            // Uses the SHAKE256 OID that carries an output length, here 512 given as an
            // ASN1Integer parameter.
            return new AlgorithmIdentifier(NISTObjectIdentifiers.id_shake256_len, new ASN1Integer(512L));
        }
        else
        {
            // digest parameters are always encoded as an explicit DER NULL
            return new AlgorithmIdentifier((ASN1ObjectIdentifier) signatureToDigest.get(sigAlgId.getAlgorithm()), DERNull.INSTANCE);
        }
    }

    /**
     * Every call throws, so callers holding only an OID must wrap it in an AlgorithmIdentifier and
     * use the overload above.
     */
    @Override
    public AlgorithmIdentifier find(ASN1ObjectIdentifier sigOid)
    {
        throw new UnsupportedOperationException("Method not supported!");
    }

    /**
     * Name lookup always attaches DER NULL, even for SHAKE names. An unknown or differently cased
     * name gets null from the map, which is passed on as the algorithm.
     */
    @Override
    public AlgorithmIdentifier find(String digAlgName)
    {
        return new AlgorithmIdentifier((ASN1ObjectIdentifier) nameToDigest.get(digAlgName), DERNull.INSTANCE);
    }
}
