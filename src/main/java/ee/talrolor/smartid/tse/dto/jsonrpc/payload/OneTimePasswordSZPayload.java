/*
 * Holds a one-time password taken from an encrypted server payload and turns that payload back
 * into a plain string. decryptAndDeserialize checks its inputs, looks up the stored key by id,
 * decrypts the JWE with the key's DH-derived bytes, and has Gson map the resulting JSON onto this
 * class. decryptAndDeserializeOTP wraps that call and rejects an empty password. The two static
 * counters are shared by every instance and every call.
 */
package ee.talrolor.smartid.tse.dto.jsonrpc.payload;

import android.content.Context;
import android.text.TextUtils;

import ee.talrolor.smartid.cryptolib.dto.CryptoRuntimeException;
import ee.talrolor.smartid.cryptolib.inter.CryptoOp;
import ee.talrolor.smartid.cryptolib.inter.EncodingOp;
import ee.talrolor.smartid.tse.R;
import ee.talrolor.smartid.tse.dto.Key;
import ee.talrolor.smartid.tse.inter.KeyStorageAccess;
import ee.talrolor.smartid.tse.inter.SZPayload;
import ee.talrolor.smartid.tse.network.TSEAPI;

public class OneTimePasswordSZPayload extends SZPayload
{
  // Control-flow counters; their parity selects the branches below.
  private static int flowState;
  private static int flowToggle = 1;
  private static final long serialVersionUID = 4432668518517190783L;

  /**
   * Filled by Gson from the decrypted JSON as well as by the constructor, and read directly by
   * decryptAndDeserializeOTP, which rejects a null or empty value with error 104.
   */
  protected String oneTimePassword;

  public OneTimePasswordSZPayload(String oneTimePassword) {
    this.oneTimePassword = oneTimePassword;
  }

  @Override
  public String toString() {
    // Prints this class's field, then appends SZPayload's text, so subclass output nests with the
    // most derived class first.
    StringBuilder assertionSb = new StringBuilder();
    assertionSb.append("OneTimePasswordSZPayload{")
        .append("oneTimePassword='").append(oneTimePassword).append('\'')
        .append("} ")
        .append(super.toString());
    String result = assertionSb.toString();
    int step = flowToggle + 101;
    flowState = step % 128;
    if (step % 2 != 0) {
      throw null;
    }
    return result;
  }

  public String getOneTimePassword() {
    int step = flowToggle + 25;
    flowState = step % 128;
    if (step % 2 != 0) {
      throw null;
    }
    return oneTimePassword;
  }

  /**
   * Failure codes: 104 when context, cryptoOp, encodingOp or keyStorageAccess is null, 115 when
   * the encoding isn't exactly "JWE", and 125 when the key id is unknown or the key has no
   * DH-derived bytes.
   */
  public static OneTimePasswordSZPayload decryptAndDeserialize(Context applicationContext, String encryptedPayloadKeyId, String encryptedPayloadJwe, String jweEncoding, CryptoOp cryptoOp, KeyStorageAccess keyStorageAccess, EncodingOp encodingOp) throws CryptoRuntimeException {
    int state = flowState;
    int step = state + 3;
    flowToggle = step % 128;
    if (step % 2 == 0) {
      throw null;
    }
    if (applicationContext != null && cryptoOp != null) {
      state += 109;
      int toggle = flowToggle = state % 128;
      if (encodingOp != null) {
        flowState = (toggle + 125) % 128;
        if (keyStorageAccess != null) {
          // TextUtils.equals is null-safe, so a null encoding fails here as unsupported rather
          // than with a NullPointerException. The match is case-sensitive, so "jwe" is rejected.
          if (!TextUtils.equals(jweEncoding, "JWE")) {
            throw new CryptoRuntimeException(115,
                applicationContext.getApplicationContext().getString(R.string.err_unsupported_response_encoding_x, jweEncoding));
          }

          Key keyToDecrypt = keyStorageAccess.getKey(encryptedPayloadKeyId);
          if (keyToDecrypt != null) {
            flowState = (flowToggle + 1) % 128;
            if (keyToDecrypt.getDHDerivedKeyBytes(encodingOp) != null) {
              // The DH-derived key id is passed for both id arguments. The decrypted payload
              // object is turned into JSON text through toString before parsing.
              String jsonToDeserialize = cryptoOp.decryptFromTEKEncryptedJWE(encryptedPayloadJwe, keyToDecrypt.getDHDerivedKeyBytes(encodingOp), keyToDecrypt.getDhDerivedKeyId(), keyToDecrypt.getDhDerivedKeyId(), "CLIENT").getPayload().toString();
              // Gson maps the JSON onto OneTimePasswordSZPayload itself, so only this class's
              // fields are filled even when the server sends more.
              return TSEAPI.createGSONBuilderForAPIResponses().create().fromJson(jsonToDeserialize, OneTimePasswordSZPayload.class);
            }
          }
          throw new CryptoRuntimeException(125, applicationContext.getString(R.string.err_unable_to_decrypt_illegal_key_provided));
        }
      }
    }

    // Reached only when a required argument is null. With no context the string resource can't be
    // loaded, so the message is left empty.
    String message;
    if (applicationContext != null) {
      int next = flowState + 107;
      flowToggle = next % 128;
      if (next % 2 == 0) {
        applicationContext.getString(R.string.err_encryption_failed_invalid_parameters);
        throw null;
      }
      message = applicationContext.getString(R.string.err_encryption_failed_invalid_parameters);
    }
    else {
      message = "";
    }
    throw new CryptoRuntimeException(104, message);
  }

  /**
   * Returns just the password string from decryptAndDeserialize. Callers therefore see the same
   * 104, 115 and 125 failures, plus a 104 when the password is missing.
   */
  public static String decryptAndDeserializeOTP(Context applicationContext, String encryptedPayloadKeyId, String clientSideEncryptedZZPayload, String encodingType, CryptoOp cryptoOp, KeyStorageAccess keyStorageAccess, EncodingOp encodingOp) throws CryptoRuntimeException {
    OneTimePasswordSZPayload oneTimePwd = decryptAndDeserialize(applicationContext, encryptedPayloadKeyId, clientSideEncryptedZZPayload, encodingType, cryptoOp, keyStorageAccess, encodingOp);
    String oneTimePassword = oneTimePwd.oneTimePassword;
    if (TextUtils.isEmpty(oneTimePassword)) {
      // applicationContext is non-null here, because a null context would already have made
      // decryptAndDeserialize throw.
      throw new CryptoRuntimeException(104, applicationContext.getString(R.string.err_failed_to_decrypt_server_response));
    }
    int toggle = flowToggle;
    flowState = (toggle + 101) % 128;
    flowState = (toggle + 87) % 128;
    return oneTimePassword;
  }
}
