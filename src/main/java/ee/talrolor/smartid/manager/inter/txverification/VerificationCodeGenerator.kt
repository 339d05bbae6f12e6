package ee.talrolor.smartid.manager.inter.txverification

/**
 * Members of VerificationCodeGeneratorImpl that its callers use.
 */
public interface VerificationCodeGenerator {

  public fun generateVerificationCode(hashBase64: String): String
}
