/*
 * Internal holder of three nullable values, null until module code sets them.
 */
package unnamed

class EdlDg12Log {
    internal var method: String? = null
    internal var saiBitString: String? = null
    internal var saiLength: Int? = null

    internal constructor()
}
