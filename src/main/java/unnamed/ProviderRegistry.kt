/*
 * Looks up codecs for a type key in fixed maps handed in at construction, trying an exact table
 * entry first and a factory function second.
 */
package unnamed

class ProviderRegistry(
    private val values: Map<TypeKey<*>, Any>,
    private var typedProviders: Map<TypeKey<*>, Map<TypeKey<*>, Codec<*>>>,
    private val functionProviders: Map<TypeKey<*>, Function1<*, ValueWriter<*>>>,
    private val namedProviders: Map<TypeKey<*>, Map<String, Codec<*>>>,
    private val namedFunctionProviders: Map<TypeKey<*>, Function1<String, ValueReader<*>>>
) : ProviderLookup() {
    private val isInitialized: Boolean = false



    /**
     * Returns null when value does not match component; otherwise the exact runtime class of value
     * is the inner key, so a subclass needs its own entry or the factory.
     */
    override fun <T : Any> findProvider(component: TypeKey<in T>, value: T): ValueWriter<T>? {
        if(!component.matches(value)){
            return null;
        }

        val provider = typedProviders[component]?.get(
            TypeKeys.of(value.javaClass)) as? ValueWriter<T>

            ?: functionProviders[component]?.let{
                (it as? Function1<T,  ValueWriter<T>>)?.invoke(value)
            }
        return provider
    }

    /**
     * A name missing from the table, including null, falls back to the component's factory, which
     * receives the name as given.
     */
    override fun <T> findNamedProvider(
        component: TypeKey<in T>,
        name: String?
    ): ValueReader<T>? {

        return (namedProviders[component]?.get(name) as? Codec<T>)
            ?: namedFunctionProviders.get(component)?.let {
                (it as? Function1<String?,  ValueReader<T>>)?.invoke(name)
            }
    }
}
