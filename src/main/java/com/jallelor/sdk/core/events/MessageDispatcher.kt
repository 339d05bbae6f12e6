/*
 * Routes each incoming Token to the handler registered for its exact runtime class; tokens with no
 * handler, and EmptyToken always, cause an exception. getListeners returns the map it was built
 * with.
 */
package com.jallelor.sdk.core.events

import com.jallelor.sdk.core.values.Token
import kotlin.reflect.KClass

internal class MessageDispatcher(
    private val handlers: HashMap<KClass<out Token>, ((Token) -> Unit)>
) : EventDispatcher {
    override fun dispatch(msg: Token) {
        // Only messages with a registered handler are accepted; EmptyToken never is
        if (msg !is Token.EmptyToken && handlers.containsKey(msg::class)) {
            handlers[msg::class]?.invoke(msg)
            return
        }
        throw Exception("Received unknown message")
    }

    override fun getListeners(): HashMap<KClass<out Token>, ((Token) -> Unit)> = handlers

}
