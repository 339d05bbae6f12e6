/*
 * Maps one face image entry to and from JSON with Gson: each @SerializedName gives the exact key
 * or enum string used on the wire. The two nested enums limit the specification name and the
 * listed blocks to fixed strings.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

/**
 * height, mimeType, recordSize and width have no default, so a Kotlin caller must pass them, while
 * the other fields fall back to null.
 */
data class IcaoDocumentDG2FaceImagesInner (

    @SerializedName("colorSpace")
    val colorSpace: Int? = null,

    @SerializedName("height")
    val height: Int,

    @SerializedName("mimeType")
    val mimeType: String,

    @SerializedName("recordSize")
    val recordSize: Int,

    @SerializedName("type")
    val type: Int? = null,

    @SerializedName("width")
    val width: Int,

    @SerializedName("spec")
    val spec: Spec? = null,

    @SerializedName("specVersion")
    val specVersion: String? = null,

    @SerializedName("blocksPresent")
    val blocksPresent: List<BlocksPresent>? = null

) {

    /**
     * Gson matches each JSON string in blocksPresent against these annotations, and a string that
     * matches none is read as null.
     */
    enum class BlocksPresent(val value: String) {
        @SerializedName("cameraInfo")
        cameraInfo("cameraInfo"),
        @SerializedName("captureDateTime")
        captureDateTime("captureDateTime"),
        @SerializedName("captureDevice")
        captureDevice("captureDevice"),
        @SerializedName("faceMeasurements")
        faceMeasurements("faceMeasurements"),
        @SerializedName("identity")
        identity("identity"),
        @SerializedName("imageFaceMeasurements")
        imageFaceMeasurements("imageFaceMeasurements"),
        @SerializedName("landmarks")
        landmarks("landmarks"),
        @SerializedName("lossyTransformation")
        lossyTransformation("lossyTransformation"),
        @SerializedName("pad")
        pad("pad"),
        @SerializedName("postAcquisitionProcessing")
        postAcquisitionProcessing("postAcquisitionProcessing"),
        @SerializedName("quality")
        quality("quality"),
        @SerializedName("referenceColourMapping")
        referenceColourMapping("referenceColourMapping")
    }

    /**
     * The constant names spell the slash and hyphen of each wire string as Slash and Minus, since
     * those characters cannot appear in identifiers.
     */
    enum class Spec(val value: String) {
        @SerializedName("ISO/IEC 19794-5")
        ISOSlashIEC_19794Minus5("ISO/IEC 19794-5"),
        @SerializedName("ISO/IEC 39794-5")
        ISOSlashIEC_39794Minus5("ISO/IEC 39794-5")
    }

}
