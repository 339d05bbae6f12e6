package ee.talrolor.smartid.manager.impl.tse

import ee.talrolor.smartid.dto.InvalidTseConfigurationException
import ee.talrolor.tse.v11.inter.TseFactoryInterface

/**
 * Builds the named factory class with its no-argument constructor; a class that is missing or is
 * no TSE factory makes the TSE configuration invalid.
 */
class TseProviderFactoryImpl : TseProviderFactory {
    override fun create(factoryFullyQualifiedClassName: String): TseFactoryInterface {
        val factory = try {
            Class.forName(factoryFullyQualifiedClassName).getDeclaredConstructor().newInstance()
        } catch (e: ReflectiveOperationException) {
            throw InvalidTseConfigurationException("TSE factory $factoryFullyQualifiedClassName can't be created: $e")
        }
        return factory as? TseFactoryInterface
            ?: throw InvalidTseConfigurationException("$factoryFullyQualifiedClassName is not a TSE factory")
    }
}
