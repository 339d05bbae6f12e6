package unnamed

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import nl.galtatia.mrtd.model.DGsEnum
import org.json.JSONObject

/**
 * Reads the document server's dates (UTC, to the second) and data-group lists from its JSON.
 */
object BinaryEncoderDecoder {
    /**
     * Null when the key is absent, null or no date.
     */
    @JvmStatic
    fun readDate(json: JSONObject, key: String): Date? {
        if (json.isNull(key)) return null
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return try {
            format.parse(json.optString(key))
        } catch (e: ParseException) {
            null
        }
    }

    /**
     * The data groups named in the key's array; names that are no data group are skipped.
     */
    @JvmStatic
    fun readDgsFilter(json: JSONObject, key: String): Set<DGsEnum>? {
        val array = json.optJSONArray(key) ?: return null
        val filter = LinkedHashSet<DGsEnum>()
        for (i in 0 until array.length()) {
            DGsEnum.values().firstOrNull { it.name == array.optString(i) }?.let { filter.add(it) }
        }
        return filter
    }
}
