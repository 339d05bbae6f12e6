/*
 * Each invocation builds one BuiltComponent from the holder's spec, a lookup for the context key,
 * the provider's shared ResourceCache, both context executors and the settings.
 */
package unnamed

import kotlin.jvm.functions.Function0

internal class ComponentFactory(
    private val holder: ComponentContext.Holder,
    private val context: ComponentContext
) :
    Function0<Any> {
    override fun invoke(): Any {
        val builder: ComponentSpec = holder.spec.value
        val lookup = context.provider.lookup(context.key)
        val provider = context.provider
        // The provider's cache is created on first use.
        if (provider.cache == null) {
            // Later calls reuse this cache, so every component built from this provider shares one
            // instance.
            provider.cache = ResourceCache(provider.source())
        }
        return BuiltComponent(
            builder,
            lookup,
            provider.cache,
            context.executors.primaryExecutor(),
            context.executors.secondaryExecutor(),
            context.settings
        )
    }
}
