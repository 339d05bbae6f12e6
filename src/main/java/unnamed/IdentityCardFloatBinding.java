/*
 * Function2 adapter that captures a float and an int and forwards them, with its first argument
 * cast to MessagingStyleInformation, to IdentityCardKt.d; the second argument is not passed on.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final
    class IdentityCardFloatBinding
    implements Function2
{

    private float value;
    private int flags;

    public IdentityCardFloatBinding(float value, int flags)
    {
        this.value = value;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2)
    {
        return com.pelmelin.core.animations.uikit.images.IdentityCardKt.d(this.value, this.flags, (MessagingStyleInformation) p1);
    }
}
