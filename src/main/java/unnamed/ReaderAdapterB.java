package unnamed;

/**
 * Empty final implementation of ReaderHost.Reader that adds no members of its own.
 */
public final class ReaderAdapterB implements ReaderHost.Reader {
}
