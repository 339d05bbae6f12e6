package com.jallelor.sdk.core.geometry2

/** What the SDK's sessions, screens and tasks share: they can be stopped. */
interface Bounded {
    fun stop()
}
