package ee.talrolor.smartid

interface Constants {
    companion object {
        /**
         * <p>TSE version string of the 10.3 QSCD keys</p>
         */
        const val TSE_VERSION_10_3_QSCD: String = "10.3.3_RELEASE"

        /**
         * <p>TSE version code of the 10.3 QSCD keys</p>
         */
        const val TSE_VERSION_CODE_10_3_QSCD: Long = 100300

        /**
         * Codes follow major*10000 + minor*100, so 11.3 is 110300. Every 11.x code lies within
         * 11_MIN..11_MAX (110000..119999), and 11_0 equals 11_MIN.
         */
        const val TSE_VERSION_CODE_11_0: Long = 110000

        const val TSE_VERSION_CODE_11_1: Long = 110100

        const val TSE_VERSION_CODE_11_2: Long = 110200

        const val TSE_VERSION_CODE_11_3: Long = 110300

        const val TSE_VERSION_CODE_11_4: Long = 110400

        const val TSE_VERSION_CODE_11_5: Long = 110500

        const val TSE_VERSION_CODE_11_6: Long = 110600

        const val TSE_VERSION_CODE_11_8: Long = 110800

        /**
         * <p>Upper bound of the 11.x TSE version codes</p>
         */
        const val TSE_VERSION_CODE_11_MAX: Long = 119999

        /**
         * <p>Lower bound of the 11.x TSE version codes</p>
         */
        const val TSE_VERSION_CODE_11_MIN: Long = 110000
    }
}
