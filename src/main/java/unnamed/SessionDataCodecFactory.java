/*
 * Each get builds a new SessionDataCodec, pulling its dependency from the provider at that moment.
 */
package unnamed;

public final class SessionDataCodecFactory implements ObjectFactory {
    private final DependencySource<Dependency> dependencyProvider;

    public SessionDataCodecFactory(DependencySource<Dependency> provider) {
        this.dependencyProvider = provider;
    }

    @Override
    public final Object get() {
        return new SessionDataCodec(this.dependencyProvider.get());
    }
}
