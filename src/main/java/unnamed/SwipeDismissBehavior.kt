/*
 * Answers whether an element's node, or a node beneath it, yields true for a fixed kind mask. It
 * first walks the element's own node and its delegates. If that finds nothing, it searches the
 * subtree depth-first with an explicit stack. The first setFabAlignmentModeAndReplaceMenu reached
 * in either phase decides the answer: resolveFlag when its state is active, otherwise traverseWith
 * applying resolveFlag. A null flag counts as false, and false is returned when no such node is
 * reached.
 */
package unnamed

object SwipeDismissBehavior {
    /**
     * Looks for a matching node first on the element's own node and its delegates, then in its subtree.
     *
     * @param element the element whose node is searched
     * @return the result for the first matching node, or false if none is found
     */
    @JvmStatic
    fun containsMatchingNode(element: setTitleCentered): Boolean {
        val attributed = element as setTypeCode

        // Only nodes whose kindSet shares bits with this mask are examined for delegates.
        val targetingTypes = setRequestHash.kindMask(1024)

        var node: getCodabarMinCodeLength.INotificationSideChannel? = attributed.node()
        var stack: isGooglePlayServicesUid<getCodabarMinCodeLength.INotificationSideChannel>? = null
        while (true) {
            var matched = 0
            if (node == null) {
                break
            }
            if (node is setFabAlignmentModeAndReplaceMenu) {
                if (node.state().isActive()) {
                    return setFabAlignmentModeEndMargin.resolveFlag(
                        node,
                        setEnableUseKeypointAsFinderPattern.IconCompatParcelizer.traverseKey()
                    ) ?: false
                }
                return BottomAppBarBehavior.traverseWith(
                    node,
                    setEnableUseKeypointAsFinderPattern.IconCompatParcelizer.traverseKey()
                ) { menu: setFabAlignmentModeAndReplaceMenu ->
                    setFabAlignmentModeEndMargin.resolveFlag(
                        menu,
                        setEnableUseKeypointAsFinderPattern.IconCompatParcelizer.traverseKey()
                    ) ?: false
                }
            }
            // For a matching delegating node, its delegate chain is followed through child(). If
            // exactly one delegate matches, the loop continues with it directly. If two or more
            // match, they go on the stack to be visited in turn. When none match, the next node is
            // popped from the stack.
            if ((node.kindSet() and targetingTypes) != 0 && node is IntegrityDialogRequestIntegrityResponse) {
                // collect the delegates of this node that match the mask
                var delegate = node.delegate()
                while (delegate != null) {
                    if ((delegate.kindSet() and targetingTypes) != 0) {
                        if (++matched == 1) {
                            node = delegate
                        } else {
                            if (stack == null) {
                                stack = isGooglePlayServicesUid(arrayOfNulls<getCodabarMinCodeLength.INotificationSideChannel>(16))
                            }
                            if (node != null) {
                                stack?.add(node)
                                node = null
                            }
                            stack?.add(delegate)
                        }
                    }
                    delegate = delegate.child()
                }
                if (matched == 1) {
                    continue
                }
            }
            node = IntegrityDialogRequestBuilder.popLast(stack)
        }

        // The subtree phase requires an attached node and throws otherwise.
        if (!attributed.node().isAttached()) {
            throw IllegalStateException("visitChildren called on an unattached node")
        }
        val pending = isGooglePlayServicesUid(arrayOfNulls<getCodabarMinCodeLength.INotificationSideChannel>(16))
        val firstChild = attributed.node().child()
        // Seeds the search with the first child, or with the node's children through addChildrenOf
        // when it has none.
        if (firstChild == null) {
            IntegrityDialogRequestBuilder.addChildrenOf(pending, attributed.node())
        } else {
            pending.add(firstChild)
        }
        while (pending.isNotEmpty()) {
            var current: getCodabarMinCodeLength.INotificationSideChannel? = pending.removeAt(pending.size() - 1)
            // When the aggregate kind set shares no bits with the mask, the entry's own chain is
            // skipped and its children are pushed instead.
            if ((current!!.aggregateChildKindSet() and targetingTypes) == 0) {
                IntegrityDialogRequestBuilder.addChildrenOf(pending, current)
                continue
            }
            // Walks the chain until the first node matching the mask, resolves its delegates as in
            // the first phase, then stops that chain. Children of such an entry are not pushed.
            while (current != null) {
                if ((current.kindSet() and targetingTypes) != 0) {
                    var innerStack: isGooglePlayServicesUid<getCodabarMinCodeLength.INotificationSideChannel>? = null
                    while (current != null) {
                        if (current is setFabAlignmentModeAndReplaceMenu) {
                            if (current.state().isActive()) {
                                return setFabAlignmentModeEndMargin.resolveFlag(
                                    current,
                                    setEnableUseKeypointAsFinderPattern.IconCompatParcelizer.traverseKey()
                                ) ?: false
                            }
                            return BottomAppBarBehavior.traverseWith(
                                current,
                                setEnableUseKeypointAsFinderPattern.IconCompatParcelizer.traverseKey()
                            ) { menu: setFabAlignmentModeAndReplaceMenu ->
                                setFabAlignmentModeEndMargin.resolveFlag(
                                    menu,
                                    setEnableUseKeypointAsFinderPattern.IconCompatParcelizer.traverseKey()
                                ) ?: false
                            }
                        }
                        if ((current.kindSet() and targetingTypes) != 0 && current is IntegrityDialogRequestIntegrityResponse) {
                            var delegate = current.delegate()
                            var matched = 0
                            while (delegate != null) {
                                if ((delegate.kindSet() and targetingTypes) != 0) {
                                    if (++matched == 1) {
                                        current = delegate
                                    } else {
                                        if (innerStack == null) {
                                            innerStack = isGooglePlayServicesUid(arrayOfNulls<getCodabarMinCodeLength.INotificationSideChannel>(16))
                                        }
                                        if (current != null) {
                                            innerStack?.add(current)
                                            current = null
                                        }
                                        innerStack?.add(delegate)
                                    }
                                }
                                delegate = delegate.child()
                            }
                            if (matched == 1) {
                                continue
                            }
                        }
                        current = IntegrityDialogRequestBuilder.popLast(innerStack)
                    }
                    break
                }
                current = current.child()
            }
        }
        return false
    }
}
