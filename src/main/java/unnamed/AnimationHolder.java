/*
 * Holds one Animator in a package-visible, mutable field.
 */
package unnamed;

import android.animation.Animator;

public final class AnimationHolder
{
	Animator animator;
}
