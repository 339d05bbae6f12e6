/*
 * Supplies the handler that the EAX key writer is built with.
 */
package unnamed;

public final class EaxKeyWriteHandler implements KeyWriter.Handler {
}
