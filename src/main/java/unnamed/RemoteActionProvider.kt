package unnamed

/**
 * Creates the lazy part holder of [owner].
 */
class RemoteActionProvider(private val owner: ServiceHost) : () -> ServiceHost.LazyParts {
  /**
   * Each call builds a new LazyParts for the same owner.
   */
  override operator fun invoke(): ServiceHost.LazyParts = ServiceHost.LazyParts(owner)
}
