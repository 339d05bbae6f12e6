/*
 * Produces a new object on each instantiate call by delegating to the InstanceCreator supplied at
 * construction, alongside a recorded reflection type.
 */
package unnamed;

public final class ConstructorInstantiator implements Instantiator {
    private InstanceCreator constructor;
    private java.lang.reflect.Type type;

    @Override
    public final Object instantiate() {
        // Whatever construct returns is handed back unchanged, and any exception it throws reaches
        // the caller.
        return this.constructor.construct();
    }

    public ConstructorInstantiator(InstanceCreator instanceCreator, java.lang.reflect.Type type) {
        this.constructor = instanceCreator;
        this.type = type;
    }
}
