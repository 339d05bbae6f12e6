/*
 * A tag string produced by LogTags.tagFor and shared as an internal package-level value.
 */
package unnamed

internal val trackerTag: String = LogTags.tagFor("StorageNotLowTracker")
