/*
 * A getErrorString subtype that passes null to its parent and keeps an int code given at
 * construction.
 */
package unnamed;

final class useAllowWhileIdle extends getErrorString {

    private final int code;

    public useAllowWhileIdle(int i)
    {
        super(null);
        code = i;
    }
}
