/*
 * Response to a device update holding a single message string whose expected values are the three
 * public constants: sent, no update because the data did not change, or no update because the
 * device is not yet registered.
 */
package ee.talrolor.smartid.dto.jsonrpc.resp;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UpdateDeviceResp extends BaseResp {
  public static final String MESSAGE_OK_NOT_REGISTERED_YET = "NO_UPDATE_NEEDED_DEVICE_NOT_REGISTERED_YET";
  public static final String MESSAGE_OK_NO_UPDATE_NEEDED_DATA_NOT_CHANGED = "NO_UPDATE_NEEDED_DATA_NOT_CHANGED";
  public static final String MESSAGE_OK_SENT = "OK";
  // Counters stepped by every accessor; some parities end in a thrown exception.
  private static int rollingState;
  private static int rollingCounter = 1;
  private static final long serialVersionUID = -5011394657657171320L;

  private final String message;

  /**
   * Marker for parameters or fields meant to hold one of the message constants; with SOURCE
   * retention it is dropped at compile time, so nothing enforces it at runtime.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface UpdateDeviceResultMessage {
  }

  /**
   * The message is not compared with the constants, so any string, including null, is accepted.
   */
  public UpdateDeviceResp(String tag, String message) {
    super(tag);
    this.message = message;
  }

  public String getMessage() {
    int i = rollingCounter + 61;
    rollingState = i % 128;
    int i2 = i % 2;
    String str = this.message;
    if (i2 != 0) {
      int i3 = 28 / 0;
    }
    return str;
  }

  /**
   * Unlike the other responses here, this does not append BaseResp's text, so the tag is absent
   * from the output.
   */
  @Override
  public String toString() {
    String str = "UpdateDeviceResp{message='" + this.message + "'}";
    int i = rollingState + 69;
    rollingCounter = i % 128;
    int i2 = i % 2;
    return str;
  }
}
