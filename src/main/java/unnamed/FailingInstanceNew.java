package unnamed;

/**
 * Always-failing Instantiator: each instantiate call throws ObjectConstructionException carrying
 * the stored message.
 */
public final class FailingInstanceNew implements Instantiator {
    private String message;

    @Override
    public final Object instantiate() {
        throw new ObjectConstructionException(this.message);
    }

    public FailingInstanceNew(String str) {
        this.message = str;
    }
}
