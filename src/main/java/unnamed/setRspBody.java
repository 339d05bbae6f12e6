/*
 * Message class that registers one shared default instance at class load and answers its base
 * class's numbered requests in dispatchMethod.
 */
package unnamed;

public final class setRspBody extends saveNotifySwitch {
  static final setRspBody DEFAULT_INSTANCE = new setRspBody();
  private int bitField0_;
  private int kind_;
  private int value_;
  private int extra_;
  private install items_ = saveNotifySwitch.emptyList();

  static {
    saveNotifySwitch.registerDefaultInstance(setRspBody.class, DEFAULT_INSTANCE);
  }

  private setRspBody() {
  }

  @Override
  protected final Object dispatchMethod(
          int method,
          Object arg0, Object arg1) {
    // Codes are shifted down by one: code 1 becomes case 0 (initialized flag, always 1), code 4
    // becomes case 3 (a new empty message), code 6 becomes case 5 (the shared default).
    int methodId = method - 1;
    switch (methodId) {
      case 0: {
        return (byte) 1;
      }
      case 1: {
        return null;
      }
      case 2: {
        Object[] objects = new Object[] {
          "",
          "",
          ConvertedResult.VERIFIER,
          "",
          "",
          "",
        };
        return newMessageInfo(DEFAULT_INSTANCE, "", objects);
      }
      case 3: {
        return new setRspBody();
      }
      case 4: {
        return new getRspBody(null);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      default: {
        return null;
      }
    }
  }
}
