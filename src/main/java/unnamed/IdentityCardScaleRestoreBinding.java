/*
 * Function3 adapter holding three floats, forwarded with its arguments cast to restoreState,
 * MessagingStyleInformation and Integer to the six-argument IdentityCardKt.e overload.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public final
    class IdentityCardScaleRestoreBinding
    implements Function3
{

    private float first;
    private float second;
    private float third;

    public IdentityCardScaleRestoreBinding(float first, float second, float third)
    {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3)
    {
        // The Integer is unboxed, so a null third argument fails with NullPointerException.
        return com.pelmelin.core.animations.uikit.images.IdentityCardKt.e(this.first, this.second, this.third, (restoreState) p1, (MessagingStyleInformation) p2, ((Integer) p3).intValue());
    }
}
