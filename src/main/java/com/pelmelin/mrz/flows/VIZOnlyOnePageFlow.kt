/*
 * Holds the settings for capturing one document page: which page types are accepted, whether MRZ,
 * QR code and face image are required or preferred, how the MRZ is validated, and which
 * image-quality checks apply. Each setting is a plain field behind a getter and setter from
 * VIZOnlyOnePageFlowInterface. Only the page-type setters check their input, and they reject an
 * empty list. By default it accepts only the passport data page front, requires a fully validated
 * MRZ, prefers QR code and face image, and turns on every quality check.
 */
package com.pelmelin.mrz.flows

import com.pelmelin.core.configuration.FeatureRequirement
import com.pelmelin.core.configuration.FeatureRequirement.PREFERRED
import com.pelmelin.core.configuration.FeatureRequirement.REQUIRED
import com.pelmelin.core.configuration.MRZValidation
import com.pelmelin.core.configuration.PageType
import com.pelmelin.core.flows.base.VIZFlow
import com.pelmelin.core.flows.base.VIZOnlyOnePageFlowInterface
import java.util.Collections

/**
 * Flow class defining the parameters for capturing a single document page.
 */
class VIZOnlyOnePageFlow : VIZFlow(), VIZOnlyOnePageFlowInterface {

    /**
     * Defaults to the passport data page front alone. The list setter stores the list it is given
     * by reference, and the getter returns a read-only wrapper around it.
     */
    private var allowedPageTypes = listOf(PageType.PASSPORT_DATA_PAGE_FRONT)
    private var fastCaptureMode = false
    /**
     * Stored and returned unchanged by its setter and getter. The default is -1, and no value is
     * range-checked here.
     */
    private var allowManualCaptureAfterTimeout = -1L

    /**
     * This property and the next two are public vars as well as being reachable through the
     * interface getters and setters, so callers can change them either way.
     */
    var mrzValidation = MRZValidation.FULL
    var mrzFeatureRequirement = REQUIRED
    var qrCodeFeatureRequirement = PREFERRED
    private var faceImageFeatureRequirement = PREFERRED

    /**
     * The wrapper throws UnsupportedOperationException on writes. It still shows later changes
     * made through any mutable reference the caller kept to the list it passed in.
     */
    override fun getAllowedPageTypes(): List<PageType> = Collections.unmodifiableList(allowedPageTypes)
    override fun setAllowedPageTypes(value: List<PageType>) {
        // An empty list throws IllegalArgumentException, and the previous page types stay in
        // place.
        if (value.isEmpty()) {
            throw IllegalArgumentException("Allowed page types cannot be empty!")
        }
        allowedPageTypes = value
    }
    /**
     * Goes through the list setter, so the vararg form gets the same empty check. Calling it with
     * no arguments throws.
     */
    override fun setAllowedPageTypes(vararg allowedPageTypes: PageType) {
        setAllowedPageTypes(allowedPageTypes.toList())
    }

    override fun getFastCaptureMode() = fastCaptureMode
    override fun setFastCaptureMode(fastCaptureMode: Boolean) {
        this.fastCaptureMode = fastCaptureMode
    }

    override fun setAllowManualCaptureAfterTimeout(allowManualCaptureAfterTimeout: Long) {
        this.allowManualCaptureAfterTimeout = allowManualCaptureAfterTimeout
    }
    override fun allowManualCaptureAfterTimeout(): Long {
        return allowManualCaptureAfterTimeout
    }

    override fun getMRZValidation() = mrzValidation
    override fun setMRZValidation(validation: MRZValidation) { mrzValidation = validation }

    override fun getMRZFeatureRequirement() = mrzFeatureRequirement
    override fun setMRZFeatureRequirement(requirement: FeatureRequirement) { mrzFeatureRequirement = requirement }

    override fun getQRCodeFeatureRequirement() = qrCodeFeatureRequirement
    override fun setQRCodeFeatureRequirement(requirement: FeatureRequirement) { qrCodeFeatureRequirement = requirement }

    override fun getFaceImageFeatureRequirement() = faceImageFeatureRequirement
    override fun setFaceImageFeatureRequirement(faceImageFeatureRequirement: FeatureRequirement) {
        this.faceImageFeatureRequirement = faceImageFeatureRequirement
    }

    /**
     * This flag and the three below all default to true.
     */
    private var shouldRequireSharpImage = true
    override fun shouldRequireSharpImage() = shouldRequireSharpImage
    override fun setShouldRequireSharpImage(shouldRequireSharpImage: Boolean) { this.shouldRequireSharpImage = shouldRequireSharpImage }

    private var shouldRequireNoGlareOnDocument = true
    override fun shouldRequireNoGlareOnDocument() = shouldRequireNoGlareOnDocument
    override fun setShouldRequireNoGlareOnDocument(shouldRequireNoGlareOnDocument: Boolean) { this.shouldRequireNoGlareOnDocument = shouldRequireNoGlareOnDocument }

    private var shouldRequireNoFingerOnDocument = true
    override fun shouldRequireNoFingerOnDocument() = shouldRequireNoFingerOnDocument
    override fun setShouldRequireNoFingerOnDocument(shouldRequireNoFingerOnDocument: Boolean) { this.shouldRequireNoFingerOnDocument = shouldRequireNoFingerOnDocument }

    private var shouldAllowLoweringQualityRequirements = true
    override fun shouldAllowLoweringQualityRequirements() = shouldAllowLoweringQualityRequirements
    override fun setShouldAllowLoweringQualityRequirements(shouldAllowLoweringQualityRequirements: Boolean) { this.shouldAllowLoweringQualityRequirements = shouldAllowLoweringQualityRequirements }
}
