package unnamed

class Registration(
    val primaryCount: Int,
    val secondaryCount: Int,
    private val entries: List<Any?>,
    val backupCount: Int,
    val enabled: Boolean,
    val active: Boolean,
    val extraEntries: List<Any?>,
) : GetAppInstanceUUIDResp() {
    /**
     * These flags are fixed at construction, so a count of zero or less means none.
     */
    val hasPrimaryEntries: Boolean = primaryCount > 0
    val hasBackupEntries: Boolean = backupCount > 0

    override fun hasBackup(): Boolean = hasBackupEntries
    override fun getEntries(): List<Any?> = entries
    override fun hasPrimary(): Boolean = hasPrimaryEntries

    /**
     * Zero counts, empty lists and both flags false.
     */
    constructor() : this(0, 0, emptyList(), 0, false, false, emptyList())
}
