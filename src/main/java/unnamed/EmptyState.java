/*
 * IncompleteState holding only an active flag with no fallback handler list; toString prints
 * Empty{Active} or Empty{New} according to that flag.
 */
package unnamed;

final class EmptyState implements IncompleteState {
   private final boolean active;

   public EmptyState(boolean active) {
      this.active = active;
   }

   @Override
   public final boolean isActive() {
      return this.active;
   }

   @Override
   public final HandlerList getFallback() {
      return null;
   }

   @Override
   public final String toString() {
      StringBuilder builder = (new StringBuilder()).append("Empty{").append(this.isActive() ? "Active" : "New").append('}');
      return builder.toString();
   }
}
