/*
 * Provides an immutable ValueMap over a hash trie, keyed by ValueKey and holding ValueHolder
 * values. Reads go through private helpers to the inherited TrieMap code, and putValue produces a
 * new map instead of changing the receiver. The nested Builder wraps TrieMapBuilder for batches of
 * edits. Its build() and buildMap() both go through snapshot(), which hands back the previously
 * built map while the trie root is still the same object. One shared empty instance serves as the
 * starting point.
 */
package unnamed

class HashValueMap(
    node: TrieNode<ValueKey<Any>, ValueHolder<Any>>,
    size: Int
) : TrieMap<ValueKey<Any>, ValueHolder<Any>>(node, size), ValueMap {

    /**
     * The private helpers reach TrieMap's own implementations through super, and the public
     * overrides below call them.
     */
    private fun hasValue(v: ValueHolder<Any>): Boolean {
        return super.containsValue(v)
    }

    private fun hasKey(o: ValueKey<Any>): Boolean {
        return super.containsKey(o)
    }

    private fun valueOf(key: ValueKey<Any>): ValueHolder<Any>? {
        return super.get(key)
    }

    private fun valueOrDefault(key: ValueKey<Any>, default: ValueHolder<Any>): ValueHolder<Any> {
        return super.getOrDefault(key, default)
    }

    override fun toBuilder(): ValueMap.Builder {
        return builder()
    }

    override fun containsKey(key: ValueKey<Any>): Boolean {
        return hasKey(key)
    }

    override fun containsValue(value: ValueHolder<Any>): Boolean {
        return hasValue(value)
    }

    override fun get(key: ValueKey<Any>): ValueHolder<Any>? {
        return valueOf(key)
    }

    override fun getOrDefault(key: ValueKey<Any>, defaultValue: ValueHolder<Any>): ValueHolder<Any> {
        return valueOrDefault(key, defaultValue)
    }

    override fun <T> read(key: ValueKey<T>): T {
        return ValueLookup.read(this, key)
    }

    override fun putValue(
        k: ValueKey<Any>,
        v: ValueHolder<Any>
    ): ValueMap {
        // A null from put means the trie did not change, so this same instance is returned.
        // Otherwise a new map is built from the returned node, with its size adjusted by
        // sizeDelta.
        val d = root().put(k.hashCode(), k, v, 0) ?: return this
        return HashValueMap(d.node(), size + d.sizeDelta())
    }

    /** Returns a new builder for this immutable map.  */
    fun builder(): Builder {
        return Builder(this)
    }

    class Builder(map: HashValueMap) :
        TrieMapBuilder<ValueKey<Any>, ValueHolder<Any>>(map),
        ValueMap.Builder {

        /**
         * Last map handed out by snapshot(); its root is compared with the builder's current node
         * to decide whether it can be handed out again.
         */
        private var map: HashValueMap = map

        private fun getOf(k: ValueKey<Any>): ValueHolder<Any>? {
            return super.get(k)
        }

        private fun getOrDefaultOf(
            k: ValueKey<Any>,
            d: ValueHolder<Any>
        ): ValueHolder<Any> {
            return super.getOrDefault(k, d)
        }


        private fun removeOf(k: ValueKey<Any>): ValueHolder<Any>? {
            return super.remove(k)
        }

        private fun hasValue(v: ValueHolder<Any>): Boolean {
            return super.containsValue(v)
        }

        private fun hasKey(o: ValueKey<Any>): Boolean {
            return super.containsKey(o)
        }

        override fun containsKey(key: ValueKey<Any>): Boolean {
            return hasKey(key)
        }

        override fun containsValue(value: ValueHolder<Any>): Boolean {
            return hasValue(value)
        }

        override fun buildMap(): TrieMap<ValueKey<Any>, ValueHolder<Any>> {
            return snapshot()
        }

        override fun build(): ValueMap {
            return snapshot()
        }

        override fun get(key: ValueKey<Any>): ValueHolder<Any>? {
            return getOf(key)
        }

        override fun getOrDefault(key: ValueKey<Any>, defaultValue: ValueHolder<Any>): ValueHolder<Any> {
            return getOrDefaultOf(key, defaultValue)
        }

        override fun remove(key: ValueKey<Any>): ValueHolder<Any>? {
            return removeOf(key)
        }


        // Reuses the last built map while the root node is unchanged
        private fun snapshot(): HashValueMap {
            val map = if (node === this.map.root()) {
                this.map
            } else {
                // A changed trie gets a fresh MutabilityToken before it is wrapped, separating the
                // new map from edits later made through this builder.
                ownership = MutabilityToken()
                HashValueMap(node, size)
            }
            this.map = map
            return map
        }

    }

    companion object {
        private val EMPTY: HashValueMap =
            HashValueMap(
                TrieNode.empty(), 0
            )

        /**
         * empty() and getEmpty() both return the one shared EMPTY instance.
         */
        fun empty() = getEmpty()

        fun getEmpty(): HashValueMap {
            return EMPTY
        }
    }
}
