package ee.talrolor.smartid.manager.impl.dataupgrade

import ee.talrolor.smartid.inter.DataUpgradeManager
import ee.talrolor.smartid.inter.ServiceAccess
import ee.talrolor.tse.v11.inter.cryptolib.dto.StorageException

/**
 * Runs the data upgrades from the stored storage version up to the required one, then stores the
 * required version. Data stored before version 9 keeps the device credentials under the old ids.
 */
class DataUpgradeManagerImpl(private val serviceAccess: ServiceAccess) : DataUpgradeManager {

    @Throws(StorageException::class)
    override fun handleUpgrade() {
        val required = serviceAccess.requiredServiceStorageVersion
        val current = if (serviceAccess.hasCurrentStorageVersion()) serviceAccess.currentStorageVersion else 0
        if (current >= required) {
            return
        }
        if (current < 9) {
            DataUpgradeToV9Worker().onUpgradeToV9(serviceAccess.serviceStorage, serviceAccess.deviceFingerPrint)
        }
        serviceAccess.setCurrentStorageVersion(required)
    }
}
