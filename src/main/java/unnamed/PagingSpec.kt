/*
 * Contract exposing offset and a FontWeight named defaults; count falls back to
 * CountDefaults.defaultCount().
 */
package unnamed

interface PagingSpec {
    val count: Int get() = CountDefaults.defaultCount()

    val offset: Int

    val defaults: FontWeight

    @ApiMarker
    interface Loader

    companion object
}
