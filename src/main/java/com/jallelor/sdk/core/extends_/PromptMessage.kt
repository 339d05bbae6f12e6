package com.jallelor.sdk.core.extends_

/**
 * Either text may be null, so a prompt can be visual only, audible only or neither.
 */
internal data class PromptMessage(
    val visual: String?,
    val audible: String?
)
