/*
 * Keeps a shared companion map of named slots that clearRegistry empties.
 */
package com.jallelor.sdk.core.geometry2

class SessionRegistry {

    class Slot

    companion object {

        private val registry = mutableMapOf<String, Slot>()

        fun clearRegistry() {
            registry.clear()
        }
    }
}
