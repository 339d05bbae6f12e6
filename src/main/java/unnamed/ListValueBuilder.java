package unnamed;

/**
 * A single callback that takes a MethodOrBuilder and a boolean value.
 */
public interface ListValueBuilder {
    void update(MethodOrBuilder baseMethodController, boolean value);
}
