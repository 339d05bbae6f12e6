/*
 * Lazily holds one value in two forms, a createParams message and a registerToken, and derives one
 * from the other on demand. initialize sets the message at most once, using double-checked
 * locking. getValue derives the token from the message and caches it, and replaceValue swaps in a
 * new message and drops the cached token. Both fields are volatile, so the unlocked fast-path
 * reads see writes made under the lock.
 */
package unnamed;

public class AccountAuthManager {
  /**
   * Cached token form; initialize and getValue set it, and replaceValue clears it.
   */
  private volatile registerToken delegate;

  /**
   * Message form; null until initialize or replaceValue sets it.
   */
  protected volatile createParams value;

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof AccountAuthManager)) {
      return false;
    }
    AccountAuthManager lazyFieldLite2 = (AccountAuthManager) obj;
    createParams messageLite = this.value;
    createParams messageLite2 = lazyFieldLite2.value;
    // With neither side holding a message, the token forms are compared; getValue derives each one
    // or defaults it to EMPTY.
    if (messageLite == null && messageLite2 == null) {
      return getValue().equals(lazyFieldLite2.getValue());
    } else if (messageLite != null && messageLite2 != null) {
      return messageLite.equals(messageLite2);
    } else if (messageLite != null) {
      // Only this side holds a message, so the other side is first given that type's default
      // instance; this does nothing if it already has a message.
      lazyFieldLite2.initialize(messageLite.getDefaultInstanceForType());
      return messageLite.equals(lazyFieldLite2.value);
    } else {
      initialize(messageLite2.getDefaultInstanceForType());
      return value.equals(messageLite2);
    }
  }

  @Override
  public int hashCode() {
    // A constant hash keeps equal objects hashing alike whichever form each currently holds.
    return 1;
  }

  protected final void initialize(createParams messageLite) {
    // Unlocked fast path, checked again under the lock so concurrent callers set the value only
    // once.
    if (value != null) {
      return;
    }
    synchronized (this) {
      if (value != null) {
        return;
      }
      try {
        // Never taken; keeps the checked exception of the catch below reachable.
        if (false) {
          throw (SecComponentInstallWizardSecComponentInstallWizardListener) null;
        }
        value = messageLite;
        delegate = registerToken.EMPTY;
      } catch (SecComponentInstallWizardSecComponentInstallWizardListener e) {
        value = messageLite;
        delegate = registerToken.EMPTY;
      }
    }
  }

  /**
   * Returns the previous message and drops the cached token, so the next getValue derives it again
   * from the new message.
   */
  public final createParams replaceValue(createParams messageLite) {
    createParams messageLite2 = this.value;
    this.delegate = null;
    this.value = messageLite;
    return messageLite2;
  }

  public final int size() {
    if (this.delegate != null) {
      // A cached token's size is its byte length, read through UPSService2; otherwise the
      // message's count is used, or 0 when neither form is set.
      return ((UPSService2) this.delegate).bytes.length;
    }
    if (this.value != null) {
      return this.value.getCount();
    }
    return 0;
  }

  public final registerToken getValue() {
    if (this.delegate != null) {
      return this.delegate;
    }
    synchronized (this) {
      if (this.delegate != null) {
        return this.delegate;
      }
      if (this.value == null) {
        this.delegate = registerToken.EMPTY;
      } else {
        this.delegate = this.value.getRegisterToken();
      }
      return this.delegate;
    }
  }
}
