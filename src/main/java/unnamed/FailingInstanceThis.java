package unnamed;

/**
 * Instantiator whose only behaviour is to throw ObjectConstructionException with the message
 * passed to its constructor.
 */
public final class FailingInstanceThis implements Instantiator {
    private String message;

    @Override
    public final Object instantiate() {
        throw new ObjectConstructionException(this.message);
    }

    public FailingInstanceThis(String message) {
        this.message = message;
    }
}
