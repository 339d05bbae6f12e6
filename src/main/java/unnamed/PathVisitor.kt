package unnamed

/**
 * Visitor over field set builders.
 */
interface PathVisitor {
    /**
     * Visits [builder]; for a [FieldMask], also visits the builders it holds.
     */
    fun visitBuilder(builder: FieldSetBuilder) {
        // Only a FieldMask holds nested builders; every other builder is ignored here.
        if (builder is FieldMask) {
            visitFieldBuilders(builder.fieldBuilders())
        }
    }

    /**
     * Called with the builders held by a [FieldMask]; does nothing by default.
     */
    fun visitFieldBuilders(builders: FieldBuilders) {
    }
}
