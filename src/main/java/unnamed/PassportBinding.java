/*
 * Function2 adapter that captures eight values: a resource, a modifier, two longs, a dimension, a
 * Function3 content callback and two ints. On invoke it forwards them in constructor order, with
 * its first argument cast to MessagingStyleInformation appended last; the second argument is not
 * passed on.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final
    class PassportBinding
    implements Function2
{

    private setCloseIconEndPaddingResource resource;
    private getCodabarMinCodeLength modifier;
    private long startValue;
    private long endValue;
    private getMinimumDetectedDimension dimension;
    private Function3 content;
    private int flags;
    private int defaults;

    public PassportBinding(setCloseIconEndPaddingResource ref, getCodabarMinCodeLength modifier, long startValue, long endValue, getMinimumDetectedDimension ref2, Function3 function3, int flags, int defaults)
    {
        this.resource = ref;
        this.modifier = modifier;
        this.startValue = startValue;
        this.endValue = endValue;
        this.dimension = ref2;
        this.content = function3;
        this.flags = flags;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2)
    {
        // The target is the a function of the PassportKt class in the images package, not the
        // message handler named PassportKt in this package.
        return com.pelmelin.core.animations.uikit.images.PassportKt.a(this.resource, this.modifier, this.startValue, this.endValue, this.dimension, this.content, this.flags, this.defaults, (MessagingStyleInformation) p1);
    }
}
