/*
 * Wraps a CharMatcherBitSetMatcher.IconCompatParcelizer and passes each forward call's three
 * arguments unchanged to its handle method.
 */
package unnamed;

final class createNotificationChannelGroup
{
    private final CharMatcherBitSetMatcher.IconCompatParcelizer delegate;
    
    public createNotificationChannelGroup(final CharMatcherBitSetMatcher.IconCompatParcelizer delegate) {
        this.delegate = delegate;
    }
    
    public final void forward(final end end, final int first, final int second) {
        this.delegate.handle(end, first, second);
    }
}
