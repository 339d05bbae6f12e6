/*
 * Converts each ComponentConfig in the context's config map with the context converter, keeping
 * the keys and iteration order; the holder is never read.
 */
package unnamed

import java.util.LinkedHashMap

import kotlin.jvm.functions.Function0

internal class ConfigMapFactory(
    private val context: ComponentContext,
    private val holder: ComponentContext.Holder
) : Function0<Any> {
    override fun invoke(): Any {
        val map: Map<Any, ComponentConfig>? = context.configs as Map<Any, ComponentConfig>?
        if (map != null) {
            val result = LinkedHashMap<Any, Any>(MapSupport.mapCapacity(map.size))
            for (element in map.entries) {
                result[element.key] = context.converter.convert(element.value)
            }
            return result
        } else {
            // A null config map gives an empty map, not null.
            return MapSupport.emptyMap()
        }
    }
}
