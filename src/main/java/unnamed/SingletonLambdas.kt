/*
 * Builds two lambdas once through ComposableLambdaFactory, each under its own integer key, and
 * exposes them through read-only getters so every caller shares the same instances.
 */
package unnamed

object SingletonLambdas {
    // Both lambdas only skip their group when the changed flags allow it; they emit nothing otherwise.
    private var lambdaThree: Function2<GroupComposer, Int, Unit> =
        ComposableLambdaFactory.create(954879418, false) { information: GroupComposer, changed: Int ->
            if (changed and 0b0011 == 2 && information.shouldSkip()) {
                // The group is skipped only when the low two bits of changed equal 2 and
                // shouldSkip returns true; for example, changed = 6 gives 6 and 3 = 2.
                information.skipGroup()
            }
        } as Function2<GroupComposer, Int, Unit>
    private var lambdaOne: Function2<GroupComposer, Int, Unit> =
        ComposableLambdaFactory.create(1918065384, false) { information: GroupComposer, changed: Int ->
            if (changed and 0b0011 == 2 && information.shouldSkip()) {
                information.skipGroup()
            }
        } as Function2<GroupComposer, Int, Unit>

    val getLambdaThree: Function2<GroupComposer, Int, Unit>
        get() = lambdaThree

    val getLambdaOne: Function2<GroupComposer, Int, Unit>
        get() = lambdaOne
}
