package ee.talrolor.tse.v10.wrapper.internal.tse.mapper

internal class CheckLocalPendingStateTypeMapper {

    // the known values and any other value are passed through unchanged
    fun toInterface(item: String): String {
        // Every branch returns its input, so the output always equals item.
        return when (item) {
            "none" -> "none"
            "confirmTransaction" -> "confirmTransaction"
            "submitClientSecondPart" -> "submitClientSecondPart"
            else -> item
        }
    }

}
