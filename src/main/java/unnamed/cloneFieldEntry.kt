/*
 * Wraps another setRepeatedField and forwards every call to it unchanged, adding only a
 * name-to-index map. It keeps no cursor or values of its own, so stepping, reset and close all act
 * on the delegate's state.
 */
package unnamed

class cloneFieldEntry constructor() : setRepeatedField {
    /**
     * Being lateinit, any forwarded call made before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var delegate: setRepeatedField

    /**
     * Internal, so only code in the same module can fill or read it; reading before assignment
     * throws.
     */
    internal lateinit var nameIndex: Map<String, Int>

    override fun getName(i: Int): String? {
        return delegate.getName(i)
    }

    override fun step(): Boolean {
        return delegate.step()
    }

    override fun setNull(i: Int) {
        delegate.setNull(i)
    }

    override fun close() {
        delegate.close()
    }

    override fun reset() {
        delegate.reset()
    }

    override fun setLong(i: Int, j: Long) {
        delegate.setLong(i, j)
    }

    override fun getLong(i: Int): Long {
        return delegate.getLong(i)
    }

    override fun setString(i: Int, str: String) {
        delegate.setString(i, str)
    }

    override fun setBytes(i: Int, array: ByteArray) {
        delegate.setBytes(i, array)
    }

    override fun getCount(): Int {
        return delegate.getCount()
    }

    override fun getString(i: Int): String? {
        return delegate.getString(i)
    }

    override fun getBoolean(i: Int): Boolean {
        return delegate.getBoolean(i)
    }

    override fun getBytes(i: Int): ByteArray? {
        return delegate.getBytes(i)
    }

    override fun isNull(i: Int): Boolean {
        return delegate.isNull(i)
    }
}
