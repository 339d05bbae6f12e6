/*
 * A continuation frame that, when resumed, stores the incoming result and sets the high bit of
 * stateBits. It then re-enters AnimatableDrivingLicence.execute with itself as the continuation.
 */
package unnamed;

public final class useNfcUXRedesignui_core_release extends CoroutineFrame
{

    public Object result;
    public Object arg1;
    public Object arg2;
    public Object arg3;
    public Object arg4;
    public int stateBits;
    private AnimatableDrivingLicence licence;

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        // OR-ing in 0x80000000 sets only the sign bit and keeps the low bits, e.g. 2 becomes
        // 0x80000002.
        stateBits = 0x80000000 | stateBits;
        AnimatableDrivingLicence animatablelicence = licence;
        int i = AnimatableDrivingLicence.INITIAL_ATTEMPT;
        return animatablelicence.execute(null, this);
    }

    public useNfcUXRedesignui_core_release(AnimatableDrivingLicence animatablelicence, CoroutineFrame continuation)
    {
        super(continuation);
        licence = animatablelicence;
    }
}
