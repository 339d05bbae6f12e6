package ee.talrolor.smartid.tse;

import ee.talrolor.smartid.tse.dto.jsonrpc.resp.ValidatePinResp;
import ee.talrolor.smartid.tse.inter.ValidatePinListener;

import java.util.ArrayList;

/**
 * Delivers a successful PIN validation to the listener for owner.val$keyId, wrapping the values in a
 * ValidatePinResp. With no listener registered, the result is dropped.
 */
class KeyManager$5$2
  implements Runnable
{
  private static int guardHigh = 1;
  private static int guardLow;
  private KeyManager$5 owner;
  private ArrayList values;

  KeyManager$5$2(KeyManager$5 owner, ArrayList values)
  {
    this.owner = owner;
    this.values = values;
  }

  @Override
  public void run()
  {
    int i = 2 % 2;
    int j = guardLow + 105;
    guardHigh = j % 128;
    int k = j % 2;
    ValidatePinListener listener = KeyManager.access$5200(owner.this$0).getListener(owner.val$keyId, true, ValidatePinListener.class);
    if (listener != null) {
      listener.onValidatePinSuccess(owner.val$keyId, new ValidatePinResp(owner.val$keyId, values));
    }
    int m = guardHigh + 47;
    guardLow = m % 128;
    if (m % 2 != 0)
    {
      int n = 21 / 0;
    }
  }
}
