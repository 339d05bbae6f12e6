package com.jallelor.sdk.core.util

val Any.logTag: String
    get() = javaClass.simpleName
