/*
 * Supplies activity options and a request code; Default builds its options once in its constructor
 * and always reports request code 0.
 */
package unnamed;

public interface StatusBarBackgroundColor
{
    ActivityOptionsCompat getOptions();

    int getRequestCode();

    public static final class Default implements StatusBarBackgroundColor
    {
        private final ActivityOptionsCompat options;

        public Default() {
            // The options are built once here, so getOptions returns the same instance on every
            // call.
            this.options = new ActivityOptionsCompat.RemoteActionCompatParcelizer().d();
        }

        @Override
        public final ActivityOptionsCompat getOptions() {
            return this.options;
        }

        @Override
        public final int getRequestCode() {
            return 0;
        }
    }
}
