/*
 * Measures a layout modifier in two passes: an inner lookahead child measures first and records
 * its constraints, then the outer coordinator measures again, replaying those constraints during
 * the approach pass. When the modifier's node carries the mask(0x200) flag, a setError delegate
 * decides whether the approach result may report the lookahead size instead of its own. After each
 * placement, updateLookahead sets the wrapped coordinator's placing flag only while the tracker
 * updates. The child must therefore be measured before the outer approach measure, or that measure
 * fails on the missing lookahead constraints.
 */
package unnamed

/**
 * Coordinator that measures through [measurableValue], optionally with a lookahead [child].
 */
class cloudProjectNumber(
    wrapped: nonce,
    lookaheadModifier: setCloudProjectNumber
) : verdictOptOut(wrapped) {
    /**
     * Written by the lookahead child's measure; the approach-pass measure reads it back and throws
     * if it is still null.
     */
    var lookahead: PredicatesContainsPatternPredicate? = null

    private var measurable: setCloudProjectNumber = lookaheadModifier

    var measurableValue: setCloudProjectNumber
        get() = measurable
        set(value) {
            // The delegate changes only when a different modifier is assigned; if the new one
            // lacks the flag, the delegate is dropped and measure takes the direct path.
            if (value != measurable) {
                delegate = if (value.modifierNode().flags() and setRequestHash.mask(0x200) != 0) {
                    val node = value as setEndIconTintList
                    // Reuse the existing delegate if there is one.
                    delegate?.also { it.update(node) } ?: setError(this, node)
                } else {
                    null
                }
            }
            // Assigned after the delegate logic, so the comparison above is always against the
            // previous modifier.
            measurable = value
        }

    override fun modifierNode(): getCodabarMinCodeLength.INotificationSideChannel {
        return measurableValue.modifierNode()
    }

    /**
     * A child exists from construction only when the wrapped node has a root node; otherwise
     * ensureChild creates it later.
     */
    override var child: setStandardIntegrityResponse? =
        if (wrapped.rootNode() != null) IconCompatParcelizer() else null
        protected set

    /**
     * Declared after measurable so its initializer can read measurableValue; it applies the same
     * flag test as the setter to the constructor's modifier.
     */
    private var delegate: setError? =
        if (measurableValue.modifierNode().flags() and setRequestHash.mask(0x200) != 0) {
            setError(this, measurableValue as setEndIconTintList)
        } else {
            null
        }

    fun getLookaheadRoot(): verdictOptOut {
        // Throws NullPointerException when no wrapped coordinator is set, which every lookahead
        // path here relies on.
        return getWrapped()!!
    }

    private fun updateLookahead() {
        // Once detached, neither the placement callbacks nor the tracker update run.
        if (isDetached()) return

        onPlaced()

        delegate?.let { delegate ->
            delegate.modifier()
            updateState()
            // A delegate implies a lookahead child at this point; a null child throws here.
            child!!.scope()
            // Only set when neither this nor the wrapped coordinator changed size against its lookahead.
            getLookaheadRoot().setPlacing(
                !delegate.isActive() &&
                        PredicatesSubtypeOfPredicate.areEqual(
                            size(),
                            child?.let { PredicatesSubtypeOfPredicate.of(it.size()) }
                        ) &&
                        PredicatesSubtypeOfPredicate.areEqual(
                            getLookaheadRoot().size(),
                            getLookaheadRoot().child?.let { PredicatesSubtypeOfPredicate.of(it.size()) }
                        )
            )
        }
        tracker().update()
        // Cleared right after the tracker update, so the placing flag is true only during that
        // update.
        getLookaheadRoot().setPlacing(false)
    }

    override fun ensureChild() {
        if (child == null) {
            child = IconCompatParcelizer()
        }
    }

    override fun measure(
        constraints: Long
    ): setStartIconDrawable {
        @Suppress("NAME_SHADOWING")
        var constraints = constraints
        // The approach pass ignores the parent's new constraints; for example, if the lookahead
        // child recorded a 0..500 width, this pass measures with 0..500 too.
        if (isApproachPass()) {
            requireNotNull(lookahead) {
                "Lookahead constraints cannot be null in approach pass."
            }.let {
                constraints = it.value()
            }
        }

        verdictOptOut.applyConstraints(this, constraints)

        val delegate = delegate
        val measureResult = if (delegate != null) {
            val modifier = delegate.modifier()
            delegate.prepare()
            // Active when the modifier reports a change or the constraints differ from the
            // recorded lookahead ones; inactive means the lookahead outcome can be reused.
            delegate.setActive(
                modifier.hasChanged() ||
                        !PredicatesContainsPatternPredicate.areEqual(constraints, lookahead)
            )
            if (!delegate.isActive()) {
                // Only an inactive delegate marks the lookahead root as measuring, and the flag is
                // cleared unconditionally after result().
                getLookaheadRoot().setInMeasure(true)
            }

            val approachMeasureResult = modifier.result()
            getLookaheadRoot().setInMeasure(false)
            // Compares the approach size with the lookahead child's size; for example, 100x50
            // against 100x50 counts as the same.
            val sizeSameAsLookahead =
                approachMeasureResult.width() == child!!.width() &&
                        approachMeasureResult.height() == child!!.height()
            // Substitution needs all three: inactive delegate, wrapped coordinator matching its
            // own lookahead size, and a differing approach size; for example, approach 120x50
            // against lookahead 100x50 reports 100x50 but still places with the approach result.
            val result = if (!delegate.isActive() &&
                PredicatesSubtypeOfPredicate.areEqual(
                    getLookaheadRoot().size(),
                    getLookaheadRoot().child?.let { PredicatesSubtypeOfPredicate.of(it.size()) }
                ) &&
                !sizeSameAsLookahead
            ) {
                // Reports the lookahead size and delegates everything else to the approach result.
                object : setHintTextColor {
                    /**
                     * Captured once when the wrapper is built, so a later remeasure of the child
                     * does not change the reported size.
                     */
                    private val lookaheadWidth: Int = child!!.width()
                    private val lookaheadHeight: Int = child!!.height()

                    override fun width(): Int {
                        return lookaheadWidth
                    }

                    override fun height(): Int {
                        return lookaheadHeight
                    }

                    override fun alignmentLines(): Map<setEndIconTintMode, Int> {
                        return approachMeasureResult.alignmentLines()
                    }

                    override fun callback(): (setStartIconScaleType) -> Unit {
                        return approachMeasureResult.callback()
                    }

                    override fun place() {
                        approachMeasureResult.place()
                    }
                }
            } else {
                approachMeasureResult
            }
            // A direct measure is used only when the chosen result is null.
            result ?: measurableValue.measure(this, getLookaheadRoot() as setMaxEms, constraints)
        } else {
            // Without a delegate, the wrapped coordinator serves as the measurable's wrapped
            // argument and the constraints pass straight through.
            getLookaheadRoot().run {
                measurableValue.measure(
                    this@cloudProjectNumber,
                    this as setMaxEms,
                    constraints
                )
            }
        }

        // The result is stored before onMeasured, so that hook runs after the new result is in
        // place.
        setMeasureResult(measureResult)
        onMeasured()
        return this as setStartIconDrawable
    }

    override fun animate(
        position: Long,
        zindex: Float,
        layerBlock: setAnimateShowBeforeLayout?
    ) {
        super.animate(position, zindex, layerBlock)
        // Lookahead state is refreshed only after the superclass has placed this coordinator.
        updateLookahead()
    }

    override fun animateWithCallback(
        position: Long,
        zindex: Float,
        layerCallBack: (setChipEndPadding) -> Unit
    ) {
        super.animateWithCallback(position, zindex, layerCallBack)
        // Same order as animate: place first, then refresh lookahead state.
        updateLookahead()
    }

    /**
     * Lookahead child: measuring it records the constraints into lookahead, which the outer
     * approach measure needs, so it has to run first.
     */
    inner class IconCompatParcelizer : setStandardIntegrityResponse(this@cloudProjectNumber) {
        override fun measure(
            constraints: Long
        ): setStartIconDrawable {
            setStandardIntegrityResponse.applyConstraints(this, constraints)
            lookahead = PredicatesContainsPatternPredicate.of(constraints)
            // Measures against the wrapped coordinator's lookahead child, which must exist or this
            // throws.
            val result = measurableValue.measure(this, getLookaheadRoot().child!!, constraints)
            setStandardIntegrityResponse.applyResult(this, result)
            return this
        }

        override fun alignmentLineValue(alignmentLine: setEndIconTintMode): Int {
            val result =
                IntegrityTokenRequestBuilder.computeAlignment(this, alignmentLine)
            // Computed on every call and written into the cache, overwriting any earlier value for
            // that line.
            alignmentCache()[alignmentLine] = result
            return result
        }
    }

    /**
     * Prefers the lookahead child's alignment; without a child it is computed on this coordinator.
     */
    override fun alignmentLineValue(alignmentLine: setEndIconTintMode): Int =
        child?.run { calculateAlignmentLine(alignmentLine) } ?: IntegrityTokenRequestBuilder.computeAlignment(this, alignmentLine)

    override fun performDraw(canvas: setButtonTintMode, nextLowerProcess: setAnimateShowBeforeLayout) {
        // Drawing goes through the wrapped coordinator; the debug border is drawn on top only when
        // the owner has showLayoutBounds on.
        getLookaheadRoot().draw(canvas, nextLowerProcess)
        if (IntegrityTokenResponse.ownerOf(layoutNode()).showLayoutBounds) {
            drawBorder(canvas, debugStroke)
        }
    }

    companion object RemoteActionCompatParcelizer {
        /**
         * A single stroke shared by all instances, built once with a width of 1.0.
         */
        private val debugStroke: setChipIconVisible = setTextAlignment.create().apply {
            setColor(setErrorShown.IconCompatParcelizer.highlight())
            setStrokeWidth(1.0f)
            setStyle(setChipMinHeightResource.IconCompatParcelizer.style())
        }
    }
}
