package unnamed

/** One step of a chip read; the steps share the read's [ReadingContext]. */
interface ReadingStep {
    @Throws(ReadingException::class)
    fun onResult(context: ReadingContext)
}
