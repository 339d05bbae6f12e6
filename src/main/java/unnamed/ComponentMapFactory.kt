/*
 * Builds a ComponentRegistry with one BuiltComponent for each entry of the holder's spec map,
 * under that entry's key. LinkedHashMap keeps the spec map's iteration order. All components share
 * the provider's cache, executors and settings.
 */
package unnamed

import java.util.LinkedHashMap

import kotlin.jvm.functions.Function0

internal class ComponentMapFactory(
    private val holder: ComponentContext.Holder,
    private val context: ComponentContext
) :
    Function0<Any> {
    override fun invoke(): Any {
        val map: Map<Any, ComponentSpec> = holder.specs.value as Map<Any, ComponentSpec>
        val result = LinkedHashMap<Any, Any>(MapSupport.mapCapacity(map.size))
        for (element in map.entries) {
            // The lookup is fetched again for each entry, but always for the same context key.
            val lookup = context.provider.lookup(context.key)
            val provider = context.provider
            // The provider's cache is created on first use.
            if (provider.cache == null) {
                provider.cache = ResourceCache(provider.source())
            }
            result[element.key] = BuiltComponent(
                element.value, lookup, provider.cache, context.executors.primaryExecutor(),
                context.executors.secondaryExecutor(), context.settings
            )
        }
        // An empty spec map yields a registry with no entries.
        return ComponentRegistry(result)
    }
}
