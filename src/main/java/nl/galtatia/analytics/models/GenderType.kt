package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

/** Represents the gender of a subject. */
enum class GenderType(val value: String) {
    /** Specified gender */
    @SerializedName("SPECIFIED")
    SPECIFIED("SPECIFIED"),
    /** Unspecified gender */
    @SerializedName("UNSPECIFIED")
    UNSPECIFIED("UNSPECIFIED"),
    /** Non standard gender */
    @SerializedName("NONSTANDARD")
    NONSTANDARD("NONSTANDARD"),
    /** Gender is not available */
    @SerializedName("NOT_PRESENT")
    NOT_PRESENT("NOT_PRESENT");
}
