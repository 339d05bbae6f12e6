package com.jallelor.sdk.core.container

/** A system reading that the integer-keyed calls take as a filler argument. */
object ContainerJni {
    @JvmStatic
    fun sampleMaxMemory(): Int = Runtime.getRuntime().maxMemory().toInt()
}
