/*
 * Decides whether a feature or criterion blocks. A null, PASSED or non-required result does not
 * block, but a required DEGRADED or FAILED one does.
 */
package com.pelmelin.mrz.utils

import com.pelmelin.mrz.results.Feature
import com.pelmelin.mrz.results.QualityCriterion

internal fun Feature?.isFeaturePassedOrOptional() = this == null || result == Feature.Result.PASSED || !isRequired

internal fun QualityCriterion?.isCriterionPassedOrOptional() = this == null || result == QualityCriterion.Result.PASSED || !isRequired
