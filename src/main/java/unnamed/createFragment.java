/*
 * Mutable holder for a getMinimumDetectedDimension value and a boolean flag, both settable after
 * construction. transform ignores its predicate and input and returns this same object, so the
 * holder passes through a transform step unchanged.
 */
package unnamed;

public final class createFragment extends getCodabarMinCodeLength.INotificationSideChannel implements Transformable
{
    private boolean flag;
    private getMinimumDetectedDimension value;
    
    public createFragment(final getMinimumDetectedDimension value, final boolean flag) {
        this.value = value;
        this.flag = flag;
    }
    
    @Override
    public final Object transform(final PredicatesAndPredicate predicate, final Object input) {
        return this;
    }
    
    public final getMinimumDetectedDimension getValue() {
        return this.value;
    }
    
    public final void setValue(final getMinimumDetectedDimension value) {
        this.value = value;
    }
    
    public final boolean getFlag() {
        return this.flag;
    }
    
    public final void setFlag(final boolean flag) {
        this.flag = flag;
    }
}
