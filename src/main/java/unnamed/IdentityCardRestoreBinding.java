/*
 * Function3 adapter holding two floats; on invoke it passes them, plus its arguments cast to
 * restoreState, MessagingStyleInformation and Integer, to IdentityCardKt.d.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public final
    class IdentityCardRestoreBinding
    implements Function3
{

    private float first;
    private float second;

    public IdentityCardRestoreBinding(float first, float second)
    {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3)
    {
        // The third argument is unboxed, so a null throws NullPointerException.
        return com.pelmelin.core.animations.uikit.images.IdentityCardKt.d(this.first, this.second, (restoreState) p1, (MessagingStyleInformation) p2, ((Integer) p3).intValue());
    }
}
