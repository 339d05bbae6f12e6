package unnamed

class TechnicalErrors {
    /**
     * Lists start empty and the type forbids null, so iterate freely.
     */
    internal var accessControl: List<TechnicalErrorCode> = ArrayList()
    internal var ldsBuffering: List<TechnicalErrorCode> = ArrayList()
    internal var verification: List<TechnicalErrorCode> = ArrayList()
    internal var document: List<TechnicalErrorCode> = ArrayList()
}
