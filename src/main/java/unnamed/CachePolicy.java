/*
 * Declares three constants naming ways a cache may be used; no behavior is attached here.
 */
package unnamed;

public enum CachePolicy {
  USE_CACHE,
  SKIP_CACHE_LOOKUP,
  IGNORE_CACHE_EXPIRATION,
}
