/*
 * Batches invalidation requests for behaviors that read a key and handles them together in one
 * scheduled flush. Each add method appends a root and its key to parallel vectors and requests a
 * flush, which is scheduled at most once until the flush runs. For every queued root that is still
 * attached, flush walks the subtree below it and collects behaviors whose element is a
 * LocalConsumer and whose read keys contain that key. It then empties the queues and invalidates
 * each collected behavior once.
 */
package unnamed

class LocalInvalidationManager(private val scheduler: UpdateScheduler) {
    /**
     * True from the first queued request until flush starts; while it is true, scheduleUpdate
     * schedules nothing more.
     */
    private var dirty = false
    /**
     * behaviors and behaviorTargets are parallel: the key at index i belongs to the behavior at
     * index i. The same holds for nodes and nodeTargets.
     */
    private val behaviors: ObjectVector<BehaviorNode> = ObjectVector(
        arrayOfNulls<BehaviorNode>(16)
    )
    private val behaviorTargets: ObjectVector<LocalKey<*>> = ObjectVector(
        arrayOfNulls<LocalKey<*>>(16)
    )
    private val nodes: ObjectVector<HostNode> = ObjectVector(
        arrayOfNulls<HostNode>(16)
    )
    private val nodeTargets: ObjectVector<LocalKey<*>> = ObjectVector(
        arrayOfNulls<LocalKey<*>>(16)
    )

    /**
     * Five requests made before a flush schedule one flush, because only the false-to-true change
     * of dirty schedules.
     */
    private fun scheduleUpdate() {
        if (!this.dirty) {
            this.dirty = true
            this.scheduler.schedule {
                flush()
            }
        }
    }

    fun flush() {
        // Reset first, so a request queued from this point on schedules a new flush instead of
        // being dropped.
        this.dirty = false
        // A set, so a behavior reached from several queued roots is invalidated only once.
        val behaviorHashSet = HashSet<BehaviorNode>()
        val set = behaviorHashSet
        var i2: Int
        run {
            var i: Int
            val count = this.nodes.size()
            val objs = this.nodes.content()
            i = 0
            while (i < count) {
                val host = objs[i] as HostNode
                val visible = this.nodeTargets.content()[i] as LocalKey<*>
                // For a queued host, the walk starts at the head of its node chain, and only when
                // that head is attached; detached hosts are dropped.
                if (host.nodeChain().head().isAttached()) {
                    collectBehaviors(host.nodeChain().head(), visible, set)
                }
                i2 = i + 1
                i = i2
            }
        }
        // The queues are cleared only after their walk, so each queued entry is handled by exactly
        // one flush.
        this.nodes.clear()
        this.nodeTargets.clear()

        run {
            var i: Int
            val behaviorCount = this.behaviors.size()
            val objs3 = this.behaviors.content()
            i = 0
            while (i < behaviorCount) {
                val channel = objs3[i] as BehaviorNode
                val visible = this.behaviorTargets.content()[i] as LocalKey<*>
                if (channel.isAttached()) {
                    collectBehaviors(channel, visible, set)
                }
                i2 = i + 1
                i = i2
            }
        }
        this.behaviors.clear()
        this.behaviorTargets.clear()
        // Invalidation runs only after both queues have been walked and cleared.
        val iterator = set.iterator()
        while (iterator.hasNext()) {
            iterator.next().invalidate()
        }
    }

    /**
     * Has the same effect as addBehavior: the behavior itself becomes a walk root for the key.
     */
    fun addBehaviorTarget(behavior: BehaviorNode, visible: LocalKey<*>) {
        this.behaviors.add(behavior)
        this.behaviorTargets.add(visible)
        scheduleUpdate()
    }

    fun addBehavior(behavior: BehaviorNode, visible: LocalKey<*>) {
        this.behaviors.add(behavior)
        this.behaviorTargets.add(visible)
        scheduleUpdate()
    }

    fun addNode(behavior: BehaviorNode, visible: LocalKey<*>) {
        // Stores the host found for the node, so flush walks from the head of that host's chain.
        // The behavior must also be a DelegatableNode, or the cast throws.
        this.nodes.add(NodeTraversal.requireHost(behavior as DelegatableNode))
        this.nodeTargets.add(visible)
        scheduleUpdate()
    }

    companion object {
        // Walks the subtree below the node and collects behaviors that read the key,
        // skipping branches below a node that provides the key itself
        private fun collectBehaviors(
            channel: Chainable.Node,
            visible: LocalKey<*>,
            set: MutableSet<BehaviorNode>
        ) {
            val code = channel as DelegatableNode
            // Only nodes whose flags include this kind mask are examined.
            val nodeFilter = NodeKinds.mask(32)
            // Precondition: the start node must be attached.
            if (!code.node().isAttached()) {
                throw IllegalStateException("visitSubtreeIf called on an unattached node")
            }
            val preorderStack = ObjectVector<Chainable.Node>(
                arrayOfNulls<Chainable.Node>(16)
            )
            // The walk starts at the node's child if it has one; otherwise it starts from the
            // entries that NodeTraversal.addChildren pushes.
            val firstChild = code.node().child()
            if (firstChild == null) {
                NodeTraversal.addChildren(preorderStack, code.node())
            } else {
                preorderStack.add(firstChild)
            }
            traversal@ while (preorderStack.isNotEmpty()) {
                // Taking from the end of the stack gives a depth-first order.
                val elementAt = preorderStack.removeAt(preorderStack.size() - 1) as Chainable.Node
                // aggregateFlags lets a whole chain without the kind be skipped in one test.
                if ((elementAt.aggregateFlags() and nodeFilter) != 0) {
                    var child2: Chainable.Node? = elementAt
                    while (child2 != null) {
                        if ((child2.flags() and nodeFilter) != 0) {
                            var current: Chainable.Node? = child2
                            var preorderStack2: ObjectVector<Chainable.Node>? = null
                            while (current != null) {
                                // A provider is collected when it is a BehaviorNode whose element
                                // is a LocalConsumer and whose read keys contain the key.
                                if (current is LocalProviderNode) {
                                    val providerNode = current
                                    if (providerNode is BehaviorNode) {
                                        if (providerNode.getElement() is LocalConsumer) {
                                            if (providerNode.readKeys().contains(visible)) {
                                                set.add(providerNode)
                                            }
                                        }
                                    }
                                    // continue@traversal skips addChildren for this entry, so
                                    // nothing below a provider of the key is visited. A provider
                                    // that both reads and provides the key is still collected
                                    // first.
                                    if (providerNode.providedKeys().contains(visible)) {
                                        continue@traversal
                                    }
                                } else if ((current.flags() and nodeFilter) != 0 && current is DelegatingNode) {
                                    // A single flagged delegate is followed directly, without a
                                    // stack. Once a second one appears, the first and every later
                                    // one go onto preorderStack2, which is created lazily.
                                    var nChildrenWithFlag = 0
                                    var singleChildWithFlag: Chainable.Node? = null
                                    var elementAt2 = current.firstDelegate()
                                    while (elementAt2 != null) {
                                        if ((elementAt2.flags() and nodeFilter) != 0) {
                                            nChildrenWithFlag++
                                            if (nChildrenWithFlag == 1) {
                                                singleChildWithFlag = elementAt2
                                            } else {
                                                if (preorderStack2 == null) {
                                                    preorderStack2 = ObjectVector(
                                                        arrayOfNulls<Chainable.Node>(16)
                                                    )
                                                }
                                                if (singleChildWithFlag != null) {
                                                    preorderStack2?.add(singleChildWithFlag)
                                                    singleChildWithFlag = null
                                                }
                                                preorderStack2?.add(elementAt2)
                                            }
                                        }
                                        elementAt2 = elementAt2.child()
                                    }
                                    if (nChildrenWithFlag == 1) {
                                        current = singleChildWithFlag
                                        continue
                                    }
                                }
                                // Moves to the next pending delegate in preorderStack2; this
                                // node's delegates are done when pop yields null.
                                current = NodeTraversal.pop(preorderStack2)
                            }
                        }
                        child2 = child2.child()
                    }
                }
                // Queues the entry's children, so the walk continues below the current node.
                NodeTraversal.addChildren(preorderStack, elementAt)
            }
        }
    }
}
