/*
 * Response carrying the UUID of a confirmed transaction plus the inherited tag. It has no toString
 * of its own, so printing shows only BaseResp's tag text.
 */
package ee.talrolor.smartid.tse.dto.jsonrpc.resp;

public class ConfirmTransactionResp extends BaseResp
{
  // Control-flow counters; their parity selects the branches below.
  private static int flowState;
  private static int flowToggle = 1;
  private static final long serialVersionUID = 7052926748667185963L;

  private final String transactionUUID;

  public ConfirmTransactionResp(String transactionUUID, String responseTag) {
    super(responseTag);
    this.transactionUUID = transactionUUID;
  }

  /**
   * Copies the tag and UUID from another response; prev must be non-null.
   */
  public ConfirmTransactionResp(ConfirmTransactionResp prev) {
    super(prev.getTag());
    this.transactionUUID = prev.transactionUUID;
  }

  public String getTransactionUUID() {
    int step = flowToggle + 121;
    flowState = step % 128;
    if (step % 2 != 0) {
      throw null;
    }
    return transactionUUID;
  }
}
