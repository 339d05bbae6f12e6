/*
 * Returns an element's index by name, using a map lookup for named fields and a linear scan
 * otherwise, or -1 when the name is absent.
 */
package unnamed

fun findFieldIndex(field: RepeatedField, fieldName: String): Int {
    return when(field)
    {
        is NamedRepeatedField -> field.nameIndex[fieldName] ?: -1

        else -> {
            for (i in 0 until field.elementCount()) {
                if (fieldName == field.elementName(i)) return i
            }
            -1
        }
    }
}
