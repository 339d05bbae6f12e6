package unnamed

/**
 * Holds the [ValueSource] that supplies the current [Timestamp].
 */
object CachedTimestamp {
  /**
   * Created once, when the object is first used. Every caller gets this same instance.
   */
  private val cachedValue: ValueSource<Timestamp> = ValueSources.fromSupplier(TimestampSupplier)

  @JvmStatic
  val value: ValueSource<Timestamp>
      get() = cachedValue
}
