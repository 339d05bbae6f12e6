package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import java.util.List;

/** Utility class that provides helper methods related to {@link Animator}. */
public final class AnimatorUtils {

  /**
   * Plays all the given animators together in {@link AnimatorSet}, preceded in the list by an
   * animator that lasts as long as the longest start delay plus duration among them.
   *
   * @param animatorSet used to play the animations
   * @param animators animators to play; a spanning animator is inserted at index 0
   */
  public static void playSequentially(AnimatorSet animatorSet, List<Animator> animators) {
    // Example: delay 100 plus duration 300 and delay 0 plus duration 250 give a span of 400 ms.
    long totalDuration = 0;
    for (int i = 0, length = animators.size(); i < length; ++i) {
      Animator animator = animators.get(i);
      totalDuration = Math.max(totalDuration, animator.getStartDelay() + animator.getDuration());
    }
    // A no-op animator spanning the longest animator, so the set runs for that long.
    Animator deterministicAnimator = ValueAnimator.ofInt(0, 0);
    deterministicAnimator.setDuration(totalDuration);
    // The caller's list is modified and grows by one, so it must be mutable; an empty list yields
    // a single zero-length animator.
    animators.add(0, deterministicAnimator);
    animatorSet.playTogether(animators);
  }
}
