/*
 * A ValueLocal whose values are supplied as entries built by the subclass's defaultProvidedValue;
 * providesDefault additionally marks an entry as a default. Each time an entry is supplied again,
 * updatedStateOf decides whether the previous holder can be kept or a new one must be built from
 * the entry.
 */
package unnamed

import kotlin.jvm.functions.Function0

public abstract class ProvidableLocal<T>(
    defaultFactory: Function0<T>
) : ValueLocal<T>(defaultFactory) {

    public fun provides(value: T): ProvidedEntry<T> {
        return defaultProvidedValue(value)
    }

    public fun providesDefault(value: T): ProvidedEntry<T> {
        return defaultProvidedValue(value).asDefault()
    }

    public abstract fun defaultProvidedValue(value: T): ProvidedEntry<T>

    final override fun updatedStateOf(
        entry: ProvidedEntry<T>,
        previous: ValueHolder<T>,
    ): ValueHolder<T> {
        // Reuse the previous holder when it still fits the provided entry.
        val holder = if (previous is DynamicValueHolder) {
            // A dynamic holder is kept for a dynamic entry and receives the new value through its
            // state, so readers of that state see the update.
            if (entry.isDynamic()) {
                previous.state().setValue(entry.effectiveValue())
                previous
            } else {
                null
            }
        } else if (previous is StaticValueHolder) {
            // A static holder is kept only when the entry is static and its value is equal by
            // equals.
            if (entry.isStatic() && entry.effectiveValue() == previous.value()) {
                previous
            } else {
                null
            }
        } else if (previous is ComputedValueHolder) {
            // Compute functions are compared by identity, so a new lambda instance always produces
            // a new holder.
            if (entry.compute() === previous.compute()) {
                previous
            } else {
                null
            }
        } else {
            null
        }

        return holder ?: holderFor(entry)
    }

    /**
     * The checks run in this order: a dynamic entry first, using its own state or a new one built
     * from its value and policy (the default policy when none is given); then a compute function;
     * then a supplied state; and otherwise a static holder.
     */
    private fun holderFor(entry: ProvidedEntry<T>): ValueHolder<T> {
        return if (entry.isDynamic()) {
            DynamicValueHolder(
                entry.state()
                    ?: ValueStates.newState(
                        entry.value(),
                        entry.mutationPolicy() ?: ValueStates.defaultPolicy()
                    )
            )
        } else if (entry.compute() != null) {
            ComputedValueHolder(entry.compute()!!)
        } else if (entry.state() != null) {
            DynamicValueHolder(entry.state())
        } else {
            StaticValueHolder(entry.effectiveValue())
        }
    }
}
