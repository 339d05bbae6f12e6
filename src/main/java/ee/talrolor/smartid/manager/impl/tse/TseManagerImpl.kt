/*
 * Builds and serves a registry of TSE instances from a list of property sets. configure() creates
 * one Tse per property through the service's provider factory, wraps it in a TseReference, and
 * indexes it by version code, by each tag and by each key label. It then publishes all three
 * indexes as a single Configured state. Every lookup method reads that state under the same lock
 * and goes through execute(), which fails until a configure() call has finished. Tags and key
 * labels resolve to the highest version code that declares them, and a repeated version code
 * rejects the whole configuration.
 */
package ee.talrolor.smartid.manager.impl.tse

import ee.talrolor.smartid.dto.InvalidTseConfigurationException
import ee.talrolor.smartid.dto.NoSuchTseException
import ee.talrolor.smartid.dto.TseProperties
import ee.talrolor.smartid.inter.ServiceAccess
import ee.talrolor.smartid.manager.inter.TseManager
import ee.talrolor.smartid.util.Log
import ee.talrolor.tse.v11.inter.AlarmAccess
import ee.talrolor.tse.v11.inter.Tse
import ee.talrolor.tse.v11.inter.dto.InitializationNotCompletedException

/** TSE manager implementation. */
class TseManagerImpl(
    private val serviceAccess: ServiceAccess,
    private val alarmAccess: AlarmAccess
) : TseManager {

    /**
     * Replaced as a whole, and only inside configure() while holding lock, so a reader never sees
     * partly filled maps. It stays None after a failed configure().
     */
    private var configState: ConfigState = ConfigState.None

    /**
     * Guards configState. configure() and every getter synchronize on it, so a lookup waits for a
     * running configure() to finish.
     */
    private val lock = Any()

    private val log: Log = Log.getInstance(this)

    override fun configure(properties: List<TseProperties>) {
        synchronized(lock) {
            // Reset first so that if any later step throws, the manager is left unconfigured
            // rather than keeping the previous registry.
            configState = ConfigState.None

            // Insertion-ordered maps are built locally and published only at the end. The tag and
            // key label maps hold version codes, which are resolved through the cache on lookup.
            var tagToReferencesMap: MutableMap<String, Long> = LinkedHashMap()
            var keyLabelToReferencesMap: MutableMap<String, Long> = LinkedHashMap()
            var referencesByVersion: MutableMap<Long, TseReference> = LinkedHashMap()

            for (property in properties) {
                // Each property yields one new Tse instance from the factory class it names.
                val tse = createTse(property)

                val reference = TseReference(
                    tse = tse,
                    tags = property.tags,
                    keyLabels = property.keyLabels,
                    propertiesFilename = property.propertiesFilename,
                    hardwareKeyStoreBasedStorageEncryptionEnabled = property.hardwareKeyStoreBasedStorageEncryptionEnabled,
                    hardwareKeyStoreBasedStorageEncryptionPreferredType = property.hardwareKeyStoreBasedStorageEncryptionPreferredType,
                    hardwareKeyStoreBasedStorageEncryptionBlocklist = property.hardwareKeyStoreBasedStorageEncryptionBlocklist
                )

                // Order matters: the version code is checked for uniqueness before tags and key
                // labels refer to it. Because of this, registerTags and registerKeyLabels can only
                // meet an equal code when one reference lists the same entry twice.
                registerReference(referencesByVersion, reference)
                registerTags(tagToReferencesMap, reference.tags, reference.versionCode)
                registerKeyLabels(keyLabelToReferencesMap, reference.keyLabels, reference.versionCode)
            }

            // Key labels are not required. A configuration with at least one version and one tag
            // is accepted even if no key label exists.
            if (referencesByVersion.isEmpty() || tagToReferencesMap.isEmpty()) {
                throw InvalidTseConfigurationException(
                    "No TSE versions found from property files. " +
                        "At least one TSE version needs to be configured."
                )
            }

            configState = ConfigState.Configured(
                tseCache = TseCache(referencesByVersion),
                tagToReferencesMap = tagToReferencesMap,
                keyLabelToReferencesMap = keyLabelToReferencesMap
            )
        }
    }

    /**
     * Sorted ascending by version code; for example, codes 7, 2 and 5 come back as 2, 5, 7.
     */
    override fun getAllVersions(): List<TseReference> =
        synchronized(lock) { execute { it.sortedReferences() } }

    override fun getByKeyLabel(keyLabel: String): TseReference =
        synchronized(lock) { execute { findByKeyLabel(keyLabel = keyLabel, it) } }

    override fun getByTag(tag: String): TseReference =
        synchronized(lock) { execute { it.findByTag(tag) } }

    override fun getByVersionCode(versionCode: Long): TseReference =
        synchronized(lock) { execute { it.findByVersionCode(versionCode) } }

    override fun getByVersionCodeHighestInRange(versionCodeRangeMin: Long, versionCodeRangeMax: Long): TseReference =
        synchronized(lock) {
            execute { it.findHighestInRange(versionCodeRangeMin, versionCodeRangeMax) }
        }

    override fun getLatestVersion(): TseReference =
        synchronized(lock) { execute { it.latestVersion() } }

    // Runs the action against the current configuration, failing if configure() has not completed.
    private fun <T> execute(action: (ConfigState.Configured) -> T): T =
        when (val configState = this.configState) {
            is ConfigState.Configured -> action(configState)

            ConfigState.None -> throw InitializationNotCompletedException(
                "TseManager is not configured. Did you call SmartIdService.initService() first?"
            )
        }

    /**
     * Finds the provider by the fully qualified factory class name from the properties. The new
     * Tse gets the shared service, alarm and clock access, plus a log named after its properties
     * filename.
     */
    private fun createTse(properties: TseProperties): Tse {
        val provider = serviceAccess.tseProviderFactory.create(properties.factoryFullyQualifiedClassName)
        val applicationContext = serviceAccess.applicationContext
        val clockAccess = serviceAccess.clockAccess
        val log = Log.getInstance("Tse(${properties.propertiesFilename})")

        return provider.newInstance(applicationContext, serviceAccess, alarmAccess, clockAccess, log)
    }

    companion object {

        private fun ConfigState.Configured.sortedReferences(): List<TseReference> =
            tseCache.all().sortedBy { it.versionCode }

        private fun ConfigState.Configured.latestVersion(): TseReference =
            tseCache.latestVersion()

        /**
         * Two-step lookup: the key label gives a version code, which is then resolved through the
         * cache. A missing label and a code absent from the cache both end in NoSuchTseException.
         */
        private fun findByKeyLabel(keyLabel: String, configured: ConfigState.Configured): TseReference {
            val versionCode = configured.keyLabelToReferencesMap[keyLabel]
            val reference = versionCode?.let { configured.tseCache.get(it) }
            return reference ?: throw NoSuchTseException(
                "TSE with TSE key label \"$keyLabel\" not found. " +
                    "Check the integration configuration and TSE key labels used by Service and Core."
            )
        }

        /**
         * Same two-step resolution as findByKeyLabel, using the tag map.
         */
        private fun ConfigState.Configured.findByTag(tag: String): TseReference {
            val versionCode = tagToReferencesMap[tag]
            val reference = versionCode?.let { tseCache.get(it) }

            return reference ?: throw NoSuchTseException(
                "TSE with TSE tag \"$tag\" not found. " +
                    "Check the integration configuration and TSE tags defined."
            )
        }

        private fun ConfigState.Configured.findByVersionCode(versionCode: Long): TseReference =
            tseCache.get(versionCode) ?: throw NoSuchTseException(
                "TSE with version code $versionCode not found. " +
                    "Check the integration configuration and migration setup, including TSE key labels used by Service and Core."
            )

        /**
         * Bounds are inclusive. With version codes 1, 4 and 7, min=2 and max=6 returns 4, while
         * min=4 and max=7 returns 7. If min is greater than max, the range is empty and the
         * exception is thrown.
         */
        private fun ConfigState.Configured.findHighestInRange(min: Long, max: Long): TseReference {
            val reference = tseCache.all()
                .filter { it.versionCode in min..max }
                .maxByOrNull { it.versionCode }

            return reference ?: throw NoSuchTseException(
                "TSE from within version range min=$min to max=$max not found. Check the integration configuration."
            )
        }

        /**
         * A version code that is already present makes the whole configure() call fail.
         */
        private fun registerReference(
            referencesMap: MutableMap<Long, TseReference>,
            reference: TseReference
        ) {
            if (referencesMap.containsKey(reference.versionCode))
                throw InvalidTseConfigurationException(
                    "TSE version ${reference.versionCode} already included. TSE versions have to be unique."
                )

            referencesMap[reference.versionCode] = reference
        }

        private fun registerTags(
            tagToReferencesMap: MutableMap<String, Long>,
            tags: Collection<String>,
            versionCode: Long
        ) {
            // A tag keeps the highest version code that declares it. With tag "x" on versions 3
            // then 5, it ends on 5. On versions 5 then 3 it also stays 5, because a lower code
            // matches no branch of the when and is ignored.
            tags.forEach { tag ->
                val existingVersionCode = tagToReferencesMap[tag]
                when {
                    existingVersionCode == null || existingVersionCode < versionCode -> {
                        tagToReferencesMap[tag] = versionCode
                    }

                    // Reached only when one reference lists the same tag more than once, because
                    // registerReference has already rejected repeated version codes.
                    existingVersionCode == versionCode -> {
                        throw InvalidTseConfigurationException(
                            "Multiple TSE versions for the same tag \"$tag\" not supported. " +
                                "Version codes ($existingVersionCode, $versionCode)."
                        )
                    }
                }
            }
        }

        private fun registerKeyLabels(
            keyLabelToReferencesMap: MutableMap<String, Long>,
            keyLabels: Collection<String>,
            versionCode: Long
        ) {
            // Same highest-version-wins rule as registerTags, applied to key labels; an equal code
            // again means one reference repeats a label.
            keyLabels.forEach { keyLabel ->
                val existingVersionCode = keyLabelToReferencesMap[keyLabel]
                when {
                    existingVersionCode == null || existingVersionCode < versionCode -> {
                        keyLabelToReferencesMap[keyLabel] = versionCode
                    }

                    existingVersionCode == versionCode -> {
                        throw InvalidTseConfigurationException(
                            "Multiple TSE versions for the same keyLabel \"$keyLabel\" not supported. " +
                                "Version codes ($existingVersionCode, $versionCode)."
                        )
                    }
                }
            }
        }
    }

    /**
     * None applies before the first successful configure() or after a failed one. Configured
     * carries the cache and both lookup maps together, so they are always swapped as one.
     */
    private sealed class ConfigState {
        object None : ConfigState()
        data class Configured(
            val tseCache: TseCache,
            val tagToReferencesMap: Map<String, Long>,
            val keyLabelToReferencesMap: Map<String, Long>
        ) : ConfigState()
    }
}
