package unnamed;

/**
 * create returns a new parseIdFromKey on each call, cast to removeFragment.
 */
public final class createKey
{
    public static final removeFragment create() {
        return (removeFragment)new parseIdFromKey();
    }
}
