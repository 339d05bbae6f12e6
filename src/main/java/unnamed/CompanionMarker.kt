/*
 * Interface with nothing but an empty companion object.
 */
package unnamed

interface CompanionMarker {
	companion object
}
