/*
 * Response that hands back a key reference string with the inherited tag. toString prints the
 * reference, followed by BaseResp's tag text.
 */
package ee.talrolor.smartid.tse.dto.jsonrpc.resp;

public class EncryptKeyResp extends BaseResp
{
  // Control-flow counters; their parity selects the branches below.
  private static int flowState;
  private static int flowToggle = 1;
  private static final long serialVersionUID = -1487119614941295866L;

  /**
   * Final and set only by the constructor.
   */
  private final String keyReference;

  public EncryptKeyResp(String responseTag, String keyReference) {
    super(responseTag);
    this.keyReference = keyReference;
  }

  @Override
  public String toString() {
    StringBuilder assertionSb = new StringBuilder();
    assertionSb.append("EncryptKeyResp{")
        .append("keyReference='").append(keyReference).append('\'')
        .append("} ")
        .append(super.toString());
    String result = assertionSb.toString();
    int step = flowState + 77;
    flowToggle = step % 128;
    if (step % 2 == 0) {
      throw null;
    }
    return result;
  }

  /**
   * The counter arithmetic leaves the field alone; the value returned is the one given at
   * construction.
   */
  public String getKeyReference() {
    int state = flowState;
    flowToggle = (state + 13) % 128;
    String str = keyReference;
    int step = state + 61;
    flowToggle = step % 128;
    if (step % 2 == 0) {
      throw new ArithmeticException("/ by zero");
    }
    return str;
  }
}
