package ee.talrolor.smartid.manager.impl.tse

import ee.talrolor.smartid.dto.NoSuchTseException

/**
 * The configured TSE references by version code, as TseManagerImpl looks them up.
 */
class TseCache(private val referencesByVersion: Map<Long, TseReference>) {

    fun all(): Collection<TseReference> = referencesByVersion.values

    fun get(versionCode: Long): TseReference? = referencesByVersion[versionCode]

    fun latestVersion(): TseReference =
        referencesByVersion.values.maxByOrNull { it.versionCode }
            ?: throw NoSuchTseException("No TSE versions configured.")
}
