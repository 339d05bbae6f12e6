package com.jallelor.sdk.core.storage

import java.util.concurrent.atomic.AtomicBoolean

class KeyStoreWrapper {
    private val pending = AtomicBoolean(true)

    fun isCheckPending(): Boolean = pending.get()

    fun onCheckPassed() {
        pending.set(false)
    }
}
