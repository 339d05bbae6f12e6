/*
 * Emits a leaf layout node that paints a pressable through a clipped modifier, optionally adding a
 * content description and role. renderDefault supplies a default dimension and region, builds the
 * pressable from the listener, and calls renderPath. renderPath tracks changed arguments in a bit
 * mask and skips when all are unchanged. Otherwise it resolves defaulted arguments, builds the
 * modifier and emits the node with PathRendererLayout. Finally it registers a lambda that reruns
 * it.
 */
package unnamed

object VectorDrawableCompatVPathRenderer {
    @JvmStatic
    fun renderDefault(
        listener: setOnTouchListener,
        length: getCodabarMinCodeLength,
        information: MessagingStyleInformation,
    ) {
        val dimension = getMinimumDetectedDimension.INotificationSideChannel.defaultDimension()
        val region = setErrorAccessibilityLiveRegion.IconCompatParcelizer.defaultRegion()
        val pressable = setVisible.rememberPressable(listener, information) as setPressable
        renderPath(pressable, null, length, dimension, region, 1.0f, null, information, 440, 0)
    }

    @JvmStatic
    fun renderPath(
        pressable: setPressable,
        label: String?,
        length: getCodabarMinCodeLength,
        dimension: getMinimumDetectedDimension,
        region: setErrorAccessibilityLiveRegion,
        alpha: Float,
        enabled: setCenterIfNoTextEnabled?,
        information: MessagingStyleInformation,
        changed: Int,
        defaults: Int,
    ) {
        // dirty gives each argument a three-bit slot (6, 0x30, 0x180 and so on). Within a slot, 2
        // means unchanged and 4 means changed; 6 is also set for defaulted arguments.
        var dirty = changed
        val composer = information.startRestartGroup(1142754848)
        // A slot already filled in by the caller is kept as is. The composer is asked only when
        // the caller's slot is 0.
        if ((defaults and 1) != 0) {
            dirty = changed or 6
        } else if ((changed and 6) == 0) {
            dirty = (if (composer.changedInstance(pressable)) 4 else 2) or changed
        }
        if ((defaults and 2) != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(label)) 32 else 16)
        }
        val defaultLength = defaults and 4
        var currentLength = length
        if (defaultLength != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changed(length)) 256 else 128)
        }
        val defaultDimension = defaults and 8
        var currentDimension = dimension
        if (defaultDimension != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.changed(dimension)) 2048 else 1024)
        }
        val defaultRegion = defaults and 0x10
        var currentRegion = region
        if (defaultRegion != 0) {
            dirty = dirty or 0x6000
        } else if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.changed(region)) 16384 else 8192)
        }
        val defaultAlpha = defaults and 0x20
        var currentAlpha = alpha
        if (defaultAlpha != 0) {
            dirty = dirty or 0x30000
        } else if ((0x30000 and changed) == 0) {
            dirty = dirty or (if (composer.changed(alpha)) 131072 else 65536)
        }
        val defaultEnabled = defaults and 0x40
        var currentEnabled = enabled
        if (defaultEnabled != 0) {
            dirty = dirty or 0x180000
        } else if ((0x180000 and changed) == 0) {
            dirty = dirty or (if (composer.changed(enabled)) 1048576 else 524288)
        }
        // Skips only when bit 0 is clear and every slot has its low bit set. For example, a
        // changed label puts 32 in its slot, so bit 0x10 is missing and the body runs.
        if ((dirty and 0x92493) == 599186 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Defaults are applied only here, so on the skip path the current values stay equal to
            // the passed arguments.
            if (defaultLength != 0) {
                currentLength = getCodabarMinCodeLength.IconCompatParcelizer
            }
            if (defaultDimension != 0) {
                currentDimension = getMinimumDetectedDimension.INotificationSideChannel.defaultDimension()
            }
            if (defaultRegion != 0) {
                currentRegion = setErrorAccessibilityLiveRegion.IconCompatParcelizer.defaultRegion()
            }
            if (defaultAlpha != 0) {
                currentAlpha = 1.0f
            }
            if (defaultEnabled != 0) {
                currentEnabled = null
            }
            val semanticsModifier: getCodabarMinCodeLength
            if (label != null) {
                composer.startReplaceGroup(1040258775)
                val base: getCodabarMinCodeLength = getCodabarMinCodeLength.IconCompatParcelizer
                // A slot value of 32 means the composer saw a different label. A defaulted label
                // yields 0x30 and never counts as changed.
                val labelChanged = (dirty and 0x70) == 32
                var block = composer.rememberedValue()
                // The semantics block is rebuilt only for a new label or when nothing has been
                // remembered yet; otherwise the same lambda instance is reused.
                if (labelChanged || block === MessagingStyleInformation.INotificationSideChannel.empty()) {
                    block = { from: trimLeadingFrom ->
                        CharMatcher1.setContentDescription(from, label)
                        CharMatcher1.setRole(from, countIn.write.defaultRole())
                    }
                    composer.updateRememberedValue(block)
                }
                @Suppress("UNCHECKED_CAST")
                semanticsModifier = precomputedInternal.semantics(base, block as (trimLeadingFrom) -> Unit)
                composer.endReplaceGroup()
            } else {
                // The empty group keeps the group structure aligned between the label and no-label
                // branches.
                composer.startReplaceGroup(1040398089)
                composer.endReplaceGroup()
                semanticsModifier = getCodabarMinCodeLength.IconCompatParcelizer
            }
            // The semantics are appended after the caller's modifier, and the result is clipped
            // before painting.
            val modifier = getQrEnableFourthCornerApproximation.paint(
                getOnedRecognitionOptions.clip(currentLength.then(semanticsModifier)),
                pressable,
                false,
                currentDimension,
                currentRegion,
                currentAlpha,
                currentEnabled,
                2,
            )
            val measurePolicy: setMinEms = PathRendererLayout
            val keyHash = BigTextStyleInformation.currentKeyHash(composer)
            val materialized = getCodabarMinConsistentLines.materialize(composer, modifier)
            val localMap = composer.localMap
            val factory = activity.RemoteActionCompatParcelizer.factory()
            // Checks the applier type before any node is emitted, handing off to invalidApplier
            // when it does not match.
            if (composer.applier !is SoundSource) {
                BigTextStyleInformation.invalidApplier()
            }
            composer.startReusableNode()
            // A new node is built from the factory only while inserting; otherwise the existing
            // node is reused and updated below.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val updater = showErrorDialogFragment.updater(composer)
            showErrorDialogFragment.set(updater, measurePolicy, activity.RemoteActionCompatParcelizer.setMeasurePolicy())
            showErrorDialogFragment.set(updater, localMap, activity.RemoteActionCompatParcelizer.setLocalMap())
            showErrorDialogFragment.set(updater, materialized, activity.RemoteActionCompatParcelizer.setModifier())
            val setKeyHash = activity.RemoteActionCompatParcelizer.setKeyHash()
            // The key hash is pushed only on insertion or when it differs from the remembered one.
            if (updater.inserting || updater.rememberedValue() != keyHash) {
                updater.updateRememberedValue(keyHash)
                updater.applyUpdate(keyHash, setKeyHash)
            }
            composer.endNode()
        }
        // A restart lambda is registered only when endRestartGroup returns a scope.
        val scope = composer.endRestartGroup()
        if (scope != null) {
            // These copies capture the resolved values, which are the defaults when defaults were
            // applied. A restart passes them as explicit arguments while defaults keeps the same
            // bits.
            val finalLength = currentLength
            val finalDimension = currentDimension
            val finalRegion = currentRegion
            val finalAlpha = currentAlpha
            val finalEnabled = currentEnabled
            // Re-run with the same arguments when the scope is invalidated
            scope.updateScope { nextComposer, _ ->
                val flags = changed or 1
                // Bit 0 is forced. Each slot holding 4 (changed) becomes 2 (unchanged), while
                // slots holding 2 or 6 stay as they are, before renderPath runs again with the new
                // composer.
                val lowBits = 0x12492492 and flags
                val highBits = 0x24924924 and flags
                renderPath(
                    pressable,
                    label,
                    finalLength,
                    finalDimension,
                    finalRegion,
                    finalAlpha,
                    finalEnabled,
                    nextComposer as MessagingStyleInformation,
                    ((lowBits shl 1) and highBits) or ((flags and 0xc9249249.toInt()) or ((highBits shr 1) or lowBits)),
                    defaults,
                )
            }
        }
    }
}
