/*
 * Pushes window insets down a view tree one view at a time, so each view's own insets listener, or
 * its onApplyWindowInsets, runs and its result is passed on to its children. dispatchInsets swaps
 * in a temporary listener that records what the view returns, runs the dispatch, puts back a
 * listener taken from view tags, and then recurses into the children by hand. isGroupTransition
 * forwards to ViewGroup.isTransitionGroup.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;

public final class InsetsDispatch
{
    private static final WindowInsets EMPTY_INSETS = WindowInsetsCompat.CONSUMED.toWindowInsets();
    public static boolean enabled = false;

    public static boolean isGroupTransition(final ViewGroup viewGroup) {
        return InsetsDispatch.GroupHelper.checkTransitionGroup(viewGroup);
    }

    public static WindowInsets dispatchInsets(final View view, final WindowInsets windowInsets) {
        final Object tag = view.getTag(com.smart_id.R.id.tag_on_apply_window_listener);
        final Object tag2 = view.getTag(com.smart_id.R.id.tag_window_insets_animation_callback);
        View.OnApplyWindowInsetsListener onApplyWindowInsetsListener;
        // A listener stored under tag_on_apply_window_listener wins over one under
        // tag_window_insets_animation_callback; with neither, the view's own onApplyWindowInsets
        // is called.
        if (tag instanceof View.OnApplyWindowInsetsListener) {
            onApplyWindowInsetsListener = (View.OnApplyWindowInsetsListener)tag;
        }
        else if (tag2 instanceof View.OnApplyWindowInsetsListener) {
            onApplyWindowInsetsListener = (View.OnApplyWindowInsetsListener)tag2;
        }
        else {
            onApplyWindowInsetsListener = null;
        }
        // One-element array so the lambda can write the result; it keeps EMPTY_INSETS if the
        // temporary listener never runs.
        final WindowInsets[] before = { InsetsDispatch.EMPTY_INSETS };
        final View.OnApplyWindowInsetsListener listener = onApplyWindowInsetsListener;
        // Record the insets the view would produce and hand back consumed insets so the framework stops here.
        view.setOnApplyWindowInsetsListener((target, insets) -> {
            before[0] = listener != null ? listener.onApplyWindowInsets(target, insets)
                    : target.onApplyWindowInsets(insets);
            return InsetsDispatch.EMPTY_INSETS;
        });
        view.dispatchApplyWindowInsets(windowInsets);
        // On restore, a listener under tag_compat_insets_dispatch replaces the chosen one;
        // otherwise the chosen one, or null, is set back, which removes the temporary lambda.
        final Object tag3 = view.getTag(com.smart_id.R.id.tag_compat_insets_dispatch);
        if (tag3 instanceof View.OnApplyWindowInsetsListener) {
            onApplyWindowInsetsListener = (View.OnApplyWindowInsetsListener)tag3;
        }
        view.setOnApplyWindowInsetsListener(onApplyWindowInsetsListener);
        // Children get the recorded insets only when these are non-null, not consumed, and the
        // view is a ViewGroup.
        if (before[0] != null && !before[0].isConsumed() && view instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup)view;
            for (int childCount = viewGroup.getChildCount(), i = 0; i < childCount; ++i) {
                dispatchInsets(viewGroup.getChildAt(i), before[0]);
            }
        }
        return before[0] != null ? before[0] : InsetsDispatch.EMPTY_INSETS;
    }

    static class GroupHelper
    {
        static boolean checkTransitionGroup(final ViewGroup viewGroup) {
            return viewGroup.isTransitionGroup();
        }
    }
}
