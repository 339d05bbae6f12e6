package unnamed

class getItfMinConsistentLines {
    @JvmField
    var dataType: Int = 0

    /**
     * Equality and hash use only dataType, so changing it breaks lookups in hashed collections.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is getItfMinConsistentLines) {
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

    companion object write {
        val DEFAULT = 1
    }
}
