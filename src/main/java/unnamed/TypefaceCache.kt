/*
 * Memoizes typeface lookups per request in a bounded cache of 16 entries, guarded by a lock.
 * runCached returns a cacheable hit at once and drops a non-cacheable one. Otherwise it calls
 * resolve outside the lock and hands it a callback that later stores or removes the finished
 * result.
 */
package unnamed

import kotlin.jvm.functions.Function1

public class TypefaceCache {

    private val lock: SyncLock = SyncLock()
    private val cache: BoundedCache<TypefaceRequest, TypefaceResult> = BoundedCache(16)

    public fun getLock(): SyncLock = lock

    public fun runCached(
            request: TypefaceRequest,
            resolve: Function1<in Function1<in TypefaceResult, Unit>, out TypefaceResult>,
    ): ValueState<Any> {
        synchronized(lock) {
            val cached = cache.get(request)
            if (cached != null) {
                if (cached.isCacheable()) {
                    return cached
                }
                cache.remove(request)
            }
        }
        val result: TypefaceResult
        // resolve runs without holding the lock, so two threads may resolve the same request;
        // whichever result is stored first is kept.
        result = try {
            // Called again once an asynchronous load has finished.
            resolve.invoke { finished ->
                synchronized(getLock()) {
                    if (finished.isCacheable()) {
                        cache.put(
                                request,
                                finished
                        )
                    } else {
                        cache.remove(request)
                    }
                }
            }
        } catch (exception: Exception) {
            // Any exception from resolve is wrapped, and no new entry is cached for the request.
            throw IllegalStateException(
                    "Could not load font",
                    exception
            )
        }
        synchronized(lock) {
            // The callback may already have stored a finished result, and that entry is not
            // overwritten.
            if (cache.get(request) == null && result.isCacheable()) {
                cache.put(request, result)
            }
        }
        return result
    }
}
