package ee.talrolor.tse.v11.internal.dto;

import ee.talrolor.tse.v11.cryptolib.internal.dto.DiffieHellmanKeyPair;
import ee.talrolor.tse.v11.inter.WallClock;

import java.io.Serializable;

/**
 * Serializable record for one key reference. The creation time is fixed at construction and is the
 * only base for expiry.
 */
public class EncryptKeyWrapper implements Serializable {

  private static final long serialVersionUID = -8189289300543624455L;
  private static final int CURRENT_FORMAT_VERSION = 3;

  // Final fields
  private final String keyReference;
  private final long creationTimestamp;
  private final int formatVersion;

  // Non-final fields
  private Key key;
  private String d1PrimePrimeEncoded;
  private String clientKeyEncoding;
  private DiffieHellmanKeyPair dhKeyPair;

  /**
   * The storage id depends only on the key uid, so "k1" gives "encrypt_key_wrapper_for_k1". The
   * instance getId passes keyReference, so both forms agree.
   */
  public static String getId(String keyUid) {
    return "encrypt_key_wrapper_for_" + keyUid;
  }

  public EncryptKeyWrapper(WallClock clock, String keyReference) {
    this.keyReference = keyReference;

    this.creationTimestamp = clock.currentTimeMillis();

    this.formatVersion = CURRENT_FORMAT_VERSION;
  }

  public String getId(){
    return getId(keyReference);
  }

  public String getN1() {
    // Null until setKeyData supplies a key.
    return (key != null) ? key.getN1() : null;
  }

  /**
   * @return true if expired
   */
  public boolean isExpired(WallClock clock, long keyExpirationDelayMillis) {
    // A zero or negative delay turns expiry off, so the wrapper never expires.
    if (keyExpirationDelayMillis <= 0) {
      return false;
    } else {
      // Expiry happens when elapsed time reaches the delay exactly. Created at 1000 with delay
      // 500, it is expired from 1500.
      return (clock.currentTimeMillis() - creationTimestamp) >= keyExpirationDelayMillis;
    }
  }

  /**
   * @return remaining expiration delay in ms.
   */
  public long getRemainingExpirationDelay(WallClock clock, long keyExpirationDelayMillis) {
    if (keyExpirationDelayMillis > 0 && !isExpired(clock, keyExpirationDelayMillis)) {
      // The clock is read again here, so max keeps the result from going negative. Created 1000,
      // now 1200, delay 500 gives 300.
      return Math.max(keyExpirationDelayMillis - (clock.currentTimeMillis() - creationTimestamp), 0L);
    } else {
      return 0;
    }
  }

  @Override
  public String toString() {
    return "EncryptKeyWrapper{" +
        "keyReference='" + keyReference + '\'' +
        ", creationTimestamp=" + creationTimestamp +
        ", key=" + key +
        ", d1PrimePrimeEncoded='***'" +
        ", clientKeyEncoding='***'" +
        ", formatVersion=" + formatVersion +
        '}';
  }

  /**
   * All three values are replaced together, and null arguments are stored as given.
   */
  public void setKeyData(Key key, String d1PrimePrimeEncoded, String clientKeyEncoding) {
    this.key = key;
    this.d1PrimePrimeEncoded = d1PrimePrimeEncoded;
    this.clientKeyEncoding = clientKeyEncoding;
  }


  public void setDHKeyPair(DiffieHellmanKeyPair dhKeyPair) {
    this.dhKeyPair = dhKeyPair;
  }

  public Key getKey() {
    return key;
  }

  public DiffieHellmanKeyPair getDhKeyPair() {
    return dhKeyPair;
  }

  public String getD1PrimePrimeEncoded() {
    return d1PrimePrimeEncoded;
  }

  public String getClientKeyEncoding() {
    return clientKeyEncoding;
  }
}
