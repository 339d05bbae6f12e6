/*
 * Holds one immutable result: required title, category and source, plus optional score, ratio and
 * metadata that default to null.
 */
package com.jallelor.sdk.core.window

import com.jallelor.sdk.core.camera.CameraApi
import com.jallelor.sdk.core.codec2.CaptureMetadata

data class ResultRecord(
    val title: String,
    val category: String,
    val source: String,
    val score: CameraApi? = null,
    val ratio: Double? = null,
    val metadata: CaptureMetadata? = null
) {
    /**
     * A record counts as complete once score is set, even if ratio and metadata are still null.
     */
    val isComplete: Boolean get() = score != null

    /**
     * Prints only the three required fields, so records differing only in optional fields print
     * alike.
     */
    override fun toString(): String = "$title | $category | $source"
}
