/*
 * Holds the attributes of one face image as mutable nullable fields that all start null; the class
 * only stores values and computes nothing.
 */
package unnamed

internal class FaceImageInfo {
    internal var expression: Int? = null
    /**
     * Eye color, hair color and gender are each split over separate Boolean flags, not held as one
     * value, so readers must check each group's flags together.
     */
    internal var eyeColorPresent: Boolean? = null
    internal var eyeColorUnknown: Boolean? = null
    internal var eyeColorUnspecified: Boolean? = null
    internal var eyeColorReserved: Boolean? = null
    internal var hairColorPresent: Boolean? = null
    internal var hairColorUnknown: Boolean? = null
    internal var hairColorUnspecified: Boolean? = null
    internal var hairColorReserved: Boolean? = null
    internal var featureMask: Int? = null
    internal var genderPresent: Boolean? = null
    internal var genderUnknown: Boolean? = null
    internal var genderUnspecified: Boolean? = null
    /**
     * The pose angle and its uncertainty share the HeadPose type.
     */
    internal var poseAngle: HeadPose? = null
    internal var poseAngleUncertainty: HeadPose? = null
    internal var height: Int? = null
    internal var width: Int? = null
    internal var featurePoints: List<ErrorCodeInfo>? = null
    internal var faceImageType: Int? = null
    internal var sourceType: Int? = null
    internal var deviceType: Int? = null
    internal var quality: Int? = null
    internal var recordLength: Long? = null
    internal var imageLength: Int? = null
    internal var mimeType: String? = null
    internal var colorSpace: Int? = null
}
