/*
 * A styled group of entries whose equality is based on all fourteen constructor properties. equals
 * and hashCode read the same fields, and state from SideSheetBehavior is not part of either.
 */
package unnamed

class StyledEntryGroup(
    public val title: String,
    public val entries: List<EntryNode>,
    public val iconResId: IconRes,
    public val tintList: TintList?,
    public val alpha: Float,
    public val backgroundTint: TintList?,
    public val startPadding: Float,
    public val endPadding: Float,
    public val gravity: GravityKind,
    public val mode: ModeKind,
    public val strokeWidth: Float,
    public val shadowRadius: Float,
    public val elevation: Float,
    public val cornerRadius: Float,
) : SideSheetBehavior() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because javaClass is compared instead of using is, a subclass instance is never equal to
        // a StyledEntryGroup that holds the same values.
        if (other == null || javaClass != other.javaClass) return false
        other as StyledEntryGroup
        if (title != other.title) return false
        if (tintList != other.tintList) return false
        if (alpha != other.alpha) return false
        if (backgroundTint != other.backgroundTint) return false
        if (startPadding != other.startPadding) return false
        if (endPadding != other.endPadding) return false
        if (gravity != other.gravity) return false
        if (mode != other.mode) return false
        if (strokeWidth != other.strokeWidth) return false
        if (shadowRadius != other.shadowRadius) return false
        if (elevation != other.elevation) return false
        if (cornerRadius != other.cornerRadius) return false
        if (iconResId != other.iconResId) return false
        // List equality compares the entries element by element, in order.
        if (entries != other.entries) return false
        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running result by 31 and adds the next field's hash, so field
        // order matters: a title hash of 1 and an entries hash of 2 give 31 * 1 + 2 = 33.
        var result = title.hashCode()
        result = 31 * result + entries.hashCode()
        // A null tint list adds 0 in place of a hash.
        result = 31 * result + (tintList?.hashCode() ?: 0)
        result = 31 * result + alpha.hashCode()
        result = 31 * result + (backgroundTint?.hashCode() ?: 0)
        result = 31 * result + startPadding.hashCode()
        result = 31 * result + endPadding.hashCode()
        result = 31 * result + gravity.hashCode()
        result = 31 * result + mode.hashCode()
        result = 31 * result + strokeWidth.hashCode()
        result = 31 * result + shadowRadius.hashCode()
        result = 31 * result + elevation.hashCode()
        result = 31 * result + cornerRadius.hashCode()
        result = 31 * result + iconResId.hashCode()
        return result
    }
}
