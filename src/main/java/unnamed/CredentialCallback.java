/*
 * Turns both callback forms into a CredentialResult for the listener: a credential arrives
 * together with its status, while a status-only call is delivered with a null credential.
 */
package unnamed;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.Status;

final class CredentialCallback extends CredentialRequestCallback {
   final CredentialResultListener listener;

   CredentialCallback(CredentialResultListener listener) {
      this.listener = listener;
   }

   @Override
   public final void onCredential(Status status, Credential credential) {
      this.listener.deliver(new CredentialResult(status, credential));
   }

   @Override
   public final void onStatus(Status status) {
      this.listener.deliver(new CredentialResult(status, null));
   }
}
