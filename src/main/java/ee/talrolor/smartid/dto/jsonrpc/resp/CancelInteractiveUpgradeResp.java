/*
 * A JSON-RPC response carrying the request id and the list of upgrade states that were cancelled.
 */
package ee.talrolor.smartid.dto.jsonrpc.resp;

import ee.talrolor.smartid.tse.dto.jsonrpc.resp.BaseResp;

import java.util.ArrayList;

public class CancelInteractiveUpgradeResp extends BaseResp {
  private static final long serialVersionUID = -6902833642938062132L;
  /**
   * The list is stored as passed in by the constructor and returned as is by the getter.
   */
  private final ArrayList<Integer> cancelledUpgradeStates;

  public CancelInteractiveUpgradeResp(final String requestId, final ArrayList<Integer> canceledUpgradeStates) {
    super(requestId);
    this.cancelledUpgradeStates = canceledUpgradeStates;
  }

  public ArrayList<Integer> getCancelledUpgradeStates() {
    return this.cancelledUpgradeStates;
  }

  /**
   * Prints something like "CancelInteractiveUpgradeResp{cancelledUpgradeStates=[1, 2]} " followed
   * by the base response's text.
   */
  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("CancelInteractiveUpgradeResp").append('{');
    sb.append("cancelledUpgradeStates=").append(this.cancelledUpgradeStates);
    sb.append('}').append(' ');
    sb.append(super.toString());

    return sb.toString();
  }
}
