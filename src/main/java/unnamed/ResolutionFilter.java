/*
 * Immutable bundle of the four settings SizeResolver reads when narrowing output sizes: a
 * RatioPreference for grouping and ordering by aspect ratio, a SizeRule applied to each group, an
 * optional SizeFilter run last, and an int mode where 1 merges in high-resolution sizes.
 */
package unnamed;

/**
 * Holds the settings used to select output sizes.
 */
public final class ResolutionFilter {
    public final RatioPreference transition;
    public final SizeRule requestCode;
    public final SizeFilter sizeSource;
    public final int mode;

    public ResolutionFilter(RatioPreference transition, SizeRule targetSize, SizeFilter outputsModifier, int maxResolution) {
        this.transition = transition;
        this.requestCode = targetSize;
        this.sizeSource = outputsModifier;
        this.mode = maxResolution;
    }

    public static final class Builder {
        public RatioPreference transition;
        public SizeRule requestCode;
        public SizeFilter sizeSource;
        public int mode;

        /**
         * Starts from the same defaults as the no-argument constructor and then overwrites all
         * four with the given filter's values; a null argument throws NullPointerException.
         */
        public Builder(ResolutionFilter resolutionFilter) {
            this.transition = RatioPreference.DEFAULT;
            this.requestCode = null;
            this.sizeSource = null;
            this.mode = 0;
            this.transition = resolutionFilter.transition;
            this.requestCode = resolutionFilter.requestCode;
            this.sizeSource = resolutionFilter.sizeSource;
            this.mode = resolutionFilter.mode;
        }

        /**
         * Defaults are RatioPreference.DEFAULT, no size rule, no filter and mode 0, which
         * SizeResolver treats as not adding high-resolution sizes.
         */
        public Builder() {
            this.transition = RatioPreference.DEFAULT;
            this.requestCode = null;
            this.sizeSource = null;
            this.mode = 0;
        }
    }
}
