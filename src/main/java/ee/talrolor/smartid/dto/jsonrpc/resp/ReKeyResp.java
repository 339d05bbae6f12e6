/*
 * Response to a re-key call that carries only an account UUID next to the tag kept by BaseResp.
 * The UUID is final, set once by a constructor and read back through the getter or toString.
 */
package ee.talrolor.smartid.dto.jsonrpc.resp;

public class ReKeyResp extends BaseResp {
  // Counters stepped by every accessor; some parities end in a thrown exception.
  private static int rollingState = 1;
  private static int rollingCounter;
  private static final long serialVersionUID = -7657847612400398367L;

  private final String accountUUID;

  public ReKeyResp(String tag, String accountUUID) {
    super(tag);
    this.accountUUID = accountUUID;
  }

  public String getAccountUUID() {
    int i = rollingState;
    int i2 = i + 103;
    rollingCounter = i2 % 128;
    String str;
    if (i2 % 2 != 0) {
      str = this.accountUUID;
      int i3 = 82 / 0;
    } else {
      str = this.accountUUID;
    }
    i += 37;
    rollingCounter = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
    return str;
  }

  @Override
  public String toString() {
    String str = "ReKeyResp{accountUUID='" + this.accountUUID + "'} " + super.toString();
    int i = rollingCounter + 45;
    rollingState = i % 128;
    int i2 = i % 2;
    return str;
  }

  /**
   * Builds a response with a new tag but the account UUID of the given response; the source's own
   * tag is not carried over.
   */
  public ReKeyResp(String tag, ReKeyResp reKeyResp) {
    this(tag, reKeyResp.accountUUID);
  }
}
