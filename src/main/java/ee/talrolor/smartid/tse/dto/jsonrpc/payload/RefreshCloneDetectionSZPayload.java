/*
 * Extends the one-time password payload with a retransmit nonce. Its toString lists the nonce,
 * then the parent's fields, and its counters are static fields kept apart from the parent's.
 */
package ee.talrolor.smartid.tse.dto.jsonrpc.payload;

public class RefreshCloneDetectionSZPayload extends OneTimePasswordSZPayload
{
  // Control-flow counters; their parity selects the branches below.
  private static int flowToggle = 1;
  private static int flowState;
  private static final long serialVersionUID = 1915454810692142763L;

  /**
   * Final, so the nonce given at construction stays with this payload for its lifetime.
   */
  protected final String retransmitNonce;

  public RefreshCloneDetectionSZPayload(String oneTimePassword, String retransmitNonce) {
    super(oneTimePassword);
    this.retransmitNonce = retransmitNonce;
  }

  @Override
  public String toString() {
    StringBuilder assertionSb = new StringBuilder();
    assertionSb.append("RefreshCloneDetectionSZPayload{")
        .append("retransmitNonce='").append(retransmitNonce).append('\'')
        .append("} ")
        .append(super.toString());
    String result = assertionSb.toString();
    int step = flowState + 3;
    flowToggle = step % 128;
    if (step % 2 == 0) {
      throw null;
    }
    return result;
  }
}
