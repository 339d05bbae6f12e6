package unnamed;

import java.lang.reflect.Field;
import java.util.Objects;

/**
 * Wraps a reflected field.
 */
public final class ReflectedField {

    /** field being wrapped */
    private final Field field;

    /**
     * Create wrapper for field.
     *
     * @param field instance to wrap
     */
    public ReflectedField(final Field field) {
        // A null field fails here rather than later in toString.
        this.field = Objects.requireNonNull(field);
    }

    @Override
    public final String toString() {
        // Delegates to Field.toString, which gives modifiers, type, declaring class and name.
        return field.toString();
    }
}
