/*
 * Drives a text input layout's end icon as an exposed dropdown over an AutoCompleteTextView. setUp
 * creates the fade animators and fetches the AccessibilityManager. It must run before
 * setUpEditText, postDropdownDismiss or the accessibility callbacks, because they read that
 * manager. setUpEditText attaches touch and dismiss listeners. toggleDropdown flips
 * isDropdownOpen, animates the icon, and shows or hides the popup. Touches and accessibility
 * clicks share touchedRecently and lastTouchTime, so a second toggle within 300 ms of the first is
 * swallowed.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityManagerCompat;

final class DropdownMenuEndIconDelegate extends IconDelegate {
    private static final boolean ALWAYS_TRUE = true;
    ValueAnimator fadeInAnimator;
    ValueAnimator fadeOutAnimator;
    boolean isDropdownOpen;
    boolean dropdownClicked;
    private AccessibilityManager accessibilityManager;
    AutoCompleteTextView autoCompleteTextView;
    /**
     * Starts at Long.MAX_VALUE, so the elapsed time is negative before any touch, which counts as
     * stale.
     */
    long lastTouchTime = Long.MAX_VALUE;
    private final int showDuration;
    private final int hideDuration;
    boolean touchedRecently;
    private final TimeInterpolator interpolator;
    private final View.OnClickListener clickListener = new privatenewfor(this);
    private final View.OnFocusChangeListener focusChangeListener = new privatenewdo(this);
    private final AccessibilityManagerCompat.TouchExplorationStateChangeListener touchExplorationListener = new DropdownTouchExplorationListener(this);

    DropdownMenuEndIconDelegate(privatenewint inputLayout) {
        super(inputLayout);
        // Both durations read motionDurationShort3 from the theme, with fallbacks of 67 ms for
        // showing and 50 ms for hiding.
        this.showDuration = MotionAttributes.resolveDuration(inputLayout.getContext(), com.smart_id.R.attr.motionDurationShort3, 67);
        this.hideDuration = MotionAttributes.resolveDuration(inputLayout.getContext(), com.smart_id.R.attr.motionDurationShort3, 50);
        this.interpolator = MotionAttributes.resolveInterpolator(inputLayout.getContext(), com.smart_id.R.attr.motionEasingLinearInterpolator, extras.LINEAR_INTERPOLATOR);
    }

    @Override
    final void setUp() {
        // Fade-in runs from 0 to 1 and fade-out from 1 to 0. The listener on fade-out starts
        // fade-in when fade-out ends.
        fadeInAnimator = createAnimator(showDuration, 0.0f, 1.0f);
        ValueAnimator out = createAnimator(hideDuration, 1.0f, 0.0f);
        fadeOutAnimator = out;
        out.addListener(new DropdownFadeOutListener(this));
        accessibilityManager = (AccessibilityManager) context.getSystemService("accessibility");
    }

    @Override
    final void tearDown() {
        // Only the listeners set in setUpEditText are removed; before an edit text is attached
        // there is nothing to clear.
        View popupView = autoCompleteTextView;
        if (popupView != null) {
            autoCompleteTextView.setOnTouchListener(null);
            if (ALWAYS_TRUE) {
                autoCompleteTextView.setOnDismissListener(null);
            }
        }
    }

    @Override
    public final AccessibilityManagerCompat.TouchExplorationStateChangeListener getTouchExplorationListener() {
        return touchExplorationListener;
    }

    @Override
    final int getIconDrawableId() {
        // ALWAYS_TRUE is true, so the result is mtrl_dropdown_arrow.
        return ALWAYS_TRUE ? com.smart_id.R.drawable.mtrl_dropdown_arrow : com.smart_id.R.drawable.mtrl_ic_arrow_drop_down;
    }

    @Override
    final boolean isOpen() {
        return isDropdownOpen;
    }

    @Override
    final boolean isDropdownClicked() {
        return dropdownClicked;
    }

    @Override
    final View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public final void setUpEditText(EditText input) {
        // Any EditText other than an AutoCompleteTextView fails here with a RuntimeException.
        if (!(input instanceof AutoCompleteTextView)) {
            throw new RuntimeException("EditText needs to be an AutoCompleteTextView if an Exposed Dropdown Menu is being used.");
        }

        autoCompleteTextView = (AutoCompleteTextView) input;
        autoCompleteTextView.setOnTouchListener(new DropdownTouchListener(this));

        if (ALWAYS_TRUE) {
            autoCompleteTextView.setOnDismissListener(new DropdownDismissListener(this));
        }

        // A threshold of 0 lets the popup open with no text typed.
        autoCompleteTextView.setThreshold(0);
        textInputLayout.setErrorIconDrawable(null);

        // Input type 0 marks a field that takes no typed text, which is treated as a spinner-like
        // dropdown.
        if (input.getInputType() == 0) {
            if (accessibilityManager.isTouchExplorationEnabled()) {
                ViewCompat.g(endIconView, 2);
            }
        }

        textInputLayout.setEndIconVisible(true);
    }

    @Override
    public final void postDropdownDismiss() {
        // With touch exploration on, an editable field whose end icon lacks focus has its popup
        // dismissed. The posted runnable then runs later from the view's message queue.
        if (accessibilityManager.isTouchExplorationEnabled()) {
            if (autoCompleteTextView.getInputType() != 0 && !endIconView.hasFocus()) {
                autoCompleteTextView.dismissDropDown();
            }
        }
        autoCompleteTextView.post(new DropdownPostRunnable(this));
    }

    @Override
    final View.OnFocusChangeListener getFocusChangeListener() {
        return focusChangeListener;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(androidx.core.view.accessibility.AccessibilityNodeInfoCompat info) {
        if (autoCompleteTextView.getInputType() == 0) {
            info.b(Spinner.class.getName());
        }

        if (info.J()) {
            info.c((CharSequence) null);
        }
    }

    @Override
    public final void onAccessibilityEvent(AccessibilityEvent event) {
        // Only non-editable fields react, and only while accessibility is enabled.
        if (accessibilityManager.isEnabled()) {
            if (autoCompleteTextView.getInputType() == 0) {
                // Type 32768 is TYPE_VIEW_ACCESSIBILITY_FOCUSED. Focus on a field still marked
                // open whose popup has closed toggles the state back in line, while type 1,
                // TYPE_VIEW_CLICKED, toggles on the click itself.
                boolean clickFallback = event.getEventType() == 32768 && isDropdownOpen && !autoCompleteTextView.isPopupShowing();
                if (event.getEventType() == 1 || clickFallback) {
                    toggleDropdown();
                    // Setting the flag and the time after the toggle turns a second trigger within
                    // 300 ms into a no-op.
                    touchedRecently = true;
                    lastTouchTime = System.currentTimeMillis();
                }
            }
        }
    }

    final void toggleDropdown() {
        if (autoCompleteTextView == null) {
            return;
        }
        // A touch more than 300 ms ago (or in the future) no longer suppresses the toggle.
        long elapsed = System.currentTimeMillis() - lastTouchTime;
        if (elapsed < 0L || elapsed > 300L) {
            touchedRecently = false;
        }
        // A recent touch consumes the flag and skips this toggle. Example: a touch toggles at
        // t=1000 and sets the flag. A call at t=1200 (elapsed 200) is swallowed, while one at
        // t=1400 (elapsed 400) first clears the flag and then toggles.
        if (touchedRecently) {
            touchedRecently = false;
            return;
        }
        if (ALWAYS_TRUE) {
            boolean newState = !isDropdownOpen;
            if (isDropdownOpen != newState) {
                isDropdownOpen = newState;
                // Fade-in is cancelled first so an unfinished fade-in does not run alongside the
                // new fade-out; fade-in restarts when fade-out ends.
                fadeInAnimator.cancel();
                fadeOutAnimator.start();
            }
        } else {
            isDropdownOpen = !isDropdownOpen;
            refreshIconState();
        }
        // The popup follows the new state, and focus is requested on the field before the list is
        // shown.
        if (isDropdownOpen) {
            autoCompleteTextView.requestFocus();
            autoCompleteTextView.showDropDown();
        } else {
            autoCompleteTextView.dismissDropDown();
        }
    }

    /**
     * Both animators share the interpolator and a DropdownAnimatorListener update listener; only
     * the value range and the duration differ.
     */
    private ValueAnimator createAnimator(int duration, float... values) {
        ValueAnimator anim = ValueAnimator.ofFloat(values);
        anim.setInterpolator(interpolator);
        anim.setDuration(duration);
        anim.addUpdateListener(new DropdownAnimatorListener(this));
        return anim;
    }

    @Override
    final int getContentDescriptionResId() {
        return com.smart_id.R.string.exposed_dropdown_menu_content_description;
    }

    @Override
    final boolean isIconVisible(int value) {
        // Any nonzero value makes the icon visible.
        return value != 0;
    }

    @Override
    final boolean isIconSupported() {
        return true;
    }

    @Override
    final boolean isClearTextSupported() {
        return true;
    }

    @Override
    final boolean isPasswordToggleSupported() {
        return true;
    }
}
