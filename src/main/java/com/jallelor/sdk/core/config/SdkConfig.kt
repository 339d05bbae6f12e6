package com.jallelor.sdk.core.config

object SdkConfig {
    /** Locales of the SDK's string resources, in resource-qualifier form. */
    val LOCALES: List<String> = listOf("en")
}
