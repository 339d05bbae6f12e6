/*
 * Hands a target object to the abstract onCallback and then detaches the proxy from its client's
 * proxy collection. deliverCallback, unregister and clearTarget share the target and delivered
 * fields under the proxy's own lock. Calling clearTarget first cancels delivery without removing
 * the proxy.
 */
package unnamed;

import android.util.Log;

public abstract class CallbackProxy {
  private Object target;
  
  final RemoteClient client;
  
  private boolean delivered;
  
  public CallbackProxy(RemoteClient client, Object target) {
    this.client = java.util.Objects.requireNonNull(client);
    this.target = target;
    this.delivered = false;
  }
  
  public final void deliverCallback() {
    Object object;
    synchronized (this) {
      object = this.target;
      if (this.delivered) {
        String str = toString();
        // 47 is the length of the fixed text: 15 for "Callback proxy " plus 32 for the suffix, so
        // the builder never resizes.
        StringBuilder stringBuilder = new StringBuilder(str.length() + 47);
        stringBuilder.append("Callback proxy ");
        stringBuilder.append(str);
        stringBuilder.append(" being reused. This is not safe.");
        Log.w("GmsClient", stringBuilder.toString());
      } 
    } 
    // onCallback runs outside the lock. A reused proxy normally arrives here with target already
    // nulled by unregister, so it only logs and skips the call.
    if (object != null)
      onCallback(object); 
    synchronized (this) {
      this.delivered = true;
    } 
    unregister();
  }
  
  protected abstract void onCallback(Object target);
  
  public final void unregister() {
    clearTarget();
    RemoteClient client = this.client;
    // Removal locks the client's shared collection itself, not this proxy.
    synchronized (client.getCallbackProxies()) {
      client.getCallbackProxies().remove(this);
      return;
    } 
  }
  
  public final void clearTarget() {
    synchronized (this) {
      this.target = null;
      return;
    } 
  }
}
