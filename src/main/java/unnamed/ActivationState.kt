/*
 * Maps four activation states onto two checks: Captured and Active count as active, and all but
 * Inactive are visible.
 */
package unnamed

enum class ActivationState : BottomViewState {
    Active,
    ActiveParent,
    Captured,
    Inactive;

    override fun isActive(): Boolean = when (this) {
        Captured, Active -> true
        ActiveParent, Inactive -> false
    }

    override fun isVisible(): Boolean = when (this) {
        Captured, Active, ActiveParent -> true
        Inactive -> false
    }
}
