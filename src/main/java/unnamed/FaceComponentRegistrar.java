/*
 * Singleton factory that builds a FaceDetectorCache from the SharedComponents entry found in the
 * lookup container it is given.
 */
package unnamed;

import com.google.mlkit.vision.face.internal.FaceRegistrar;

public final class FaceComponentRegistrar implements ComponentFactory {
    /**
     * Shared stateless instance; the private constructor keeps it the only one.
     */
    public static final FaceComponentRegistrar INSTANCE = new FaceComponentRegistrar();

    private FaceComponentRegistrar() {
    }

    @Override
    public final Object create(ComponentLookup container) {
        int i = FaceRegistrar.b;
        // A new cache is created on each create call; reuse depends on how the container calls
        // this factory.
        return new FaceDetectorCache(container.get(SharedComponents.class));
    }
}
