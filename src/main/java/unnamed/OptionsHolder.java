/*
 * Owns one default ValidationOptions; the private constructor stores a copy, not the instance it
 * receives.
 */
package unnamed;

public final class OptionsHolder {
    public final ValidationOptions options;

    public OptionsHolder() {
        this(new ValidationOptions());
    }

    private OptionsHolder(ValidationOptions options) {
        this.options = new ValidationOptions(options);
    }
}
