package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * Only height, mimeType, recordSize and width have no default and must be supplied; the other five
 * fields start as null.
 */
data class IcaoDocumentDG2FaceImagesInner (

    @MemberRef(name = "colorSpace")
    val colorSpace: Int? = null,

    @MemberRef(name = "height")
    val height: Int,

    @MemberRef(name = "mimeType")
    val mimeType: String,

    @MemberRef(name = "recordSize")
    val recordSize: Int,

    @MemberRef(name = "type")
    val type: Int? = null,

    @MemberRef(name = "width")
    val width: Int,

    @MemberRef(name = "spec")
    val spec: Spec? = null,

    @MemberRef(name = "specVersion")
    val specVersion: String? = null,

    @MemberRef(name = "blocksPresent")
    val blocksPresent: List<BlocksPresent>? = null

) {

    /**
     * Each value string is identical to its constant name.
     */
    enum class BlocksPresent(val value: String) {
        @MemberRef(name = "cameraInfo")
        cameraInfo("cameraInfo"),
        @MemberRef(name = "captureDateTime")
        captureDateTime("captureDateTime"),
        @MemberRef(name = "captureDevice")
        captureDevice("captureDevice"),
        @MemberRef(name = "faceMeasurements")
        faceMeasurements("faceMeasurements"),
        @MemberRef(name = "identity")
        identity("identity"),
        @MemberRef(name = "imageFaceMeasurements")
        imageFaceMeasurements("imageFaceMeasurements"),
        @MemberRef(name = "landmarks")
        landmarks("landmarks"),
        @MemberRef(name = "lossyTransformation")
        lossyTransformation("lossyTransformation"),
        @MemberRef(name = "pad")
        pad("pad"),
        @MemberRef(name = "postAcquisitionProcessing")
        postAcquisitionProcessing("postAcquisitionProcessing"),
        @MemberRef(name = "quality")
        quality("quality"),
        @MemberRef(name = "referenceColourMapping")
        referenceColourMapping("referenceColourMapping")
    }

    /**
     * The constant names spell out the slash, spaces and hyphen as words because Kotlin
     * identifiers cannot contain those characters; the value keeps the original text.
     */
    enum class Spec(val value: String) {
        @MemberRef(name = "ISO/IEC 19794-5")
        ISOSlashIEC_19794Minus5("ISO/IEC 19794-5"),
        @MemberRef(name = "ISO/IEC 39794-5")
        ISOSlashIEC_39794Minus5("ISO/IEC 39794-5")
    }

}
