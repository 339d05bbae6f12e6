/*
 * Builds a chip authentication challenge from a chip's security infos. findChallenge walks
 * ChipAuthenticationInfo entries in the order set by two sort preferences and pairs each with its
 * public key info. buildChallenge then makes an ephemeral DH or ECDH key pair on the chip key's
 * own domain parameters. buildChallengeResult derives a shared secret from that key pair, builds a
 * SecureMessagingWrapper and wraps one READ BINARY command under the new keys. The first candidate
 * that yields a result wins. The constructor only stores its three arguments, and the static
 * methods never read them.
 */
package unnamed;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collection;
import java.util.function.Supplier;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.interfaces.DHPublicKey;

import net.sf.scuba.smartcards.CardService;
import net.sf.scuba.smartcards.CommandAPDU;

import org.jmrtd.APDULevelEACCACapable;
import org.jmrtd.lds.ChipAuthenticationInfo;
import org.jmrtd.lds.ChipAuthenticationPublicKeyInfo;
import org.jmrtd.lds.SecurityInfo;
import org.jmrtd.protocol.EACCAProtocol;
import org.jmrtd.protocol.SecureMessagingWrapper;

public final class ChipAuthenticationChannel {
   /**
    * Default sort preferences that createChallenge passes to findChallenge; createChallengeWith
    * takes the caller's own instead.
    */
   private static ChipReadSettings.CipherOrder PREFERRED_AGREEMENT = ChipReadSettings.CipherOrder.PREFER_DESEDE_OVER_AES;
   private static ChipReadSettings.AgreementOrder PREFERRED_KEY_TYPE = ChipReadSettings.AgreementOrder.PREFER_ECDH_OVER_DH;
   private static Logger LOGGER = Logger.getLogger("nl.galtatia.reader");
   /**
    * Looked up once when the class loads and shared by every key pair generator this class
    * creates.
    */
   private static Provider provider = CryptoProviders.getProvider();
   public final APDULevelEACCACapable publicKeyInfo;
   public final SecureMessagingWrapper chipAuthInfo;
   public final CardService source;

   public ChipAuthenticationChannel(CardService source, APDULevelEACCACapable publicKeyInfo, SecureMessagingWrapper chipAuthInfo) {
      this.source = source;
      this.publicKeyInfo = publicKeyInfo;
      this.chipAuthInfo = chipAuthInfo;
   }

   public static EphemeralChallenge createChallenge(Collection<SecurityInfo> infos) {
      ChipReadSettings.CipherOrder agreement = PREFERRED_AGREEMENT;
      ChipReadSettings.AgreementOrder keyType = PREFERRED_KEY_TYPE;
      return findChallenge(infos, agreement, keyType);
   }

   public static EphemeralChallenge createChallengeWith(Collection<SecurityInfo> infos, ChipReadSettings.CipherOrder agreement, ChipReadSettings.AgreementOrder keyType) {
      return findChallenge(infos, agreement, keyType);
   }

   private static EphemeralChallenge buildChallenge(ChipAuthenticationPublicKeyInfo keyId, ChipAuthenticationInfo securityInfo) {
      // Captured once so the lazy log suppliers below can use it; the Supplier form builds the
      // message string only if WARNING is enabled.
      String secInfoOid = securityInfo == null ? null : securityInfo.getObjectIdentifier();
      // Returning null instead of throwing lets findChallenge skip this candidate and try the next
      // one.
      if (keyId == null) {
         Supplier<String> supplier = () -> new StringBuilder("chipAuthenticationPublicKeyInfo is null for chipAuthenticationInfo with oid ").append(secInfoOid).toString();
         LOGGER.log(Level.WARNING, supplier);
         return null;
      } else {
         PublicKey pubKey = keyId.getSubjectPublicKey();
         if (pubKey == null) {
            Supplier<String> supplier = () -> new StringBuilder("Subject public key is null for chipAuthenticationInfo with oid ").append(secInfoOid).toString();
            LOGGER.log(Level.WARNING, supplier);
            return null;
         } else {
            String infoOid = securityInfo == null ? null : securityInfo.getObjectIdentifier();
            String channelOid;
            // An OID from the ChipAuthenticationInfo takes precedence; the key info's OID is
            // consulted only when no security info was given, as in findChallenge's fallback.
            if (infoOid != null) {
               channelOid = infoOid;
            } else {
               // derive the protocol OID from the public key OID
               String source = keyId.getObjectIdentifier();
               // Only the two plain public key OIDs map to a protocol OID, both to the 3DES
               // variants; any other key OID leaves channelOid null.
               if (SecurityInfo.ID_PK_DH.equals(source)) {
                  channelOid = SecurityInfo.ID_CA_DH_3DES_CBC_CBC;
               } else if (SecurityInfo.ID_PK_ECDH.equals(source)) {
                  channelOid = SecurityInfo.ID_CA_ECDH_3DES_CBC_CBC;
               } else {
                  channelOid = null;
               }
            }

            String algorithm = ChipAuthenticationInfo.toKeyAgreementAlgorithm(channelOid);
            // Anything other than DH or ECDH stops the whole search with an exception rather than
            // moving on to the next candidate.
            if (!"ECDH".equals(algorithm) && !"DH".equals(algorithm)) {
               throw new IllegalArgumentException("Unsupported agreement algorithm, expected ECDH or DH, found ".concat(algorithm));
            } else {
               String pubKeyAlgorithm = pubKey.getAlgorithm();
               // Example: the info OID maps to "DH" but the chip key reports "EC". The key wins,
               // so algorithm becomes "ECDH", and the cast below goes to ECPublicKey instead of
               // DHPublicKey.
               if ("DH".equals(algorithm) && pubKeyAlgorithm != null && pubKeyAlgorithm.startsWith("EC")) {
                  LOGGER.log(Level.INFO, "Inconsistency between ChipAuthenticationInfo and ChipAuthenticationPublicKeyInfo");
                  algorithm = "ECDH";
               }

               // The ephemeral pair must use the chip key's group or curve, or the key agreement
               // in buildChallengeResult cannot combine the two keys.
               AlgorithmParameterSpec keySpecification = null;
               if ("DH".equals(algorithm)) {
                  keySpecification = ((DHPublicKey)pubKey).getParams();
               } else if ("ECDH".equals(algorithm)) {
                  keySpecification = ((ECPublicKey)pubKey).getParams();
               }

               KeyPairGenerator keyPairGenerator;
               try {
                  // The provider is the shared static one; the failures here and below become
                  // unchecked exceptions, which findChallenge does not catch.
                  keyPairGenerator = KeyPairGenerator.getInstance(algorithm, provider);
               } catch (NoSuchAlgorithmException e) {
                  throw new IllegalStateException("Cannot create create EC or DH keypair generator", e);
               }

               try {
                  AlgorithmParameterSpec parameterSpec = keySpecification;
                  keyPairGenerator.initialize(parameterSpec);
               } catch (InvalidAlgorithmParameterException e) {
                  throw new IllegalStateException("Cannot initialize keypair generator with controlled parameters", e);
               }

               // A fresh pair on every call, so each challenge has its own private key.
               KeyPair keyPair = keyPairGenerator.generateKeyPair();
               return buildChallengeResult(algorithm, keyId.getKeyId(), channelOid, pubKey, keyPair);
            }
         }
      }
   }

   /**
    * Returns the first non-null challenge in sorted order. If none succeeds, it retries with the
    * preferred public key info and no security info, which makes buildChallenge derive the OID
    * from the key's own OID.
    */
   private static EphemeralChallenge findChallenge(Collection<SecurityInfo> infos, ChipReadSettings.CipherOrder secInfos, ChipReadSettings.AgreementOrder pubInfos) {
      EphemeralChallenge result = null;
      for (ChipAuthenticationInfo securityInfo : SecurityInfoSelection.sortChipAuthenticationInfos(SecurityInfoSelection.filterChipAuthenticationInfos(infos), secInfos, pubInfos)) {
         ChipAuthenticationPublicKeyInfo pubKeyInfo;
         // A null entry in the sorted sequence means no security info is paired, so the public key
         // info is chosen by key type preference alone.
         if (securityInfo != null) {
            // The key info is matched to the security info by key id.
            pubKeyInfo = SecurityInfoSelection.findChipAuthenticationPublicKeyInfoByKeyId(securityInfo.getKeyId(), infos);
         } else {
            pubKeyInfo = SecurityInfoSelection.minChipAuthenticationPublicKeyInfo(infos, pubInfos);
         }

         EphemeralChallenge initialHolder = buildChallenge(pubKeyInfo, securityInfo);
         if (initialHolder != null) {
            result = initialHolder;
            break;
         }
      }

      if (result == null) {
         ChipAuthenticationPublicKeyInfo pubKeyInfo = SecurityInfoSelection.minChipAuthenticationPublicKeyInfo(infos, pubInfos);
         return buildChallenge(pubKeyInfo, null);
      }

      return result;
   }

   /**
    * The shared secret combines the chip's public key with the ephemeral private key. A
    * GeneralSecurityException yields null, so findChallenge moves to the next candidate.
    */
   private static EphemeralChallenge buildChallengeResult(String algorithm, BigInteger keyId, String oid, PublicKey pubKey, KeyPair keyPair) {
      PrivateKey privateKey = keyPair.getPrivate();
      PublicKey ephPubKey = keyPair.getPublic();

      SecureMessagingWrapper caParams;
      try {
         // The chip's public key is combined with the ephemeral private key; the result feeds
         // straight into a new wrapper for the same OID.
         caParams = EACCAProtocol.restartSecureMessaging(oid, EACCAProtocol.computeSharedSecret(algorithm, pubKey, privateKey), 256, true);
      } catch (GeneralSecurityException e) {
         LOGGER.log(Level.WARNING, "Exception generating CAParameters: ", e);
         return null;
      }

      // READ BINARY (B0) of DG14 by its short file identifier (8E), 200 bytes, under the agreed keys.
      CommandAPDU wrapped = caParams.wrap(new CommandAPDU(0, 176, 142, 0, 200));
      ChallengeResponse data = new ChallengeResponse(keyId, oid, ephPubKey, wrapped);
      return new EphemeralChallenge(data, privateKey);
   }

   /**
    * Holds the ephemeral private key next to the response data that carries its public half.
    */
   public static final class EphemeralChallenge {
      public final PrivateKey privateKey;
      public final ChallengeResponse data;

      public EphemeralChallenge(ChallengeResponse data, PrivateKey privateKey) {
         this.data = data;
         this.privateKey = privateKey;
      }
   }
}
