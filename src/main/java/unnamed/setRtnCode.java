/*
 * Fieldless message with one shared default instance whose dispatchMethod serves numbered requests
 * and tracks a memoized initialization flag.
 */
package unnamed;

public final class setRtnCode extends onNotificationArrived {
  static final setRtnCode DEFAULT_INSTANCE = new setRtnCode();
  private byte memoizedIsInitialized = 2;

  static {
    saveNotifySwitch.registerDefaultInstance(setRtnCode.class, DEFAULT_INSTANCE);
  }

  private setRtnCode() {
  }

  @Override
  protected final Object dispatchMethod(
      int method,
      Object arg0, Object arg1) {
    int methodId = method - 1;
    switch (methodId) {
      case 0: {
        return memoizedIsInitialized;
      }
      case 2: {
        return newMessageInfo(DEFAULT_INSTANCE, "", null);
      }
      case 3: {
        return new setRtnCode();
      }
      case 4: {
        return new AuthCode(null);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      default: {
        Object shouldMemoize = arg0;
        // Unmatched codes, including case 1, store the flag: null arg0 gives 0, anything else 1.
        // Case 0 returns it, and it starts at 2 before any store.
        memoizedIsInitialized = (byte) (shouldMemoize == null ? 0 : 1);
        return null;
      }
    }
  }

  public static setRtnCode getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
