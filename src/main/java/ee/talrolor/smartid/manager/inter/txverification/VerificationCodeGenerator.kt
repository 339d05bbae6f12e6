package ee.talrolor.smartid.manager.inter.txverification

import ee.talrolor.smartid.dto.VerificationCodeException

/**
 * Members of VerificationCodeGeneratorImpl that its callers use.
 */
public interface VerificationCodeGenerator {

  @Throws(VerificationCodeException::class)
  public fun generateVerificationCode(hashBase64: String): String
}
