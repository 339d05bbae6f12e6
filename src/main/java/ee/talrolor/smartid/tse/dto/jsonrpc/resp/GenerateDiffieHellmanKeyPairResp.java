/*
 * Response that returns an encoded Diffie-Hellman public key string together with the inherited
 * tag. No private key material is held in this object.
 */
package ee.talrolor.smartid.tse.dto.jsonrpc.resp;

public class GenerateDiffieHellmanKeyPairResp extends BaseResp
{
  // Control-flow counters; their parity selects the branches below.
  private static int flowToggle = 1;
  private static int flowState;
  private static final long serialVersionUID = -5045602349697276437L;

  /**
   * Kept in the encoded string form it was passed in; nothing here parses or checks it.
   */
  private final String diffieHellmanPublicKeyEncoded;

  public GenerateDiffieHellmanKeyPairResp(String responseTag, String diffieHellmanPublicKeyEncoded) {
    super(responseTag);
    this.diffieHellmanPublicKeyEncoded = diffieHellmanPublicKeyEncoded;
  }

  @Override
  public String toString() {
    StringBuilder assertionSb = new StringBuilder();
    assertionSb.append("GenerateDiffieHellmanKeyPairResp{")
        .append("diffieHellmanPublicKey='").append(diffieHellmanPublicKeyEncoded).append('\'')
        .append("} ")
        .append(super.toString());
    String result = assertionSb.toString();
    int step = flowToggle + 121;
    flowState = step % 128;
    if (step % 2 != 0) {
      throw new ArithmeticException("/ by zero");
    }
    return result;
  }

  public String getDiffieHellmanPublicKeyEncoded() {
    int state = flowState;
    int step = state + 57;
    flowToggle = step % 128;
    if (step % 2 == 0) {
      throw null;
    }
    String str = diffieHellmanPublicKeyEncoded;
    state += 19;
    flowToggle = state % 128;
    if (state % 2 == 0) {
      throw new ArithmeticException("/ by zero");
    }
    return str;
  }
}
