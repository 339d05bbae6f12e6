/*
 * Sealed contract for building keyed requests or wrapping a value into one.
 */
package unnamed

sealed class RequestBuilder {
    abstract fun <T> buildRequest(request: RequestSpec<in T>, advertisementSecretHmacSha: String?): KeyedRequest<T>
    abstract fun <T> wrapValue(request: RequestSpec<in T>, signedEcdsa: T): ValueRequest<T>
}
