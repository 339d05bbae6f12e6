/*
 * Turns a FontFamily request into a FontState. resolve normalises the family, weight and two int
 * parameters through the FontResolver, adds the platform loader's cacheKey, and hands the request
 * to fetchFont. fetchFont calls RequestCache.getOrLoad with a lambda that asks the FontListAdapter
 * first and the PlatformFamilyAdapter second.
 */
package unnamed

class FontLoader(
    val pattern: PlatformLoader,
    private val resolver: FontResolver = FontResolver.Defaults.getDefault(),
    private val joiner: RequestCache = SharedFontCaches.requestCache(),
    private val predicate: FontListAdapter = FontListAdapter(SharedFontCaches.listCache()),
    private val matcher: PlatformFamilyAdapter = PlatformFamilyAdapter()
) : FontFamily.Resolver {
    /**
     * Loader passed to the FontListAdapter: it runs a copy of a request through fetchFont and
     * returns only the value.
     */
    private val loader: (FontRequest) -> Any = { nulls: FontRequest ->
        fetchFont(FontRequest.copyOf(nulls)).value
    }

    override fun resolve(source: FontFamily, weight: FontWeight, i: Int, variation: Int): FontState<Any> {
        val source2 = resolver.resolveFamily(source)
        val weight2 = resolver.resolveWeight(weight)
        val i2 = resolver.resolveVariant(i)
        val variation2 = resolver.resolveVariation(variation)
        val cacheKey = pattern.cacheKey
        return fetchFont(FontRequest(source2, weight2, i2, variation2, cacheKey, null))
    }

    private fun fetchFont(nulls: FontRequest): FontState<Any> {
        // A null from the list adapter falls through to the platform adapter, and a null from both
        // throws IllegalStateException.
        return joiner.getOrLoad(nulls) { function: (FontResult) -> Unit ->
            predicate.resolve(nulls, pattern, function, loader) ?: matcher.resolve(nulls)
            ?: throw IllegalStateException("Could not load font")
        }
    }
}
