/*
 * Wraps a stored function, key, so it can be called with zero to four leading arguments followed
 * by a CallContext and an Int. Each typed invoke opens a group under index, registers the
 * context's current scope and ORs changed or unchanged flags into the Int, depending on whether
 * this instance changed in the context. It then calls key and closes the group; if endGroup
 * returns a handle, the handle receives something that repeats the same call. With moveToEnd set,
 * scopes seen during calls are kept in pendingCallback and pendingCallbacks, and setKey
 * invalidates and drops them when it replaces a non-null key.
 */
package unnamed

class TrackedLambda(
        private val index: Int,
        private val moveToEnd: Boolean,
        private var key: Any?
) : MultiArgLambda {

    /**
     * Single tracked scope, assigned only when the replacement check in registerCallback accepts
     * it.
     */
    private var pendingCallback: ScopeHandle? = null

    private var pendingCallbacks: MutableList<ScopeHandle>? = null

    /**
     * The untyped entry points cast the second-to-last argument to CallContext and the last to
     * Number, then forward to the typed invoke for that arity; a wrong type throws
     * ClassCastException.
     */
    override fun call(a: Any?, b: Any?, c: Any?, d: Any?, e: Any?, i: Any?): Any? =
            invokeFifth(a, b, c, d, e as CallContext, (i as Number).toInt())

    override fun invoke(a: Any?, i: Any?): Any? =
            invokeFirst(a as CallContext, (i as Number).toInt())

    override fun invoke(a: Any?, b: Any?, i: Any?): Any? =
            invokeSecond(a, b as CallContext, (i as Number).toInt())

    override fun invoke(a: Any?, b: Any?, c: Any?, i: Any?): Any? =
            invokeThird(a, b, c as CallContext, (i as Number).toInt())

    override fun invoke(a: Any?, b: Any?, c: Any?, d: Any?, i: Any?): Any? =
            invokeFourth(a, b, c, d as CallContext, (i as Number).toInt())

    /**
     * Invalidates and forgets all tracked scopes.
     */
    private fun disposeCallbacks() {
        // Does nothing unless moveToEnd is set; the list is cleared but kept for reuse.
        if (moveToEnd) {
            pendingCallback?.let {
                it.invalidate()
                pendingCallback = null
            }
            pendingCallbacks?.let {
                for (i in it.indices) {
                    it[i].invalidate()
                }
                it.clear()
            }
        }
    }


    private fun registerCallback(information: CallContext) {
        if (moveToEnd) {
            // The scope is recorded in the context first. It then replaces the single slot, or
            // replaces the first list entry that canReplace accepts, or is appended, and the list
            // is created on first use.
            information.currentScope()?.let { cb ->
                information.recordScope(cb)

                if (LambdaFlags.canReplace(pendingCallback, cb)) {
                    // Replace the single tracked scope
                    pendingCallback = cb
                    return
                }

                pendingCallbacks?.let { cbs ->
                    for (i in cbs.indices) {
                        if (LambdaFlags.canReplace(cbs[i], cb)) {
                            cbs[i] = cb // Replace
                            return
                        }
                    }

                    // Add to pending list
                    cbs.add(cb)
                } ?: run {
                    // Create first list with first pending callback
                    pendingCallbacks = mutableListOf(cb)
                }
            }
        }
    }

    fun setKey(c: Any?) {
        // Only a change by equality matters. Tracked scopes are invalidated only when a non-null
        // key is replaced, so setting the first key disposes nothing.
        if (key != c) {
            key?.let {
                key = c
                disposeCallbacks()
            } ?: run {
                key = c
            }
        }
    }

    private fun invokeFirst(r: CallContext, d: Int): Any? {
        val c = r.startGroup(index)
        registerCallback(c)
        // The number passed to changedFlags or unchangedFlags is the count of leading arguments, 0
        // here through 4 in invokeFifth.
        val flags = if (c.changed(this)) {
            LambdaFlags.changedFlags(0)
        } else {
            LambdaFlags.unchangedFlags(0)
        }
        // key must be set before any invoke, otherwise the !! throws NullPointerException.
        val k = key!!

        val p = (k as Function2<CallContext, Int, Any?>).invoke(c, d or flags)
        val h = c.endGroup()
        if (h != null) {
            // When endGroup returns a handle, it is given this object itself, so that it can call
            // it again later.
            h.update(this as Function2<CallContext, Int, Unit>)
        }
        return p
    }

    fun invokeSecond(a: Any?, r: CallContext, d: Int): Any? {
        val c = r.startGroup(index)
        registerCallback(c)
        val flags = if (c.changed(this)) {
            LambdaFlags.changedFlags(1)
        } else {
            LambdaFlags.unchangedFlags(1)
        }
        val k = key!!

        val p = (k as Function3<Any?, CallContext, Int, Any?>).invoke(a, c, flags or d)
        val h = c.endGroup()
        if (h != null) {
            // The redo lambda ignores the Int it receives and recomputes the flags from the
            // captured d. For example, d = 2 gives low = 2, high = 0 and result 3, and d = 4 gives
            // low = 0, high = 4 and also result 3.
            h.update { r2: CallContext, _: Int ->
                // Re-invoke with the captured flags, remapped and with the lowest bit set
                val low = d and 0x12492492
                val high = d and 0x24924924
                invokeSecond(a, r2, (d and 0xc9249249.toInt()) or (high shr 1 or low) or (low shl 1 and high) or 1)
            }
        }
        return p
    }

    fun invokeThird(p0: Any?, p1: Any?, r: CallContext, d: Int): Any? {
        val c = r.startGroup(index)
        registerCallback(c)
        val flags = if (c.changed(this)) {
            LambdaFlags.changedFlags(2)
        } else {
            LambdaFlags.unchangedFlags(2)
        }
        val k = key!!

        val p =
                (k as FourArgFunction<Any?, Any?, CallContext, Int, Any?>)
                        .invoke(
                                p0, p1, c, flags or d
                        )
        val h = c.endGroup()
        if (h != null) {
            h.update { r2: CallContext, _: Int ->
                val low = d and 0x12492492
                val high = d and 0x24924924
                invokeThird(p0, p1, r2, (d and 0xc9249249.toInt()) or (high shr 1 or low) or (low shl 1 and high) or 1)
            }
        }
        return p
    }

    fun invokeFourth(p0: Any?, p1: Any?, p2: Any?, r: CallContext, d: Int): Any? {
        val c = r.startGroup(index)
        registerCallback(c)
        val flags = if (c.changed(this)) {
            LambdaFlags.changedFlags(3)
        } else {
            LambdaFlags.unchangedFlags(3)
        }
        val k = key!!

        val p =
                (k as FiveArgFunction<Any?, Any?, Any?, CallContext, Int, Any?>)
                        .invoke(
                                p0, p1, p2, c, flags or d
                        )
        val h = c.endGroup()
        if (h != null) {
            h.update { r2: CallContext, _: Int ->
                val low = d and 0x12492492
                val high = d and 0x24924924
                invokeFourth(p0, p1, p2, r2, (d and 0xc9249249.toInt()) or (high shr 1 or low) or (low shl 1 and high) or 1)
            }
        }
        return p
    }

    fun invokeFifth(p0: Any?, p1: Any?, p2: Any?, p3: Any?, r: CallContext, d: Int): Any? {
        val c = r.startGroup(index)
        registerCallback(c)
        val flags = if (c.changed(this)) {
            LambdaFlags.changedFlags(4)
        } else {
            LambdaFlags.unchangedFlags(4)
        }
        val k = key!!

        val p =
                (k as SixArgFunction<Any?, Any?, Any?, Any?, CallContext, Int, Any?>)
                        .call(
                                p0, p1, p2, p3, c, flags or d
                        )
        val h = c.endGroup()
        if (h != null) {
            h.update { r2: CallContext, _: Int ->
                val low = d and 0x12492492
                val high = d and 0x24924924
                invokeFifth(p0, p1, p2, p3, r2, (d and 0xc9249249.toInt()) or (high shr 1 or low) or (low shl 1 and high) or 1)
            }
        }
        return p
    }
}
