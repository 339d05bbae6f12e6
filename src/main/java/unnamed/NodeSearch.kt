/*
 * Locates target nodes in a layout element's modifier chain and reads values from a resolved node.
 * The two walkers scan the chain from its head, looking only at nodes whose kind set includes mask
 * 8, and expand delegating nodes depth first with a lazily created stack for branches. resolveFrom
 * wraps the first target node found, while findFirstMatchingNode returns the first eligible one or
 * null. The remaining helpers read an attribute from a resolved node's config, shift its id, or
 * search the element's ancestors.
 */
package unnamed

object NodeSearch {
    /**
     * Returns the node attribute stored in the resolved node's config, or null when the key is
     * absent.
     */
    @JvmStatic
    fun countMatching(from: ResolvedNode): NodeAttribute? = countNonMatching(from)

    /**
     * Adds 2,000,000,000 to the id with Int arithmetic, so ids above 147,483,647 wrap to negative
     * values.
     */
    @JvmStatic
    fun shiftedHigh(from: ResolvedNode) = addTwoBillion(from)

    /**
     * Adds 1,000,000,000 to the id; ids above 1,147,483,647 wrap to negative values.
     */
    @JvmStatic
    fun shiftedMid(from: ResolvedNode) = addOneBillion(from)

    /**
     * Requires a target node in the element's chain and a non-null collapsed config; otherwise the
     * !! operators below throw NullPointerException.
     */
    @JvmStatic
    fun resolveFrom(element: LayoutElement, distanceToSelf: Boolean): ResolvedNode {
        val chain = element.nodeChain()
        val mask = NodeKinds.mask(8)
        var found: TargetNode? = null
        // Walk the chain, expanding delegating nodes, until the first node of the requested kind is reached
        if ((NodeChain.aggregateKinds(chain) and mask) != 0) {
            var node: UiModifier.INotificationSideChannel? = chain.head()
            search@ while (node != null) {
                // Only nodes carrying the kind are expanded; others are skipped while the walk
                // continues down the chain.
                if ((node.kindSet() and mask) != 0) {
                    var current: UiModifier.INotificationSideChannel? = node
                    var stack: NodeVector<UiModifier.INotificationSideChannel>? = null
                    while (current != null) {
                        // Any target node ends the whole search, with no eligibility check.
                        if (current is TargetNode) {
                            found = current
                            break@search
                        }
                        if ((current.kindSet() and mask) != 0 && current is DelegatingNode) {
                            var delegate = current.delegate()
                            var count = 0
                            while (delegate != null) {
                                if ((delegate.kindSet() and mask) != 0) {
                                    count++
                                    if (count == 1) {
                                        current = delegate
                                    } else {
                                        // The stack is created only when a second matching
                                        // delegate appears, starting with room for 16 entries.
                                        if (stack == null) {
                                            stack = NodeVector(arrayOfNulls(16))
                                        }
                                        // The node being followed so far is pushed before the new
                                        // delegate so neither branch is lost.
                                        if (current != null) {
                                            stack?.add(current)
                                            current = null
                                        }
                                        stack?.add(delegate)
                                    }
                                }
                                delegate = delegate.child()
                            }
                            // Exactly one matching delegate means the loop continues with it as
                            // the current node.
                            if (count == 1) continue
                        }
                        // With no matching delegate or several, the next pending node is taken
                        // from the stack.
                        current = IntegrityDialogRequestBuilder.pop(stack)
                    }
                }
                // Stops once no later node in the chain carries the kind.
                if ((node.aggregateChildKindSet() and mask) == 0) break
                node = node.child()
            }
        }
        val outerNode = found!!.node()
        val config = element.collapsedConfig()!!
        return ResolvedNode(outerNode, distanceToSelf, element, config)
    }

    @JvmStatic
    fun findFirstMatchingNode(element: LayoutElement): TargetNode? {
        val chain = element.nodeChain()
        val mask = NodeKinds.mask(8)
        var found: TargetNode? = null
        // Same walk as resolveFrom, but only accepts eligible target nodes
        if ((NodeChain.aggregateKinds(chain) and mask) != 0) {
            var node: UiModifier.INotificationSideChannel? = chain.head()
            search@ while (node != null) {
                if ((node.kindSet() and mask) != 0) {
                    var current: UiModifier.INotificationSideChannel? = node
                    var stack: NodeVector<UiModifier.INotificationSideChannel>? = null
                    while (current != null) {
                        if (current is TargetNode) {
                            // An ineligible target node is neither returned nor expanded, so the
                            // walk moves to the next pending node.
                            if (current.isEligible()) {
                                found = current
                                break@search
                            }
                        } else if ((current.kindSet() and mask) != 0 && current is DelegatingNode) {
                            var delegate = current.delegate()
                            var count = 0
                            while (delegate != null) {
                                if ((delegate.kindSet() and mask) != 0) {
                                    count++
                                    if (count == 1) {
                                        current = delegate
                                    } else {
                                        if (stack == null) {
                                            stack = NodeVector(arrayOfNulls(16))
                                        }
                                        if (current != null) {
                                            stack?.add(current)
                                            current = null
                                        }
                                        stack?.add(delegate)
                                    }
                                }
                                delegate = delegate.child()
                            }
                            if (count == 1) continue
                        }
                        current = IntegrityDialogRequestBuilder.pop(stack)
                    }
                }
                if ((node.aggregateChildKindSet() and mask) == 0) break
                node = node.child()
            }
        }
        return found
    }

    @JvmStatic
    fun findNonceMatching(element: LayoutElement, predicate: (LayoutElement) -> Boolean): LayoutElement? {
        var current: LayoutElement? = element.parent()
        while (current != null) {
            if (predicate(current)) return current
            current = current.parent()
        }
        return null
    }

    private fun countNonMatching(from: ResolvedNode): NodeAttribute? {
        val selector = from.config()
        return selector.getOrElse(NodeProperties.attributeKey()) { null }
    }

    private fun addTwoBillion(from: ResolvedNode): Int = from.id() + 2_000_000_000
    private fun addOneBillion(from: ResolvedNode): Int = from.id() + 1_000_000_000
}
