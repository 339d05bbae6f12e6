/*
 * Response that carries nothing but the tag, so callers only learn which request it answers,
 * through isFor or getTag.
 */
package ee.talrolor.smartid.tse.dto.jsonrpc.resp;

public class NewFreshnessTokenResp extends BaseResp
{
  // Control-flow counters; their parity selects the branches below.
  private static int flowState;
  private static int flowToggle = 1;
  private static final long serialVersionUID = -4129219845104392866L;

  public NewFreshnessTokenResp(String responseTag) {
    super(responseTag);
  }

  @Override
  public String toString() {
    StringBuilder assertionSb = new StringBuilder();
    // Prints as "NewFreshnessTokenResp{} " followed by BaseResp's "BaseResp{tag='...'}".
    assertionSb.append("NewFreshnessTokenResp{")
        .append("} ")
        .append(super.toString());
    String result = assertionSb.toString();
    int step = flowToggle + 51;
    flowState = step % 128;
    if (step % 2 != 0) {
      throw new ArithmeticException("/ by zero");
    }
    return result;
  }
}
