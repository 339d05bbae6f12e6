/*
 * Loads a class by name, throws IllegalStateException unless it implements ActionCallback, creates
 * it through its no-argument constructor and suspends until its onAction completes.
 */
package unnamed

class ImplementationHolder : WidgetAction {
    var implementationClass: Class<out ActionCallback>? = null
        private set

    var interceptors: ActionParameterSet? = null
        private set

    companion object {
        suspend fun instantiate(implementationClassName: String) {
            val implementationClass = Class.forName(implementationClassName)

            check(ActionCallback::class.java.isAssignableFrom(implementationClass)) {
                "Provided class must implement ActionCallback."
            }

            val successFolder = implementationClass
                .getDeclaredConstructor()
                .newInstance() as ActionCallback

            successFolder.onAction()
        }
    }
}
