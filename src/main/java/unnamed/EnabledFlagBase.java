/*
 * Abstract base holding one immutable enabled flag, fixed by the subclass constructor.
 */
package unnamed;

public abstract class EnabledFlagBase {

    public EnabledFlagBase(boolean newState)
    {
        enabled = newState;
    }

    public final boolean enabled;
}
