/*
 * Describes a type by its kind, name, array flag, nullability and annotations, with parameters
 * queried by index; map keys and array elements are read at index 0.
 */
package unnamed

import java.lang.annotation.Annotation

public interface TypeDescriptor {
    public fun getAnnotations(): List<Annotation>

    public fun getParameter(index: Int): TypeDescriptor

    public fun getParameterAnnotations(index: Int): List<Annotation>

    public fun getKind(): TypeKind

    public fun getParameterCount(): Int

    public fun getParameterName(index: Int): String

    public fun getName(): String

    public fun isArray(): Boolean

    public fun indexOfName(name: String): Int

    public fun isParameterNullable(index: Int): Boolean

    public fun isNullable(): Boolean
}
