/*
 * Serializable response base; isFor compares tags by string equality.
 */
package ee.talrolor.smartid.dto.jsonrpc.resp

import java.io.Serializable

abstract class BaseResp(open val tag: String) : Serializable {
    fun isFor(tag: String): Boolean {
        return this.tag == tag
    }
}
