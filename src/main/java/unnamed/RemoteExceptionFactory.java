/*
 * Creates a RemoteException that carries the given message only when ExceptionMessages.isEnabled()
 * is true. Otherwise the exception has no message.
 */
package unnamed;

import android.os.RemoteException;

public final class RemoteExceptionFactory {
  public static RemoteException create(String str) {
    if (ExceptionMessages.isEnabled()) {
      return new RemoteException(str);
    }
    return new RemoteException();
  }
}
