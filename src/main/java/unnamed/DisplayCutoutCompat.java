/*
 * Wraps a platform DisplayCutout and exposes its safe insets and waterfall insets, with defaults
 * on older platform levels. The safe-inset getters reach the cutout through Api28Impl only on SDK
 * 28 and above, and return 0 otherwise. The waterfall getter uses Api30Impl only on SDK 30 and
 * above, and returns Insets.NONE otherwise. Instances come only from wrap, which returns null for
 * a null cutout instead of building a wrapper. Equality and hashing both depend only on the
 * wrapped cutout.
 */
package unnamed;

import android.os.Build;
import android.view.DisplayCutout;

import androidx.core.graphics.Insets;

public final class DisplayCutoutCompat {

    /**
     * Never null in practice, because the private constructor is reached only through wrap, which
     * rejects null before constructing.
     */
    private final DisplayCutout displayCutout;

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An exact class match is required, so objects of any other class are never equal, even if
        // they hold the same cutout.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DisplayCutoutCompat displayCutoutCompat = (DisplayCutoutCompat) obj;
        DisplayCutout displayCutout = this.displayCutout;
        DisplayCutout displayCutout2 = displayCutoutCompat.displayCutout;
        return EqualityHelper.equal(displayCutout, displayCutout2);
    }

    public final int getSafeInsetBottom() {
        // Below SDK 28 the cutout is not touched at all, and every side reports 0. The other three
        // safe-inset getters follow the same rule.
        if (Build.VERSION.SDK_INT >= 28) {
            return Api28Impl.getSafeInsetBottom(this.displayCutout);
        }
        return 0;
    }

    public final int getSafeInsetLeft() {
        if (Build.VERSION.SDK_INT >= 28) {
            return Api28Impl.getSafeInsetLeft(this.displayCutout);
        }
        return 0;
    }

    public final int getSafeInsetRight() {
        if (Build.VERSION.SDK_INT >= 28) {
            return Api28Impl.getSafeInsetRight(this.displayCutout);
        }
        return 0;
    }

    public final int getSafeInsetTop() {
        if (Build.VERSION.SDK_INT >= 28) {
            return Api28Impl.getSafeInsetTop(this.displayCutout);
        }
        return 0;
    }

    public final Insets getWaterfallInsets() {
        if (Build.VERSION.SDK_INT >= 30) {
            // The platform Insets from Api30Impl is converted through Insets.gE_ before it is
            // returned.
            return Insets.gE_(Api30Impl.getWaterfallInsets(this.displayCutout));
        }
        return Insets.NONE;
    }

    @Override
    public final int hashCode() {
        DisplayCutout displayCutout = this.displayCutout;
        // Gives 0 for a null cutout, matching the null-tolerant comparison in equals.
        return displayCutout == null ? 0 : displayCutout.hashCode();
    }

    @Override
    public final String toString() {
        return "DisplayCutoutCompat{" + String.valueOf(this.displayCutout) + "}";
    }

    /**
     * Holds the direct calls to the API-28 cutout methods; these are reached only from behind the
     * SDK_INT checks above.
     */
    static class Api28Impl {
        static int getSafeInsetTop(DisplayCutout cutout) {
            return cutout.getSafeInsetTop();
        }

        static int getSafeInsetBottom(DisplayCutout cutout) {
            return cutout.getSafeInsetBottom();
        }

        static int getSafeInsetLeft(DisplayCutout cutout) {
            return cutout.getSafeInsetLeft();
        }

        static int getSafeInsetRight(DisplayCutout cutout) {
            return cutout.getSafeInsetRight();
        }
    }

    static class Api30Impl {
        static android.graphics.Insets getWaterfallInsets(DisplayCutout cutout) {
            return cutout.getWaterfallInsets(); // 直接调用 DisplayCutout 的方法
        }
    }

    private DisplayCutoutCompat(DisplayCutout displayCutout) {
        this.displayCutout = displayCutout;
    }

    public static DisplayCutoutCompat wrap(DisplayCutout displayCutout) {
        // Null in, null out: callers must check the result before using it.
        if (displayCutout == null) {
            return null;
        }
        return new DisplayCutoutCompat(displayCutout);
    }
}
