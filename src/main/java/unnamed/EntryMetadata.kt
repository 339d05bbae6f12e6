/*
 * Wraps a single EntryKey, which is its only state.
 */
package unnamed

class EntryMetadata(val key: EntryKey)
