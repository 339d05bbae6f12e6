package unnamed

class StatusCodeCountsLog {
    /**
     * Lists start empty and the type forbids null, so iterate freely.
     */
    internal var accessControl: MutableList<StatusCodeLog> = ArrayList()
    internal var ldsBuffering: MutableList<StatusCodeLog> = ArrayList()
    internal var verification: MutableList<StatusCodeLog> = ArrayList()
    internal var document: MutableList<StatusCodeLog> = ArrayList()
}
