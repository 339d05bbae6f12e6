/*
 * Declares ToggleFlows as an empty class with no members or constructor parameters.
 */
package unnamed

class ToggleFlows
