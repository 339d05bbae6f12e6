/*
 * Data class holding a set of integers, so duplicate values collapse.
 */
package com.jallelor.sdk.core.defaults

import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate

@DataClassGenerate
data class SensorTypes(
    val types: Set<Int>
)
