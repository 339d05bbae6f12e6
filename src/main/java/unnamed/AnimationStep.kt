/*
 * Lists four named steps of an animation sequence, the last of them a reset.
 */
package unnamed

enum class AnimationStep
{
    ANIMATE_TO_DOCUMENT,
    ANIMATE_HALF_WAY,
    ANIMATE_CHECKMARK,
    ANIMATION_RESET
}
