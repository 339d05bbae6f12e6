/*
 * Tag-only response that, unlike the other responses, lets the tag be replaced after construction.
 */
package ee.talrolor.smartid.tse.dto.jsonrpc.resp;

public class RefreshCloneDetectionResp extends BaseResp
{
  // Control-flow counters.
  private static int flowState;
  private static int flowToggle = 1;
  private static final long serialVersionUID = -1368212619934885084L;

  public RefreshCloneDetectionResp(String responseTag) {
    super(responseTag);
  }

  /**
   * Later isFor checks compare against the new tag.
   */
  public void setTag(String tag) {
    flowState = (flowToggle + 51) % 128;
    this.tag = tag;
    flowToggle = (flowState + 33) % 128;
  }
}
