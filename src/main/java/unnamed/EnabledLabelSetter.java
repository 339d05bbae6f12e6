/*
 * Lets callers set a text label and an enabled flag.
 */
package unnamed;

public interface EnabledLabelSetter {
    void setLabel(String label);

    void setEnabled(boolean enabled);
}
