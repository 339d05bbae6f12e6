/*
 * InstanceFactory that claims support for no type; create throws IllegalStateException if called
 * anyway.
 */
package unnamed;

final class UnsupportedFactory implements InstanceFactory {
    @Override
    public final FactoryProduct create(Class type) {
        throw new IllegalStateException("This should never be called.");
    }

    @Override
    public final boolean supports(Class type) {
        return false;
    }
}
