/*
 * Reads and writes fields of org.json JSONObject values: it parses dates and data-group names,
 * decodes a Base64 X.509 certificate, and adds labeled values while skipping nulls. Every put
 * helper rejects an empty label with IllegalArgumentException, though putSerializable returns on a
 * null value before that check. optDate reshapes the stored text to fit DATE_FORMAT before
 * parsing, so the two must change together. The object keeps no state besides that constant and
 * builds a new SimpleDateFormat on each call.
 */
package unnamed

import android.util.Base64

import java.io.ByteArrayInputStream
import java.io.Serializable
import java.security.GeneralSecurityException
import java.security.cert.Certificate
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashSet
import java.util.Locale

import nl.galtatia.mrtd.model.DGsEnum

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Set of helper methods to deal with `JSONObjects`.
 */
object JsonFields {

    /**
     * Parses the date stored under [label], or returns null when it is absent or empty.
     * A trailing "Z" becomes "+0000" and missing milliseconds are filled in as ".000".
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun optDate(json: JSONObject, label: String): Date? {
        var string = json.optString(label)
        // isNull is true for a missing key or JSON null, and optString gives an empty string for
        // those, so all three cases return null.
        if (json.isNull(label) || string.isEmpty()) {
            return null
        }
        // Every "Z" is replaced, so the text carries the numeric offset that the Z letter in
        // DATE_FORMAT parses.
        if (string.contains("Z")) {
            string = string.replace("Z", "+0000")
        }
        // Example: "2020-01-02T03:04:05+0000" has no dot, so ".000" goes after the first 19
        // characters, giving "2020-01-02T03:04:05.000+0000"; a dot anywhere else in the text skips
        // this step.
        if (!string.contains(".")) {
            try {
                string = StringBuilder()
                    .append(string.substring(0, 19))
                    .append(".000")
                    .append(string.substring(19))
                    .toString()
            } catch (e: IndexOutOfBoundsException) {
                // Text shorter than 19 characters fails the substring call, which is reported as a
                // JSONException.
                throw JSONException(
                    StringBuilder()
                        .append("Unable to parse date ")
                        .append(string)
                        .toString()
                )
            }

        }

        return try {
            val simpleDateFormat = SimpleDateFormat(DATE_FORMAT, Locale.getDefault())
            simpleDateFormat.parse(string)
        } catch (e: ParseException) {
            throw JSONException(
                StringBuilder()
                    .append("Unable to parse date ")
                    .append(string)
                    .toString()
            )
        }

    }

    /**
     * Reads the data groups listed under [label], skipping entries that are not known data groups.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun optDataGroups(json: JSONObject, label: String): HashSet<DGsEnum> {
        // Unlike optDate, a missing or non-array label throws JSONException here instead of
        // returning null.
        val stringArray = json.getJSONArray(label)
        val hashSet = HashSet<DGsEnum>()
        for (i in 0 until stringArray.length()) {
            val name = stringArray.getString(i)
            // Only names that start with "DG" after uppercasing in the default locale are looked
            // up, and the set drops duplicates.
            if ((name?.uppercase(Locale.getDefault())?.startsWith("DG") == true)) {
                try {
                    hashSet.add(
                        DGsEnum.valueOf(
                            name.uppercase(
                                Locale.getDefault()
                            )
                        )
                    )
                } catch (e: IllegalArgumentException) {
                    // valueOf throws for a name that is not an enum constant, such as "DG99", and
                    // that entry is skipped.
                    continue
                }

            }
        }

        return hashSet
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun putJsonObject(json: JSONObject, label: String, value: JSONObject?) {
        require(label.isNotEmpty()) { "Label is empty" }
        if (value != null) {
            json.put(label, value)
        }
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun putString(json: JSONObject, label: String, value: String?) {
        require(label.isNotEmpty()) { "Label is empty" }
        if (value != null) {
            json.put(label, value)
        }
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun putBoolean(json: JSONObject, label: String, value: Boolean?) {
        require(label.isNotEmpty()) { "Label is empty" }
        if (value != null) {
            json.put(label, value)
        }
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun putInteger(json: JSONObject, label: String, value: Int?) {
        require(label.isNotEmpty()) { "Label is empty" }
        if (value != null) {
            json.put(label, value)
        }
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun putLong(json: JSONObject, label: String, value: Long?) {
        require(label.isNotEmpty()) { "Label is empty" }
        if (value != null) {
            json.put(label, value)
        }
    }

    /**
     * Decodes the Base64 X.509 certificate under "transport_encryption_certificate",
     * or returns null when it is absent or cannot be read.
     */
    @JvmStatic
    fun getTransportEncryptionCertificate(json: JSONObject): Certificate? {
        return try {
            if (json.isNull("transport_encryption_certificate")) {
                null
            } else {
                val certificateFactory = CryptoProviders.certificateFactory("X509")
                val certificate =
                    json.getString("transport_encryption_certificate")
                certificateFactory.generateCertificate(
                    ByteArrayInputStream(
                        Base64.decode(
                            certificate,
                            0
                        )
                    )
                )
            }
        } catch (e: JSONException) {
            // Any read, decode or certificate failure yields null, as an absent field does.
            null
        } catch (e: GeneralSecurityException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }

    }

    @JvmStatic
    @Throws(JSONException::class)
    fun putJsonArray(json: JSONObject, label: String, array: JSONArray?) : JSONObject {
        require(label.isNotEmpty()) { "Label is empty" }
        if (array != null) {
            json.put(label, array)
        }
        // Returns the same object so calls can be chained, unlike the other put helpers.
        return json
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun putSerializable(json: JSONObject, label: String, value: Serializable?) {
        // A null value returns before the label check, so an empty label with a null value does
        // not throw.
        if (value == null) {
            return
        }
        require(label.isNotEmpty()) { "Label is empty" }
        // The value's toString() text is stored, not the object itself.
        json.put(label, value.toString())
    }

    /**
     * Puts [value] only when it has at least one non-null entry.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun putNonEmptyJsonObject(json: JSONObject, label: String, value: JSONObject?) {
        require(label.isNotEmpty()) { "Label is empty" }
        if (value != null) {
            // Example: {"a": null} is never put; for {"a": null, "b": 1} the whole object is put
            // once the loop reaches "b", and break stops the scan. An empty object is never put.
            val iterator = value.keys()
            while (iterator.hasNext()) {
                if (!value.isNull(iterator.next())) {
                    json.put(label, value)
                    break
                }
            }
        }
    }

    private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
}
