/*
 * Function2 adapter that captures a float, a getCodabarMinCodeLength modifier and two ints. It
 * forwards them in constructor order, followed by its first argument cast to
 * MessagingStyleInformation, to IdentityCardKt.d; the second invoke argument is not used.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final
    class IdentityCardSizeBinding
    implements Function2
{

    private float value;
    private getCodabarMinCodeLength modifier;
    private int flags;
    private int defaults;

    public IdentityCardSizeBinding(float value, getCodabarMinCodeLength modifier, int flags, int defaults)
    {
        this.value = value;
        this.modifier = modifier;
        this.flags = flags;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2)
    {
        return com.pelmelin.core.animations.uikit.images.IdentityCardKt.d(this.value, this.modifier, this.flags, this.defaults, (MessagingStyleInformation) p1);
    }
}
