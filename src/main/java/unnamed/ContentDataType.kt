/*
 * Wraps an integer data type so that equality, hash code and string form depend only on that
 * integer; DEFAULT holds 1.
 */
package unnamed

class ContentDataType {
    @JvmField
    var dataType: Int = 0

    override fun equals(other: Any?): Boolean {
        if (other !is ContentDataType) {
            return false
        }
        return dataType == other.dataType
    }

    override fun hashCode(): Int {
        return dataType.hashCode()
    }

    override fun toString(): String {
        return "ContentDataType(dataType=$dataType)"
    }

    companion object {
        val DEFAULT = 1
    }
}
