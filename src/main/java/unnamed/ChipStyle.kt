/*
 * Bundles optional chip size, mode, listener and resource settings, each null unless given.
 */
package unnamed

internal data class ChipStyle(
	var size: ChipSize? = null,
	var mode: ChipMode? = null,
	var listener: ChipListener? = null,
	var resource: ChipResource? = null
)
