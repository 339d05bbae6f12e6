package com.jallelor.sdk.core.defaults

/** One reading that the read session counts into a [RangeRecord]'s window: its id and when it was taken. */
class Fingerprint(val id: Int, val timestamp: Long)
