/*
 * Function2 adapter that keeps a dimension and a Function3 content callback and passes them, with
 * its arguments cast to MessagingStyleInformation and Integer, to IdentityCardKt.c.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final
    class IdentityCardBinding
    implements Function2
{

    private getMinimumDetectedDimension dimension;
    private Function3 content;

    public IdentityCardBinding(getMinimumDetectedDimension ref, Function3 function3)
    {
        this.dimension = ref;
        this.content = function3;
    }

    @Override
    public final Object invoke(Object p1, Object p2)
    {
        // The second argument is unboxed, so a null throws NullPointerException.
        return com.pelmelin.core.animations.uikit.images.IdentityCardKt.c(this.dimension, this.content, (MessagingStyleInformation) p1, ((Integer) p2).intValue());
    }
}
