package com.jallelor.sdk.core.checkpoint

/**
 * Mutable holder whose value starts null unless given, even for non-null T.
 */
open class ValueBox<T>(var value: T? = null)
