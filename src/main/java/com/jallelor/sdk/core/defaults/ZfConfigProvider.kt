/*
 * Builds three candidate descriptors at construction: one from the optional preferences holder,
 * one from the client-start mode string, ratio and label, and one from the device profile record.
 * It keeps the first that Descriptor.takeIfAvailable accepts, and getConfigEntry returns that
 * choice. The companion converts selectors and modes to string keys and parses mode strings back.
 */
package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.frame.CameraMode
import com.jallelor.sdk.core.frame.CameraSelector
import com.jallelor.sdk.core.frame.ConfigProvider
import com.jallelor.sdk.core.frame.Descriptor
import com.jallelor.sdk.core.frame.ResultHolder
import com.jallelor.sdk.core.window.ResultRecord

class ZfConfigProvider : ConfigProvider {
    private val preferencesDescriptor: Descriptor
    private val clientStartDescriptor: Descriptor
    private val deviceProfileDescriptor: Descriptor
    /**
     * Set once in the constructor and never recomputed; it is null when none of the three
     * candidates passes takeIfAvailable.
     */
    private val activeDescriptor: Descriptor?

    constructor(
        config1: ResultHolder?,
        config2: String?,
        config3: Double?,
        config4: String?,
        config5: ResultRecord
    ) {
        this.preferencesDescriptor = Descriptor(
            CameraSelector.PREFERENCES,
            ValueCodec.parseMode(config1?.getMode()),
            config1?.getRatio(),
            config1?.getLabel()
        )

        this.clientStartDescriptor = Descriptor(CameraSelector.CLIENT_START_ACK, ValueCodec.parseMode(config2), config3, config4)
        // The device profile candidate always gets mode FIXED and takes only a ratio from config5.
        // config5 is non-null, unlike the other inputs.
        this.deviceProfileDescriptor = Descriptor(CameraSelector.DEVICE_PROFILE, CameraMode.FIXED, config5.getRatio())
        // The first available descriptor wins: preferences, then client start, then device profile
        val primary = Descriptor.takeIfAvailable(resolvePrimary())
        // The secondary candidate is checked only when the primary is rejected, and the tertiary
        // only when both are rejected.
        if (primary == null) {
            val resolved1 = Descriptor.takeIfAvailable(resolveSecondary())
            if (resolved1 == null) {
                this.activeDescriptor = Descriptor.takeIfAvailable(resolveTertiary())
            } else {
                this.activeDescriptor = resolved1
            }
        } else {
            this.activeDescriptor = primary
        }
    }

    companion object ValueCodec {
        // Key under which each source is reported
        fun sourceKey(selector: CameraSelector): String {
            return when (selector) {
                CameraSelector.PREFERENCES -> "preferences"
                CameraSelector.CLIENT_START_ACK -> "client_start"
                CameraSelector.DEVICE_PROFILE -> "device_profile"
            }
        }

        /**
         * This inverts parseMode, so modeKey(parseMode("fixed")) gives "fixed". A null mode maps
         * to null.
         */
        fun modeKey(mode: CameraMode?): String? {
            return when (mode) {
                CameraMode.ENABLED -> "enabled"
                CameraMode.DISABLED -> "disabled"
                CameraMode.FIXED -> "fixed"
                else -> null
            }
        }

        // Unknown or missing values map to null
        fun parseMode(value: String?): CameraMode? {
            // Matching is exact and case-sensitive, so "Enabled" or " fixed" gives null.
            return when (value) {
                "enabled" -> CameraMode.ENABLED
                "fixed" -> CameraMode.FIXED
                "disabled" -> CameraMode.DISABLED
                else -> null
            }
        }
    }

    private fun resolvePrimary(): Descriptor = preferencesDescriptor

    private fun resolveSecondary(): Descriptor = clientStartDescriptor

    private fun resolveTertiary(): Descriptor = deviceProfileDescriptor

    /**
     * Returns the cached choice, so every call yields the same result.
     */
    override fun getConfigEntry(): Descriptor? {
        return activeDescriptor
    }
}
