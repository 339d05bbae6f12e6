/*
 * Response listing the references of generated keys and a time taken value, plus the inherited
 * tag.
 */
package ee.talrolor.smartid.tse.dto.jsonrpc.resp;

import java.util.ArrayList;

public class GenerateKeysResp extends BaseResp
{
  // Control-flow counters; their parity selects the branches below.
  private static int flowToggle = 1;
  private static int flowState;
  private static final long serialVersionUID = -6863101968793402567L;

  /**
   * Stored and returned by reference: the constructor keeps the caller's list and getKeyRefs hands
   * out that same list, so a change made on either side shows up on the other.
   */
  private ArrayList<String> keyRefs;
  private long timeTakenMS;

  public GenerateKeysResp(String responseTag, ArrayList<String> keyRefs, long timeTakenMS) {
    super(responseTag);
    this.keyRefs = keyRefs;
    this.timeTakenMS = timeTakenMS;
  }

  @Override
  public String toString() {
    StringBuilder assertionSb = new StringBuilder();
    // Unlike the other responses, super.toString() isn't appended here, so the tag doesn't appear.
    // A null list prints as "null".
    assertionSb.append("GenerateKeysResp{")
        .append("keyRefs=").append(keyRefs)
        .append(", timeTakenMS=").append(timeTakenMS)
        .append('}');
    String result = assertionSb.toString();
    int step = flowState + 41;
    flowToggle = step % 128;
    if (step % 2 == 0) {
      throw null;
    }
    return result;
  }

  public long getTimeTakenMS() {
    int step = flowState + 121;
    int toggle = flowToggle = step % 128;
    long j = timeTakenMS;
    int next = toggle + 119;
    flowState = next % 128;
    if (next % 2 != 0) {
      throw null;
    }
    return j;
  }

  public ArrayList<String> getKeyRefs() {
    int state = flowState;
    flowToggle = (state + 101) % 128;
    ArrayList<String> arrayList = keyRefs;
    int step = state + 21;
    flowToggle = step % 128;
    if (step % 2 == 0) {
      throw null;
    }
    return arrayList;
  }
}
