/*
 * Composite factory that answers for a message class by asking its factories in order. The first
 * factory that supports the class supplies the message info. If none supports it, messageInfoFor
 * throws UnsupportedOperationException naming the class.
 */
package unnamed;

final class AccountAuthParams implements setIdTokenSignAlg {
  private final setIdTokenSignAlg[] factories;

  AccountAuthParams(setIdTokenSignAlg... factories) {
    this.factories = factories;
  }

  @Override // unnamed.setIdTokenSignAlg
  public final boolean isSupported(Class cls) {
    // Only the first two entries of factories are consulted.
    for (int i = 0; i < 2; i++) {
      if (this.factories[i].isSupported(cls)) {
        return true;
      }
    }
    return false;
  }

  @Override // unnamed.setIdTokenSignAlg
  public final AccountAuthParams1 messageInfoFor(Class cls) {
    for (int i = 0; i < 2; i++) {
      setIdTokenSignAlg factory = this.factories[i];
      if (factory.isSupported(cls)) {
        return factory.messageInfoFor(cls);
      }
    }
    throw new UnsupportedOperationException("No factory is available for message type: ".concat(String.valueOf(cls.getName())));
  }
}
