/*
 * Exposes a string-keyed map of JsonNode values as a JsonNode, delegating reads, equality and
 * hashing to that map.
 */
package unnamed

class ReadOnlyStringMap(private val delegate:Map<String, JsonNode>) : JsonNode(), Map<String, JsonNode> by delegate{
    override fun equals(other: Any?): Boolean = delegate == other

    override fun hashCode(): Int = delegate.hashCode()

    /**
     * Keys are quoted, values printed as-is, with no spaces between entries.
     */
    override fun toString(): String = entries.joinToString(",", "{", "}") { (key, value) ->
        val builder = StringBuilder()
        JsonStrings.appendQuoted(builder, key)
        builder.append(':').append(value).toString()
    }

    companion object
}
