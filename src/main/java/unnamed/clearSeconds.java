/*
 * Deprecated lifecycle owner whose getLifecycle returns the object supplied by getOwnerDelegate.
 */
package unnamed;

@Deprecated
public interface clearSeconds extends androidx.lifecycle.LifecycleOwner {
   @Override
   default androidx.lifecycle.Lifecycle getLifecycle() {
      return this.getOwnerDelegate();
   }

   DoubleValueOrBuilder getOwnerDelegate();
}
