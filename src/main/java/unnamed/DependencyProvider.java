/*
 * Provider that returns the ComponentProvider from ComponentModule.Holder.Factory.provide(),
 * throwing NullPointerException instead of returning null. InstanceHolder creates one shared
 * instance on first access.
 */
package unnamed;

public final class DependencyProvider implements Provider2 {
    @Override
    public final Object get() {
        ComponentModule.Holder.Factory factory = ComponentModule.Holder.INSTANCE;
        ComponentProvider provider = ComponentModule.Holder.Factory.provide();
        if (provider == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provider;
    }

    static final class InstanceHolder {
        static final DependencyProvider instance = new DependencyProvider();
    }
}
