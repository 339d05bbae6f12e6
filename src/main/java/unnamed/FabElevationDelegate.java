/*
 * Builds and maintains a floating action button's background, elevation animations and padding.
 * buildRippleDrawable creates a stateful tinted shape drawable. When a border width is given, it
 * layers a border drawable with that shape. The result is wrapped in a RippleDrawable that becomes
 * contentBackground. setElevations replaces the button's StateListAnimator only while the button
 * still holds the one this class last installed, then refreshes padding. getPadding picks between
 * superclass padding, even padding up to the minimum touch target, and none.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.smart_id.R;

import java.util.ArrayList;
import java.util.List;

/** Elevation, padding and ripple handling for a {@link FloatingActionButton}. */
public final class FabElevationDelegate extends ShadowDelegate {
  private StateListAnimator showStateListAnimator;

  public FabElevationDelegate(
      FloatingActionButton floatingActionButton, ShadowViewDelegate shadowViewDelegate) {
    super(floatingActionButton, shadowViewDelegate);
  }

  @Override
  final void buildRippleDrawable(
      ColorStateList backgroundTint,
      PorterDuff.Mode tintMode,
      ColorStateList rippleColor,
      int borderWidth) {
    // A new shape drawable is made on every call; tintMode is applied only when non-null, so a
    // null mode keeps the drawable's own default.
    shapeDrawable = new StatefulShapeDrawable(shapeAppearance);
    shapeDrawable.setTintList(backgroundTint);
    if (tintMode != null) {
      shapeDrawable.setTintMode(tintMode);
    }
    shapeDrawable.initialize(button.getContext());

    Drawable rippleContent;
    // With a positive width, the border drawable is layer 0 and the shape is layer 1, so the shape
    // is drawn over the border.
    if (borderWidth > 0) {
      Context context = button.getContext();
      FabBorderDrawable border = new FabBorderDrawable(shapeAppearance);
      int topOuterColor = ContextColors.getColor(context, R.color.design_fab_stroke_top_outer_color);
      int topInnerColor = ContextColors.getColor(context, R.color.design_fab_stroke_top_inner_color);
      int endInnerColor = ContextColors.getColor(context, R.color.design_fab_stroke_end_inner_color);
      int endOuterColor = ContextColors.getColor(context, R.color.design_fab_stroke_end_outer_color);
      border.topOuterColor = topOuterColor;
      border.topInnerColor = topInnerColor;
      border.endInnerColor = endInnerColor;
      border.endOuterColor = endOuterColor;
      // Stroke width and redraw change only when the width differs; the paint stroke is the width
      // times 1.3333, so a width of 3 gives a stroke of about 4.0.
      float width = borderWidth;
      if (border.borderWidth != width) {
        border.borderWidth = width;
        border.paint.setStrokeWidth(width * 1.3333F);
        border.dirty = true;
        border.invalidateSelf();
      }
      border.setBorderTint(backgroundTint);
      borderDrawable = border;
      rippleContent =
          new LayerDrawable(new Drawable[] {(Drawable) borderDrawable, (Drawable) shapeDrawable});
    } else {
      borderDrawable = null;
      rippleContent = shapeDrawable;
    }

    // With a null mask, the RippleDrawable confines the ripple to its content, which here is the
    // shape or the border-and-shape layers.
    ColorStateList rippleColorAccountingForEmptyState = CaptureFlow.sanitizeRippleColor(rippleColor);
    rippleDrawable = new RippleDrawable(rippleColorAccountingForEmptyState, rippleContent, null);
    contentBackground = rippleDrawable;
  }

  @Override
  final void setRippleColor(ColorStateList rippleColor) {
    // An existing RippleDrawable gets the sanitized color in place; any other ripple drawable is
    // left to the superclass.
    if (rippleDrawable instanceof RippleDrawable) {
      ((RippleDrawable) rippleDrawable).setColor(CaptureFlow.sanitizeRippleColor(rippleColor));
    } else {
      super.setRippleColor(rippleColor);
    }
  }

  @Override
  final void setElevations(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
    // Only rebuild when the button still uses the animator installed here.
    if (button.getStateListAnimator() == showStateListAnimator) {
      // StateListAnimator applies the first state set that matches, so pressed is listed before
      // hover and focus, and the enabled and empty sets act as fallbacks.
      StateListAnimator elevationStateListAnimator = new StateListAnimator();

      elevationStateListAnimator.addState(
          pressedEnabledStates,
          createElevationAnimator(
              elevation, pressedTranslationZ));
      elevationStateListAnimator.addState(
          hoveredFocusedEnabledStates,
          createElevationAnimator(
              elevation, hoveredFocusedTranslationZ));
      elevationStateListAnimator.addState(
          focusedEnabledStates,
          createElevationAnimator(
              elevation, hoveredFocusedTranslationZ));
      elevationStateListAnimator.addState(
          hoveredEnabledStates,
          createElevationAnimator(
              elevation, hoveredFocusedTranslationZ));

      // For a plain enabled state, elevation is set at once and translationZ returns to 0 over 100
      // ms. On API 24 and below, a 100 ms step to the current translationZ runs first, so that
      // path takes 200 ms.
      AnimatorSet set = new AnimatorSet();

      List<Animator> animators = new ArrayList<>();
      animators.add(ObjectAnimator.ofFloat(button, "elevation", elevation).setDuration(0));

      if (Build.VERSION.SDK_INT <= 24) {
        animators.add(
            ObjectAnimator.ofFloat(
                    button,
                    View.TRANSLATION_Z,
                    button.getTranslationZ())
                .setDuration(100));
      }

      animators.add(
          ObjectAnimator.ofFloat(button, View.TRANSLATION_Z, 0f)
              .setDuration(100));

      set.playSequentially(animators.toArray(new Animator[0]));
      set.setInterpolator(elevationInterpolator);
      elevationStateListAnimator.addState(enabledStates, set);

      // Empty state sets both elevation and translationZ to 0.
      elevationStateListAnimator.addState(
          emptyStates,
          createElevationAnimator(0, 0));

      // Keeping this reference lets the next call recognize its own animator through the identity
      // check above.
      showStateListAnimator = elevationStateListAnimator;
      button.setStateListAnimator(showStateListAnimator);
    }

    // Same condition as usesCompatPadding: padding is recomputed only when compat padding is on or
    // bounds are not expanded for accessibility.
    if (shadowViewDelegate.isCompatPaddingEnabled() || !shouldExpandBoundsForA11y()) {
      updatePadding();
    }
  }

  /**
   * The second argument is used as the target translationZ for any state, including pressed;
   * elevation jumps with zero duration while translationZ animates over 100 ms alongside it.
   */
  private Animator createElevationAnimator(float elevation, float hoveredFocusedTranslationZ) {
    AnimatorSet set = new AnimatorSet();
    set.play(
            ObjectAnimator.ofFloat(button, "elevation", elevation).setDuration(0))
        .with(
            ObjectAnimator.ofFloat(
                button, View.TRANSLATION_Z, hoveredFocusedTranslationZ)
                .setDuration(100));
    set.setInterpolator(elevationInterpolator);
    return set;
  }

  @Override
  public final float getElevation() {
    // Reads the live elevation from the button rather than a stored value.
    return button.getElevation();
  }

  @Override
  final void refreshShadow() {
    // Refreshing the shadow here only recomputes padding.
    updatePadding();
  }

  @Override
  final boolean usesCompatPadding() {
    return shadowViewDelegate.isCompatPaddingEnabled() || !shouldExpandBoundsForA11y();
  }

  @Override
  final void onDetach() {
    // no-op
  }

  @Override
  final void onStateChangeHook() {
    // no-op
  }

  @Override
  final void onStateChanged(int[] state) {
    // no-op
  }

  @Override
  final boolean hasNoShadowAnimator() {
    return false;
  }

  @Override
  final ShapedDrawable newBackgroundDrawable() {
    return new StatefulShapeDrawable(shapeAppearance);
  }

  /**
   * With compat padding, the superclass computes the padding; with unexpanded bounds, the button
   * is centered in the minimum touch target; otherwise the padding is zero.
   */
  @Override
  final void getPadding(Rect rect) {
    if (shadowViewDelegate.isCompatPaddingEnabled()) {
      super.getPadding(rect);
    } else if (!shouldExpandBoundsForA11y()) {
      // For example, with a target of 48 and a button size of 40 from button.d(button.f), the
      // padding is 4 on each side; integer division truncates, so 48 and 41 give 3.
      int targetSize = minTouchTargetSize;

      int buttonSize = button.d(button.f);

      int hPadding = (targetSize - buttonSize) / 2;
      rect.set(hPadding, hPadding, hPadding, hPadding);
    } else {
      rect.set(0, 0, 0, 0);
    }
  }

  /** A shape drawable that always reports itself as stateful. */
  static final class StatefulShapeDrawable extends ShapedDrawable {

    StatefulShapeDrawable(ShapeModel shapeAppearanceModel) {
      super(shapeAppearanceModel);
    }

    /**
     * Reporting itself as stateful makes the drawable receive view state changes.
     */
    @Override
    public final boolean isStateful() {
      return true;
    }
  }
}
