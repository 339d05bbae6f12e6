/*
 * Creates an empty EnumSet whose element enum comes from the first type argument of a
 * parameterized type. Any other shape of type fails with ObjectConstructionException, and the
 * message includes the type's text.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.util.EnumSet;

public final class EnumSetInstantiator implements Instantiator {
    private java.lang.reflect.Type type;

    @Override
    public final Object instantiate() {
        java.lang.reflect.Type type = this.type;
        // Only a parameterized form such as EnumSet<Color> carries the element type; a raw EnumSet
        // class skips this block and reaches the final throw.
        if (type instanceof ParameterizedType) {
            java.lang.reflect.Type type2 = ((ParameterizedType) type).getActualTypeArguments()[0];
            // A wildcard or type-variable argument, as in EnumSet<? extends E>, is not a Class, so
            // noneOf cannot take it and the same error is raised.
            if (type2 instanceof Class) {
                // A fresh, empty set is built on every call, so callers never share one instance.
                return EnumSet.noneOf((Class) type2);
            }
            StringBuilder sb = new StringBuilder("Invalid EnumSet type: ");
            sb.append(type.toString());
            throw new ObjectConstructionException(sb.toString());
        }
        StringBuilder sb2 = new StringBuilder("Invalid EnumSet type: ");
        sb2.append(type.toString());
        throw new ObjectConstructionException(sb2.toString());
    }

    public EnumSetInstantiator(java.lang.reflect.Type type) {
        this.type = type;
    }
}
