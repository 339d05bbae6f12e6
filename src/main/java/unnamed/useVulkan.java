/*
 * Base for property references: invoke forwards to get, the reflected form comes from
 * commitSession.reflectProperty, and getAccessor delegates to it.
 */
package unnamed;

public abstract class useVulkan extends ReadIDSessionRepository implements DeviceNFCLocation {

    @Override
    public final RemoteActionCompatParcelizer getAccessor() {
        // Throws ClassCastException if getReflected() does not return a DeviceNFCLocation.
        return ((DeviceNFCLocation) getReflected()).getAccessor();
    }

    @Override
    public getValue2ResId computeReflected() {
        return commitSession.reflectProperty(this);
    }

    @Override
    public Object invoke(Object receiver) {
        return get(receiver);
    }

    public useVulkan() {
    }

    public useVulkan(Object receiver, Class type, String name, String signature, int flags) {
        super(receiver, type, name, signature, flags);
    }
}
