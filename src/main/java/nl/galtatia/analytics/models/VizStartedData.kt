/*
 * Wraps the started payload's viz details under the JSON key "viz".
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class VizStartedData(@field:SerializedName("viz") val viz: VizStartedDataViz)
