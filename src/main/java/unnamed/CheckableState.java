package unnamed;

/**
 * A stateful element with a checked and an enabled state.
 */
interface CheckableState {
    /** Returns the element that backs this. */
    PreferenceElement getElement();
    /** Checks if the checked state matches that of the other element. */
    boolean matches(PreferenceElement other);
    /** Returns the current checked state. */
    boolean isChecked();
    /** Sets the checked state. */
    void setChecked(boolean checked);
    /** Resets the internal state. */
    void reset();
    /** Sets the key that is backed by this. */
    void setKey(CacheEntry.Key key);
    /** Sets whether this is enabled or disabled. */
    void setEnabled(boolean enabled);
    /** Returns whether this is enabled or disabled. */
    boolean isEnabled();
}
