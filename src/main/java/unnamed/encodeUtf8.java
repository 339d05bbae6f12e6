/*
 * Public interface with no members, annotated with trackFragmentStartedEvent.
 */
package unnamed;

@trackFragmentStartedEvent
public interface encodeUtf8 {
}
