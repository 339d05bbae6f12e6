package unnamed

sealed class closeDetectorJni {
    abstract fun handle()

    /**
     * A no-op variant.
     */
    object INotificationSideChannel : closeDetectorJni() {
        override fun handle() {
            // do nothing.
        }
    }

    /**
     * Completes [inner], then throws it wrapped in a [FaceDetectorV2Jni].
     */
    class write(
        private val inner: shouldUseInitV2,
    ) : closeDetectorJni() {
        override fun handle() {
            // complete() runs before the throw, so inner is completed even though handle() never
            // returns normally.
            inner.complete()
            throw FaceDetectorV2Jni(inner)
        }
    }
}
