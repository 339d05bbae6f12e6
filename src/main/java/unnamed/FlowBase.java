/*
 * Empty abstract base class; subclasses inherit only its type.
 */
package unnamed;

public abstract class FlowBase {}
