/*
 * A reference with no bound receiver: NO_RECEIVER is passed up, and get calls the accessor on the
 * object passed in.
 */
package unnamed;

public final class useNfcHelpCarouselTextualImprovements extends useNewMRZOCRModel
{

    public useNfcHelpCarouselTextualImprovements(Class type, String name, String signature)
    {
        super(NO_RECEIVER, type, name, signature);
    }

    @Override
    public final Object get(Object obj)
    {
        return getAccessor().call(obj);
    }
}
