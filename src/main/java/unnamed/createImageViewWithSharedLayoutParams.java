package unnamed;

/**
 * Continuation that stores the result handed to invokeSuspend, flags its label, and calls
 * owner.load(false, this) again, so load receives this object with its updated label and result.
 */
public final class createImageViewWithSharedLayoutParams extends r8lambdaqoxTwtx84XzDb_srDzGd1qTqzUw
{
    public int label;
    public Object result;
    private AnimatableDrivingLicence owner;
    public boolean resumed;
    
    public createImageViewWithSharedLayoutParams(final AnimatableDrivingLicence owner, final r8lambdaqoxTwtx84XzDb_srDzGd1qTqzUw continuation) {
        super(continuation);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // ORing in Integer.MIN_VALUE sets only the sign bit, leaving the lower bits of label as
        // they were.
        this.label |= Integer.MIN_VALUE;
        final AnimatableDrivingLicence owner = this.owner;
        final int initial_ATTEMPT = AnimatableDrivingLicence.INITIAL_ATTEMPT;
        return owner.load(false, this);
    }
}
