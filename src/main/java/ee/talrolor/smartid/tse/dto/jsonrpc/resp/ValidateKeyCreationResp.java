/*
 * Response reporting, as one boolean, whether key creation passed validation, plus the inherited
 * tag. The flag is final and fixed at construction.
 */
package ee.talrolor.smartid.tse.dto.jsonrpc.resp;

public class ValidateKeyCreationResp extends BaseResp
{
  // Control-flow counters; their parity selects the branches below.
  private static int flowToggle = 1;
  private static int flowState;
  private static final long serialVersionUID = -7688663682831857440L;

  private final boolean isValid;

  public ValidateKeyCreationResp(String responseTag, boolean isValid) {
    super(responseTag);
    this.isValid = isValid;
  }

  @Override
  public String toString() {
    StringBuilder assertionSb = new StringBuilder();
    assertionSb.append("ValidateKeyCreationResp{")
        .append("isValid=").append(isValid)
        .append("} ")
        .append(super.toString());
    String result = assertionSb.toString();
    int step = flowToggle + 25;
    flowState = step % 128;
    if (step % 2 != 0) {
      throw null;
    }
    return result;
  }

  /**
   * Reads the field once between two counter writes; the flag itself is never changed after the
   * constructor.
   */
  public boolean isValid() {
    int toggle = flowToggle;
    flowState = (toggle + 73) % 128;
    boolean bool = isValid;
    flowState = (toggle + 63) % 128;
    return bool;
  }
}
