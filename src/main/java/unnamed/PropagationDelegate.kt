/*
 * Computes a map of merged values for one tree node from its included children and from the
 * wrapper chain between each child and the owner. It also tracks the flags that decide when that
 * map must be rebuilt. rebuild drives the work: it refreshes stale children, carries their results
 * and any intermediate entries up through applyEntry, then overlays the owner's own entries.
 * propagate walks upward marking delegates for recompute, and resolveParent caches the nearest
 * node with pending flags.
 */
package unnamed

import kotlin.math.roundToInt

public sealed class PropagationDelegate(public val owner: TreeNode) {
    /**
     * Keyed by merge mode; a key reached more than once during rebuild is combined with
     * MergeKeys.merge rather than replaced.
     */
    private val resultMap: MutableMap<MergeKey, Int> = HashMap()

    /**
     * Nearest node with pending flags as found by resolveParent; null until found, and cleared by
     * reset.
     */
    private var cachedParent: TreeNode? = null

    public var needsRecompute: Boolean = true
        private set

    private var dirty: Boolean = false

    private var dirtyRoot: Boolean = false

    public var stale: Boolean = false
        private set

    private var propagateDown: Boolean = false

    private var propagateUp: Boolean = false

    public val results: Map<MergeKey, Int>
        get() = this.resultMap

    public fun clearDirty() {
        this.dirty = false
    }

    public fun clearStale() {
        this.stale = false
    }

    public fun setDirtyRoot(value: Boolean) {
        this.dirtyRoot = value
    }

    public fun setPropagateDown(value: Boolean) {
        this.propagateDown = value
    }

    public fun setPropagateUp(value: Boolean) {
        this.propagateUp = value
    }

    protected abstract fun collectEntries(node: NodeWrapper): Map<MergeKey, Int>

    protected abstract fun accumulate(node: NodeWrapper, acc: Long): Long

    protected abstract fun valueAt(node: NodeWrapper, mode: MergeKey): Int

    // Carries a value from the given wrapper up to the owner's wrapper and merges it into the results.
    private fun applyEntry(mode: MergeKey, primary: Int, start: NodeWrapper) {
        // Starts as an equal float pair so whichever axis the mode reads at the end begins from
        // primary.
        var sum: Long = FloatPairs.pack(primary.toFloat(), primary.toFloat())
        var node: NodeWrapper = start
        do {
            sum = this.accumulate(node, sum)
            node = node.parentWrapper()!!
            // The owner's wrapper is never accumulated; the chain must reach it, or
            // parentWrapper()!! throws at the top.
            if (node == this.owner.wrapper()) break
            // A wrapper with its own entry for this mode replaces what was carried so far, so the
            // nearer ancestor's value wins before it is accumulated.
            if (this.collectEntries(node).containsKey(mode)) {
                val secondary: Int = this.valueAt(node, mode)
                sum = FloatPairs.pack(secondary.toFloat(), secondary.toFloat())
            }
        } while (true)
        // Rounded per axis, e.g. a packed result of (2.4, 3.6) gives 2 for a first-axis key and 4
        // for a SecondAxisKey.
        val contribution: Int = (if (mode is SecondAxisKey) FloatPairValues.secondAxis(sum) else FloatPairValues.firstAxis(sum)).roundToInt()
        this.resultMap.put(
            mode,
            if (this.resultMap.containsKey(mode)) {
                MergeKeys.merge(mode, MapValues.getValue(this.resultMap, mode) as Int, contribution)
            } else {
                contribution
            },
        )
    }

    public fun rebuild() {
        this.resultMap.clear()
        this.owner.forEachChild { behavior: TreeNode ->
            if (behavior.isIncluded()) {
                // Children are refreshed first so their result maps are current before they are
                // read below.
                if (behavior.propagationDelegate().needsRecompute) {
                    behavior.update()
                }
                val accumulated: Map<MergeKey, Int> = behavior.propagationDelegate().resultMap
                for ((key, value) in accumulated) {
                    this.applyEntry(key, value, behavior.wrapper())
                }
                // Entries declared on wrappers between the child and the owner are also carried
                // up, each starting from its own wrapper.
                var ancestor: NodeWrapper = behavior.wrapper().parentWrapper()!!
                while (ancestor != this.owner.wrapper()) {
                    val keys: Set<MergeKey> = this.collectEntries(ancestor).keys
                    for (key in keys) this.applyEntry(key, this.valueAt(ancestor, key), ancestor)
                    ancestor = ancestor.parentWrapper()!!
                }
            }
        }
        // Added last, so the owner's own entries overwrite any merged value for the same key.
        this.resultMap.putAll(this.collectEntries(this.owner.wrapper()))
        this.needsRecompute = false
    }

    private fun hasPending(): Boolean {
        return this.dirtyRoot || this.propagateDown || this.propagateUp
    }

    public fun hasCachedParent(): Boolean {
        this.resolveParent()
        return this.cachedParent != null
    }

    // Finds the nearest node, starting from this one, whose delegate has pending flags.
    public fun resolveParent() {
        var parent: TreeNode?
        if (this.hasPending()) {
            parent = this.owner
        } else {
            // A node without a parent keeps whatever it had cached.
            val parentAnchor: TreeNode = this.owner.parentNode() ?: return
            val candidate: TreeNode? = parentAnchor.propagationDelegate().cachedParent
            // Reuses the parent's cached answer when that node still has pending flags.
            if (candidate != null && candidate.propagationDelegate().hasPending()) {
                parent = candidate
            } else {
                val current: TreeNode? = this.cachedParent
                if (current == null) return
                // A cached node that still has pending flags stays valid.
                if (current.propagationDelegate().hasPending()) return
                val currentAnchor: TreeNode? = current.parentNode()
                // Otherwise the search restarts above the stale cached node; with no parent node
                // the cache becomes null.
                currentAnchor?.propagationDelegate()?.resolveParent()
                parent = currentAnchor?.propagationDelegate()?.cachedParent
            }
        }
        this.cachedParent = parent
    }

    public fun reset() {
        this.needsRecompute = true
        this.dirty = false
        this.dirtyRoot = false
        this.stale = false
        this.propagateDown = false
        this.propagateUp = false
        this.cachedParent = null
    }

    public fun propagate() {
        var current: PropagationDelegate = this
        do {
            // Set before the parent check so the topmost delegate is marked too.
            current.needsRecompute = true
            val parentAnchor: TreeNode = current.owner.parentNode() ?: break
            val dirtyFlag: Boolean = current.dirty
            val root: Boolean = current.dirtyRoot
            val staleFlag: Boolean = current.stale
            // dirtyRoot invalidates the parent node, while propagateDown and propagateUp act on
            // this delegate's own owner.
            if (root) {
                parentAnchor.invalidate()
            }
            if (current.propagateDown) {
                current.owner.invalidateDown()
            }
            if (current.propagateUp) {
                current.owner.invalidate()
            }
            current = parentAnchor.propagationDelegate()
        } while (true)
    }
}
