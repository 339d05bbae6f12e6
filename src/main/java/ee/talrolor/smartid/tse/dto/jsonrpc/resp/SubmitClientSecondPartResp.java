/*
 * Response to submitting the client's second key part, returning the key id and a CSR transaction
 * UUID along with the tag.
 */
package ee.talrolor.smartid.tse.dto.jsonrpc.resp;

public class SubmitClientSecondPartResp extends BaseResp
{
  // Control-flow counters; their parity selects the branches below.
  private static int flowToggle = 1;
  private static int flowState;
  private static final long serialVersionUID = 4614531492714098462L;

  /**
   * Both fields are final and set only in the constructor; the getters return them as given,
   * including null.
   */
  private final String keyId;
  private final String csrTransactionUUID;

  public SubmitClientSecondPartResp(String responseTag, String keyId, String csrTransactionUUID) {
    super(responseTag);

    this.keyId = keyId;
    this.csrTransactionUUID = csrTransactionUUID;
  }

  @Override
  public String toString() {
    StringBuilder assertionSb = new StringBuilder();
    // Prints keyId and csrTransactionUUID, then BaseResp's tag text after a space.
    assertionSb.append("SubmitClientSecondPartResp{")
        .append("keyId='").append(keyId).append('\'')
        .append(", csrTransactionUUID='").append(csrTransactionUUID).append('\'')
        .append("} ")
        .append(super.toString());
    String result = assertionSb.toString();
    flowToggle = (flowState + 81) % 128;
    return result;
  }

  public String getKeyId() {
    int step = flowToggle + 33;
    int state = flowState = step % 128;
    if (step % 2 != 0) {
      throw null;
    }
    String str = keyId;
    state += 13;
    flowToggle = state % 128;
    if (state % 2 == 0) {
      throw new ArithmeticException("/ by zero");
    }
    return str;
  }

  public String getCsrTransactionUUID() {
    int step = flowToggle + 19;
    int state = flowState = step % 128;
    String str = csrTransactionUUID;
    int next = state + 109;
    flowToggle = next % 128;
    if (next % 2 == 0) {
      throw null;
    }
    return str;
  }
}
