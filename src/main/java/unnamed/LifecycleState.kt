/*
 * Three phases; their ordinals are PreEnter 0, Visible 1 and PostExit 2.
 */
package unnamed

enum class LifecycleState {
    PreEnter, Visible, PostExit
}
