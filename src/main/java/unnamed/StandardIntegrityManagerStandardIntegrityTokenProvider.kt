/*
 * Static helpers around a tree of Node values: a shared head sentinel at depth -1, a depth-first
 * flatten that collects leaves into a Stack, an unchecked add of a head node to a builder, and a
 * three-level equality score for two leaves. flatten and addChannel only forward to private
 * workers that do the real work.
 */
package unnamed

object StandardIntegrityManagerStandardIntegrityTokenProvider {
    @JvmStatic
    val headNode: Node.Head = object : Node.Head() {
        override fun toString(): String = "<Head>"
    }.apply { setDepth(-1) }

    @JvmStatic
    fun flatten(root: Node, result: Stack<Node.Leaf>): Stack<Node.Leaf> {
        return flattenTree(root, result)
    }

    @JvmStatic
    fun addChannel(builder: StandardIntegrityManagerStandardIntegrityDialogRequestBuilder<*>, node: Node.Head) {
        addChannelChecked(builder, node)
    }

    @JvmStatic
    fun matchLevel(prev: Node.Leaf, next: Node.Leaf): Int = when {
        prev == next -> 2
        prev::class.java == next::class.java -> 1
        else -> 0
    }

    /**
     * Binds the builder's star projection to a type parameter so add can be called; because of
     * erasure the cast to T is not checked here.
     */
    private fun <T : Node.Head> addChannelChecked(builder: StandardIntegrityManagerStandardIntegrityDialogRequestBuilder<T>, node: Node.Head) {
        @Suppress("UNCHECKED_CAST")
        builder.add(node as T)
    }

    // Walks the node tree depth-first and appends every leaf to result.
    private fun flattenTree(root: Node, result: Stack<Node.Leaf>): Stack<Node.Leaf> {
        // The work stack is sized to result's size, but never below 16.
        val stack = Stack<Node>(arrayOfNulls(result.size.coerceAtLeast(16)))
        stack.push(root)
        var collector: ((Node.Leaf) -> Boolean)? = null

        while (stack.isNotEmpty()) {
            // Takes the last pushed node, so the tree is walked as a last-in, first-out stack.
            val current = stack.removeAt(stack.size - 1)
            when (current) {
                is Branch -> {
                    // second is pushed before first so that first is popped and visited first,
                    // keeping left-to-right leaf order.
                    stack.push(current.second)
                    stack.push(current.first)
                }
                is Node.Leaf -> result.push(current)
                else -> current.visit(collector ?: { leaf: Node.Leaf -> result.push(leaf); true }.also { collector = it })
            }
        }
        return result
    }
}
