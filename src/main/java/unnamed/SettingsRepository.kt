package unnamed

import java.io.IOException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Provides access to settings held in a cached snapshot.
 */
@SingleInstance
internal class SettingsRepository @InjectConstructor constructor(
    @ContextQualifier private val context: CoroutineContext,
    timeProvider: ComponentProvider,
    snapshotReader: SnapshotReaders
) : SettingsSource {

    /**
     * Every property read goes through loadSnapshot, so the first read may block until the cache
     * yields a snapshot.
     */
    private val settingsInfo: SettingsSnapshot
        get() = loadSnapshot()

    private val timeProvider: ComponentProvider = timeProvider
    private val settingsCache: SnapshotReaders = snapshotReader
    private val remoteSettings = AtomicReference<SettingsSnapshot>()

    override val isExpired: Boolean
        get() {
            // expired when either value is missing or expiryDuration has elapsed since fetchTime
            val fetchTime = settingsInfo.a
            val expiryDuration = settingsInfo.c
            // A missing fetch time or expiry duration counts as expired. With fetch time 100,
            // duration 60 and now 160, the settings are expired because the check uses >=.
            return fetchTime == null || expiryDuration == null ||
                timeProvider.getRuntime().now - fetchTime.toLong() >= expiryDuration.toInt()
        }
    override val maxCustomEvents: Int?
        get() = settingsInfo.d
    override val sessionEventsSampleRate: Double?
        get() = settingsInfo.b
    override val isSessionsCollectionEnabled: Boolean?
        get() = settingsInfo.e

    init {
        // Keeps the held snapshot in step with every value the cache flow emits, using the
        // injected context.
        CoroutineScope(context).launch {
            settingsCache.flow().collect { fetchedData ->
                remoteSettings.set(fetchedData)
            }
        }
    }

    override suspend fun update(snapshot: SettingsSnapshot) {
        try {
            // An IOException is swallowed, so callers never see it. The held snapshot is not set
            // here; it changes when the flow emits.
            this.settingsCache.read { snapshot }
        } catch (e: IOException) {
            // write failures are ignored
        }
    }

// funcs
/**
 * Reads the snapshot from the cache when none is held yet.
 */
private fun loadSnapshot(): SettingsSnapshot {
    var snap = remoteSettings.get()
    if (snap == null) {
        // Blocks the caller until the cache's first snapshot arrives. A null result throws through
        // the !! operator.
        snap = RedactedPartReader.runInline(EmptyCoroutineContext) {
            settingsCache.flow().first()
        }!!

        // Store the read value unless another thread has already set one.
        while (!remoteSettings.compareAndSet(null, snap)) {
            if (remoteSettings.get() != null) {
                return remoteSettings.get()
            }
        }
    }

    // This may be a newer value stored by the collector, not the one read above.
    return remoteSettings.get()
}

}
