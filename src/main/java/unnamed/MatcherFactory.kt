/*
 * Builds SpecHandle values by wrapping a CompositeSpec in a SpecInstance. The first overload
 * assembles the CompositeSpec from its parts, and the second casts a given Spec. Both pass null as
 * the last SpecInstance argument.
 */
package unnamed

object MatcherFactory {

    /**
     * Builds a [CompositeSpec] from the given parts and wraps it in a [SpecInstance].
     */
    @JvmStatic
    fun create(
        id: String?,
        order: SpecKind?,
        targets: List<Bindings.Entry<TargetPart>>?,
        fragments: List<Bindings.Entry<FragmentPart>>?,
        commitSteps: Int,
        lastReadPosition: Long,
        condition: SpecCondition?,
        expectedState: StateHolder.State?
    ): SpecHandle {
        // The constructor takes expectedState before condition, the reverse of their order in this
        // method's parameters.
        val sessionState = CompositeSpec(
            id,
            order,
            targets,
            fragments,
            expectedState,
            condition
        )
        // Passes false in the slot that the other overload fills from its persisted parameter.
        return SpecInstance(
            sessionState,
            commitSteps,
            false,
            lastReadPosition,
            null
        ) as SpecHandle
    }

    /**
     * Wraps an existing [CompositeSpec] in a [SpecInstance].
     */
    @JvmStatic
    fun create(
        patch: Spec?,
        commitSteps: Int,
        persisted: Boolean,
        lastReadPosition: Long
    ): SpecHandle {
        // A null patch, or a Spec that is not a CompositeSpec, makes this cast throw.
        val sessionState = patch as CompositeSpec
        // Apart from the cast, this builds the same SpecInstance as the first overload, with the
        // caller's persisted flag.
        return SpecInstance(
            sessionState,
            commitSteps,
            persisted,
            lastReadPosition,
            null
        ) as SpecHandle
    }
}
