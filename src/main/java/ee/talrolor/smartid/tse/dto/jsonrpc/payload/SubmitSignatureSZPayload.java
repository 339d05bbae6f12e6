/*
 * Payload that carries a signature share with its encoding, the digest algorithm name and the
 * digest, on top of the inherited one-time password and retransmit nonce. Its fields are final and
 * set once. toString prints them, then the nonce, then the password and SZPayload's text.
 */
package ee.talrolor.smartid.tse.dto.jsonrpc.payload;

public class SubmitSignatureSZPayload extends RefreshCloneDetectionSZPayload
{
  // Control-flow counters; their parity selects the branches below.
  private static int flowToggle = 1;
  private static int flowState;
  private static final long serialVersionUID = 1915454810692142763L;

  protected final String signatureShare;
  protected final String signatureShareEncoding;
  protected final String digestAlgorithm;
  protected final String digest;

  /**
   * The share's encoding arrives as the plain "encoding" argument and is stored in
   * signatureShareEncoding. The last two arguments go to the parent.
   */
  public SubmitSignatureSZPayload(String signatureShare, String encoding, String digestAlgorithm,
                                  String digest, String oneTimePassword, String retransmitNonce) {
    super(oneTimePassword, retransmitNonce);
    this.signatureShare = signatureShare;
    this.signatureShareEncoding = encoding;
    this.digestAlgorithm = digestAlgorithm;
    this.digest = digest;
  }

  @Override
  public String toString() {
    StringBuilder assertionSb = new StringBuilder();
    assertionSb.append("SubmitSignatureSZPayload{")
        .append("signatureShare='").append(signatureShare).append('\'')
        .append(", signatureShareEncoding='").append(signatureShareEncoding).append('\'')
        .append(", digestAlgorithm='").append(digestAlgorithm).append('\'')
        .append(", digest='").append(digest).append('\'')
        .append("} ")
        .append(super.toString());
    String result = assertionSb.toString();
    flowToggle = (flowState + 25) % 128;
    return result;
  }
}
