package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

/**
 * DocumentDataGroupsResult
 *
 * Represents a collection of results for a set of document data groups. Each
 * data group can have a different value, indicating its status.
 * @param {DgResult=} dg1 Status/results of reading dg1
 * @param {DgResult=} dg2 Status/results of reading dg2
 * @param {DgResult=} dg3 Status/results of reading dg3
 * @param {DgResult=} dg4 Status/results of reading dg4
 * @param {DgResult=} dg5 Status/results of reading dg5
 * @param {DgResult=} dg6 Status/results of reading dg6
 * @param {DgResult=} dg7 Status/results of reading dg7
 * @param {DgResult=} dg11 Status/results of reading dg11
 * @param {DgResult=} dg12 Status/results of reading dg12
 * @param {DgResult=} dg13 Status/results of reading dg13
 * @param {DgResult=} dg14 Status/results of reading dg14
 * @param {DgResult=} dg15 Status/results of reading dg15
 */
data class DocumentDataGroupsResult(
    @SerializedName("dg1")
    val dg1: DgResult? = null,
    @SerializedName("dg2")
    val dg2: DgResult? = null,
    @SerializedName("dg3")
    val dg3: DgResult? = null,
    @SerializedName("dg4")
    val dg4: DgResult? = null,
    @SerializedName("dg5")
    val dg5: DgResult? = null,
    @SerializedName("dg6")
    val dg6: DgResult? = null,
    @SerializedName("dg7")
    val dg7: DgResult? = null,
    @SerializedName("dg11")
    val dg11: DgResult? = null,
    @SerializedName("dg12")
    val dg12: DgResult? = null,
    @SerializedName("dg13")
    val dg13: DgResult? = null,
    @SerializedName("dg14")
    val dg14: DgResult? = null,
    @SerializedName("dg15")
    val dg15: DgResult? = null,
)
