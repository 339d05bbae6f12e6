package ee.talrolor.tse.v11.inter.dto

import ee.talrolor.tse.v11.inter.error.TseErrorCodes
import java.io.Serializable

/** Why a transaction's state is not valid; source 1 means a network error caused it. */
data class InterfaceInvalidTransactionStateCause(
    val source: Int,
    val errorCode: Long
) : Serializable {
    val isNetworkError: Boolean
        get() = source == SOURCE_NETWORK

    companion object {
        const val SOURCE_NETWORK = 1

        @JvmStatic
        fun newNetworkErrorInstance() =
            InterfaceInvalidTransactionStateCause(SOURCE_NETWORK, TseErrorCodes.ERROR_CODE_NETWORK_FAILURE)
    }
}
