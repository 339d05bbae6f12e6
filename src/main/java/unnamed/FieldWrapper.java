/*
 * Wraps a reflective Field. The constructor rejects null at once, and toString returns the Field's
 * own text.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.Objects;

public final class FieldWrapper {
    private final Field field;

    public FieldWrapper(Field field) {
        this.field = Objects.requireNonNull(field);
    }

    @Override
    public final String toString() {
        return this.field.toString();
    }
}
