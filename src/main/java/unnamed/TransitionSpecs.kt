/*
 * Data class of six computeSInt64Size specs, each defaulting to a new computeSInt64Size(),
 * implementing newHeapBuffer.INotificationSideChannel.
 */
package unnamed

data class TransitionSpecs(

    val enterSpec: computeSInt64Size = computeSInt64Size(),
    val exitSpec: computeSInt64Size = computeSInt64Size(),
    val changeSpec: computeSInt64Size = computeSInt64Size(),
    val moveSpec: computeSInt64Size = computeSInt64Size(),
    val fadeSpec: computeSInt64Size = computeSInt64Size(),
    val scaleSpec: computeSInt64Size = computeSInt64Size()
) : newHeapBuffer.INotificationSideChannel {
    /**
     * Output labels the fields c, a, d, e, b, h, not their property names.
     */
    override fun toString(): String =
        "computeUInt32Size(c=$enterSpec, a=$exitSpec, d=$changeSpec, e=$moveSpec, b=$fadeSpec, h=$scaleSpec)"
}
