package ee.talrolor.smartid.manager.impl.tse

import ee.talrolor.tse.v11.inter.TseFactoryInterface

/**
 * Gives the TSE factory that a TSE properties file names (tseFactoryFullyQualifiedClassName).
 */
interface TseProviderFactory {
    fun create(factoryFullyQualifiedClassName: String): TseFactoryInterface
}
