/*
 * An abstract value type for an output configuration: resolution, maximum resolution, format,
 * frame rate, scale type, an enabled flag and a status-bar background value. Instances come from
 * the nested INotificationSideChannel builder. create starts a concrete getViewWidget.write
 * builder and fills in defaults, so callers only override what they need before calling build.
 */
package unnamed;

import android.util.Range;

public abstract class ComplexColorCompat {
    /**
     * The 0..0 range that create uses as the frame rate when none is chosen.
     */
    public static final Range<Integer> defaultFrameRate = new Range<>(0, 0);

    public abstract setScaleType getScaleType();
    public abstract int getFormat();
    public abstract android.util.Size getMaxResolution();
    public abstract boolean isEnabled();
    public abstract android.util.Size getResolution();
    public abstract Range<Integer> getFrameRate();
    public abstract setStatusBarBackgroundResource getStatusBarBackground();
    public abstract INotificationSideChannel toBuilder();

    /**
     * A null size throws before any field is set. Resolution and maximum resolution both start as
     * the given size, format is 0, scale type is DEFAULT and enabled is false. The status-bar
     * background is not set here.
     */
    public static INotificationSideChannel create(android.util.Size size) {
        getViewWidget.write write1 = new getViewWidget.write();
        if (size == null) {
            throw new NullPointerException("Null resolution");
        }
        write1.resolution = size;
        return write1.setMaxResolution(size).setFormat(0).setFrameRate(defaultFrameRate).setScaleType(setScaleType.DEFAULT).setEnabled(false);
    }

    public static abstract class INotificationSideChannel {
        /**
         * The package-private constructor means builders can only be subclassed inside this
         * package.
         */
        INotificationSideChannel() {
        }

        public abstract INotificationSideChannel setStatusBarBackground(setStatusBarBackgroundResource setstatusbarbackgroundresource);
        public abstract INotificationSideChannel setEnabled(boolean z);
        public abstract INotificationSideChannel setResolution(android.util.Size size);
        public abstract INotificationSideChannel setFormat(int i);
        public abstract INotificationSideChannel setMaxResolution(android.util.Size size);
        public abstract INotificationSideChannel setFrameRate(Range<Integer> range);
        public abstract INotificationSideChannel setScaleType(setScaleType scaleType);
        public abstract ComplexColorCompat build();
    }
}
