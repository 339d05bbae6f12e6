/*
 * Fixed Reader whose spacing and direction come from the constructor, so its mirroring choice
 * never changes after creation.
 */
package unnamed;

final class StartIconTintMode extends StartIconDrawable.Reader
{
    private final int spacing;
    private final Present direction;

    public StartIconTintMode(final int spacing, final Present direction) {
        this.spacing = spacing;
        this.direction = direction;
    }

    @Override
    protected final int getSpacing() {
        return this.spacing;
    }

    @Override
    protected final Present getDirection() {
        return this.direction;
    }
}
