package ee.talrolor.smartid.manager.impl

import ee.talrolor.smartid.R
import ee.talrolor.smartid.inter.ServiceAccess
import ee.talrolor.smartid.manager.inter.VersionManager
import ee.talrolor.smartid.util.Util

/**
 * Versions of the service library, its TSEs and the app that integrates them. The TSE versions
 * need the TSE manager configured by initService.
 */
class VersionManagerImpl(private val serviceAccess: ServiceAccess) : VersionManager {

    override fun getVersionService(): String =
        serviceAccess.applicationContext.getString(R.string.service_library_version)

    override fun getVersionTSE(): String =
        serviceAccess.tseManager.getLatestVersion().versionName.orEmpty()

    /** Each TSE brings its own crypto library, so its version is the latest TSE's. */
    override fun getVersionCryptoLib(): String = getVersionTSE()

    override fun getVersionIntegratingApplication(): String =
        Util.getAppVersionName(serviceAccess.applicationContext)

    /** The versions of every configured TSE, lowest version code first, separated by commas. */
    override fun getVersionAllTses(): String =
        serviceAccess.tseManager.getAllVersions().joinToString(",") { it.versionName.orEmpty() }
}
