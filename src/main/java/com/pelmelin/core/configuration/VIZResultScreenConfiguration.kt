package com.pelmelin.core.configuration

import java.io.Serializable

/**
 * Settings of the VIZ result screen.
 */
class VIZResultScreenConfiguration : Serializable {
    @get:JvmName("getVIZResultDataMode")
    @set:JvmName("setVIZResultDataMode")
    var vizResultDataMode: VIZResultDataMode = VIZResultDataMode.ALL
}
