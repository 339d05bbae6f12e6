/*
 * Derives a four-digit verification code from a Base64 transaction hash. The hash is decoded, and
 * the decoded bytes are hashed again with SHA-256. The last two digest bytes are read as an
 * unsigned big-endian 16-bit number, which is zero-padded and cut to its last four digits. An
 * empty input, or any exception along the way, becomes a VerificationCodeException carrying a
 * localized message taken from the application context that access supplies.
 */
package ee.talrolor.smartid.manager.impl.txverification

import ee.talrolor.smartid.R
import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.VerificationCodeException
import ee.talrolor.smartid.inter.ServiceAccess
import ee.talrolor.smartid.manager.inter.txverification.VerificationCodeGenerator

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest

import org.bouncycastle.util.encoders.Base64

public class VerificationCodeGeneratorImpl public constructor(
  public val access: ServiceAccess
) : VerificationCodeGenerator {

  @Throws(VerificationCodeException::class)
  public override fun generateVerificationCode(hashBase64: String): String {
    if (hashBase64.length == 0) {
      val msgInvalidHash: String = access.getApplicationContext().getString(
        R.string.service_err_verification_code_generation_failed_empty_transaction_hash
      );
      throw VerificationCodeException(SmartIdError.ERROR_CODE_VERIFICATION_CODE_GENERATION_FAILED, msgInvalidHash);
    }

    var verifCode: String
    try {
      val rawHash: ByteArray = Base64.decode(hashBase64)
      val hasher: MessageDigest = MessageDigest.getInstance("SHA256")
      val sha256Hash: ByteArray = hasher.digest(rawHash)

      val lastTwoBytes: ByteArray = ByteArray(2)
      // The last two bytes of the SHA-256 digest, which is always 32 bytes long.
      System.arraycopy(sha256Hash, sha256Hash.size - 2, lastTwoBytes, 0, 2)

      val bb: ByteBuffer = ByteBuffer.wrap(lastTwoBytes)
      bb.order(ByteOrder.BIG_ENDIAN)

      // Masking with 0xffff keeps the value unsigned, in 0..65535. For example, bytes 0x01 0x02
      // give 258, then "0000258", then "0258".
      verifCode = StringBuilder().append(
        "0000"
      ).append(
        bb.getShort().toInt() and 0xffff
      ).toString()
      // Five-digit values keep only their last four digits; 65535 gives "5535".
      verifCode = verifCode.substring(verifCode.length - 4);
    } catch (ex: Throwable) {
      val msgInvalidHash : String = access.getApplicationContext().getString(
        R.string.service_err_verification_code_generation_failed
      )
      throw VerificationCodeException(SmartIdError.ERROR_CODE_VERIFICATION_CODE_GENERATION_FAILED, msgInvalidHash, ex);
    }

    return verifCode;
  }

}
