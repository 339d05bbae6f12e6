/*
 * A reference with no bound receiver, built with caller-given flags; get calls the accessor on the
 * object passed in.
 */
package unnamed;

public class useVideoAnimations extends useVulkan
{

    public useVideoAnimations(Class type, String name, String signature, int flags)
    {
        super(NO_RECEIVER, type, name, signature, flags);
    }

    @Override
    public Object get(Object obj)
    {
        return getAccessor().call(obj);
    }
}
