/*
 * Payload that carries the client's second key part, its encoding and the client modulus, together
 * with the inherited one-time password and retransmit nonce. Each field is final and set once in
 * the constructor, and toString prints these fields before the nonce and the password.
 */
package ee.talrolor.smartid.tse.dto.jsonrpc.payload;

public class SubmitClientSecondPartSZPayload extends RefreshCloneDetectionSZPayload
{
  // Control-flow counters; their parity selects the branches below.
  private static int flowState;
  private static int flowToggle = 1;
  /**
   * Same serialVersionUID as RefreshCloneDetectionSZPayload and SubmitSignatureSZPayload. Java
   * serialization checks it per class, so the matching values don't link the classes.
   */
  private static final long serialVersionUID = 1915454810692142763L;

  protected final String client2ndPart;
  protected final String client2ndPartEncoding;
  protected final String clientModulus;

  /**
   * Argument order differs from field order: the parent's oneTimePassword and retransmitNonce come
   * last.
   */
  public SubmitClientSecondPartSZPayload(String client2ndPart, String encoding, String clientModulus, String oneTimePassword, String retransmitNonce) {
    super(oneTimePassword, retransmitNonce);

    this.client2ndPart = client2ndPart;
    this.client2ndPartEncoding = encoding;
    this.clientModulus = clientModulus;
  }

  @Override
  public String toString() {
    StringBuilder assertionSb = new StringBuilder();
    assertionSb.append("SubmitClientSecondPartSZPayload{")
            .append("client2ndPart='").append(client2ndPart).append('\'')
            .append(", client2ndPartEncoding='").append(client2ndPartEncoding).append('\'')
            .append(", clientModulus='").append(clientModulus).append('\'')
            .append("} ")
            .append(super.toString());
    String result = assertionSb.toString();
    flowState = (flowToggle + 15) % 128;
    return result;
  }

}
