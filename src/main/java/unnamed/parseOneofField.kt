/*
 * Supplies parseRepeatedField with field number 5, a Boolean negation and an initialized flag read
 * from the schema's state.
 */
package unnamed

class parseOneofField(data: storeFieldData) : parseRepeatedField(data as writeUnknownInMessageTo) {
    private val fieldNumber: Int = 5

    override fun negate(o: Any?): Boolean {
        // Throws if o is null or not a Boolean.
        return !(o as Boolean)
    }

    override fun getFieldNumber(): Int {
        return fieldNumber
    }

    override fun isInitialized(schema: NewInstanceSchema): Boolean {
        return schema.state.initialized
    }
}
