/*
 * Declares a member-less singleton implementing MarkerInterface.
 */
package unnamed

object SharedMarker : MarkerInterface {

}
