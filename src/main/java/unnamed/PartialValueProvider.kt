package unnamed

import java.util.concurrent.Executor

/**
 * Creates a [ServiceClient] from the lazily built builder of [builderHolder] and the parts of [owner].
 *
 * <p>The index of the owner's store is created on first use without synchronization.
 */
class PartialValueProvider(
  private val builderHolder: ServiceHost.LazyParts, private val owner: ServiceHost) : () -> ServiceClient {
  override operator fun invoke(): ServiceClient {
    // Throws ClassCastException if the lazy value is not a ServiceBuilder.
    val builder: ServiceBuilder =
        builderHolder.builder
            .value as ServiceBuilder
    val verifier: ServiceVerifier = owner.store.verifierFor(owner.key)
    val store = owner.store
    // Concurrent first calls may each build an index, and the last assignment is kept.
    if (store.cachedIndex == null) {
      store.cachedIndex = ServiceIndex(store.indexSource())
    }
    val index: ServiceIndex = store.cachedIndex
    // Both executors are fetched again on every call.
    val backgroundExecutor: Executor = owner.executors.backgroundExecutor()
    val callbackExecutor: Executor = owner.executors.callbackExecutor()
    return ServiceClient(
        builder,
        verifier,
        index,
        backgroundExecutor,
        callbackExecutor,
        owner.config
    )
  }
}
