/*
 * Abstract base that passes its constructor arguments, plus a fixed 1, up to
 * ReadIDSessionRepository. invoke returns get(), and getResult forwards to the reflected object,
 * which must implement BaseResult or the cast throws.
 */
package unnamed;

public abstract class getNewReadIDSession extends ReadIDSessionRepository implements BaseResult {
    public getNewReadIDSession() {
    }

    public getNewReadIDSession(Object receiver, Class owner, String name, String signature) {
        super(receiver, owner, name, signature, 1);
    }

    @Override
    public getValue2ResId computeReflected() {
        return commitSession.property0(this);
    }

    @Override
    public Object invoke() {
        return get();
    }

    @Override
    public final BaseResult.INotificationSideChannel getResult() {
        return ((BaseResult) getReflected()).getResult();
    }
}
