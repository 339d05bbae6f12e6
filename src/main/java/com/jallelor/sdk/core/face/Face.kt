/*
 * Holds a detected face's confidence score and bounding rectangle, with equality and hashing over
 * both values.
 */
package com.jallelor.sdk.core.face

import android.graphics.RectF

class Face(
  val confidence: Double,

  val bounds: RectF
) {

  override fun toString(): String {
    return "Face[${confidence}] $bounds"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }

    if (other !is Face) {
      return false
    }

    // compareTo treats NaN as equal to NaN and -0.0 as unequal to 0.0, consistent with
    // Double.hashCode.
    return confidence.compareTo(other.confidence) == 0 && bounds == other.bounds
  }

  override fun hashCode(): Int {
    return 31 * confidence.hashCode() + bounds.hashCode()
  }
}
