/*
 * Instantiator that never produces an object: every instantiate call throws
 * ObjectConstructionException with the message given at construction.
 */
package unnamed;

public final class FailingInstance implements Instantiator {
    private String msg;

    @Override
    public final Object instantiate() {
        throw new ObjectConstructionException(this.msg);
    }

    public FailingInstance(String str) {
        this.msg = str;
    }
}
