/*
 * Immutable pair of selection colors whose equality, hash and text form all go through
 * setErrorShown, so two instances match exactly when both colors compare equal there.
 */
package unnamed

class scheduleNextRepeatingNotification(
    private val handleColor: Long,
    val backgroundColor: Long,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is scheduleNextRepeatingNotification) return false
        if (!setErrorShown.areEqual(this.handleColor, other.handleColor)) return false
        if (!setErrorShown.areEqual(this.backgroundColor, other.backgroundColor)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = setErrorShown.hash(handleColor)
        // The handle hash is scaled by 31 before the background hash is added, so swapping the two
        // colors usually gives a different hash.
        result = 31 * result + setErrorShown.hash(backgroundColor)
        return result
    }

    override fun toString(): String {
        return "SelectionColors(selectionHandleColor=${setErrorShown.describe(handleColor)}, selectionBackgroundColor=${setErrorShown.describe(backgroundColor)})"
    }
}
