/*
 * Case-sensitive checks of HTTP method names against fixed sets. A lowercase "post" matches none
 * of them.
 */
package unnamed

object HttpMethods {
    @JvmStatic
    fun isWriteMethod(method: String): Boolean =
        method in setOf("POST", "PATCH", "PUT", "DELETE", "MOVE")

    @JvmStatic
    fun requiresRequestBody(method: String): Boolean =
        method in setOf("POST", "PUT", "PATCH", "PROPPATCH", "REPORT")

    /**
     * Any name other than GET or HEAD counts as allowing a body, including unknown names.
     */
    @JvmStatic
    fun permitsRequestBody(method: String): Boolean = method !in setOf("GET", "HEAD")

    @JvmStatic
    fun isPropfind(method: String): Boolean = method == "PROPFIND"
    @JvmStatic
    fun isNotPropfind(method: String): Boolean = method != "PROPFIND"
}
