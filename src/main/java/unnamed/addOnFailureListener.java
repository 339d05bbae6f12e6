/*
 * Declares one static generic method, create, whose result is cast to DynamiteApi for the caller's
 * type.
 */
package unnamed;

public final class addOnFailureListener {
   public static final <E> DynamiteApi<E> create() {
      DynamiteApiProvider.INotificationSideChannel channel = DynamiteApiProvider.INotificationSideChannel;
      return (DynamiteApi) ((DynamiteApiProvider.INotificationSideChannel) null).get();
   }
}
