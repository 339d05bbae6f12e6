/*
 * Wraps any object so that equality, hashing and text form are taken from it.
 */
package com.jallelor.sdk.core.keystore

class KeyStoreEntry(private val entry: Any) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // A bare entry object never equals its wrapper.
    if (other !is KeyStoreEntry) return false
    return entry == other.entry
  }

  override fun hashCode(): Int = entry.hashCode()

  override fun toString(): String = "KeyStoreEntry(entry=$entry)"

  fun getEntry(): Any = entry
}
