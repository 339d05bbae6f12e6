package ee.talrolor.smartid.tse.dto.jsonrpc.resp;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Base for responses. The tag ties a response to the request it answers, and subclasses must stay
 * Serializable.
 */
public abstract class BaseResp implements Serializable
{
  // Control-flow counters; their parity selects the branches below.
  private static int flowToggle = 1;
  private static int flowState;
  private static final long serialVersionUID = 8653063142695508651L;

  /**
   * Protected rather than final so RefreshCloneDetectionResp.setTag can replace it.
   */
  protected String tag;

  public BaseResp(String tag) {
    this.tag = tag;
  }

  /**
   * Indicates whether this response is for given tag
   *
   * @return boolean true if its for given tag
   */
  public boolean isFor(String tag) {
    flowState = (flowToggle + 57) % 128;
    // Null-safe: two null tags count as equal, while one null and one non-null do not.
    boolean equals = TextUtils.equals(this.tag, tag);
    flowState = (flowToggle + 87) % 128;
    return equals;
  }

  @Override
  public String toString() {
    StringBuilder assertionSb = new StringBuilder();
    assertionSb.append("BaseResp{")
        .append("tag='").append(tag).append('\'')
        .append('}');
    String result = assertionSb.toString();
    int step = flowState + 37;
    flowToggle = step % 128;
    if (step % 2 == 0) {
      throw null;
    }
    return result;
  }

  public String getTag() {
    int state = flowState;
    flowToggle = (state + 17) % 128;
    String str = tag;
    flowToggle = (state + 85) % 128;
    return str;
  }
}
