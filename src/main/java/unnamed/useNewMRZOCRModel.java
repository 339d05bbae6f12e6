/*
 * Base for reflective member references: invoke forwards to get, the reflected form comes from
 * commitSession.reflect, and getAccessor delegates to that reflected object.
 */
package unnamed;

public abstract class useNewMRZOCRModel extends setLastPageType implements ResultPageMrzLabelText
{
    public useNewMRZOCRModel()
    {
    }
    public useNewMRZOCRModel(Object receiver, Class type, String name, String signature)
    {
        // Every instance built through this constructor passes 1 as the last argument.
        super(receiver, type, name, signature, 1);
    }

    @Override
    public getValue2ResId computeReflected()
    {
        return commitSession.reflect(this);
    }

    @Override
    public Object invoke(Object obj)
    {
        return get(obj);
    }

    @Override
    public final DeviceNFCLocation.RemoteActionCompatParcelizer getAccessor()
    {
        // Throws ClassCastException if getReflected() does not return a ResultPageMrzLabelText.
        return ((ResultPageMrzLabelText)getReflected()).getAccessor();
    }
}
