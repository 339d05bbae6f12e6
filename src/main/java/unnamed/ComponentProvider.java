package unnamed;

/** Provides a {@link dg}. */
public interface ComponentProvider {

  /**
   * This is the only abstract method, so a lambda can implement the interface.
   */
  dg getRuntime();
}
