/*
 * Passes the manager and ids taken from the pending list, in list order, to
 * KeyManager.access$7300, one at a time.
 */
package ee.talrolor.smartid.tse;

import java.util.ArrayList;

class KeyManager$2
  implements Runnable
{
  private static int guardLow;
  private static int guardHigh = 1;
  private KeyManager keyManager;
  /**
   * Raw list: entries are cast to String as they are read, so a non-String entry throws
   * ClassCastException.
   */
  private ArrayList pendingKeyIds;

  KeyManager$2(KeyManager keyManager, ArrayList pendingKeyIds)
  {
    this.keyManager = keyManager;
    this.pendingKeyIds = pendingKeyIds;
  }

  @Override
  public void run()
  {
    int i = 2 % 2;
    for (int j = 0; j < pendingKeyIds.size();)
    {
      int k = guardLow + 75;
      guardHigh = k % 128;
      if (k % 2 == 0) {
        KeyManager.access$7300(keyManager, (String)pendingKeyIds.get(j));
        j += 118;
      } else {
        KeyManager.access$7300(keyManager, (String)pendingKeyIds.get(j));
        j++;
      }
      int m = guardHigh + 35;
      guardLow = m % 128;
      int n = m % 2;
    }
  }
}
