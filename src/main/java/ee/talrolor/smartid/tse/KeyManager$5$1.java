package ee.talrolor.smartid.tse;

import ee.talrolor.smartid.tse.dto.TSEError;
import ee.talrolor.smartid.tse.inter.ValidatePinListener;

/**
 * Reports a PIN validation failure to the listener registered for owner.val$keyId. The exception is
 * wrapped through TSEError.from, and nothing happens when no listener is registered.
 */
class KeyManager$5$1
  implements Runnable
{
  private static int guardHigh = 1;
  private static int guardLow;
  private KeyManager$5 owner;
  private Exception failure;

  KeyManager$5$1(KeyManager$5 owner, Exception failure)
  {
    this.owner = owner;
    this.failure = failure;
  }

  @Override
  public void run()
  {
    int i = 2 % 2;
    ValidatePinListener listener = KeyManager.access$5200(owner.this$0).getListener(owner.val$keyId, true, ValidatePinListener.class);
    if (listener != null)
    {
      int j = guardLow + 3;
      guardHigh = j % 128;
      int k = j % 2;
      listener.onValidatePinFailed(owner.val$keyId, TSEError.from(KeyManager.access$4200(owner.this$0).getApplicationContext(), KeyManager.access$7700(owner.this$0), failure));
      int m = guardHigh + 73;
      guardLow = m % 128;
      int n = m % 2;
    }
    int i1 = guardHigh + 115;
    guardLow = i1 % 128;
    if (i1 % 2 != 0) {
      throw null;
    }
  }
}
