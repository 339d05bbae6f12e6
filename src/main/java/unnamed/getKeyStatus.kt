/*
 * Extends getKeyStatusTimestamp with the response and entries and keeps the registration result
 * and account wrapper as public fields.
 */
package unnamed

import java.util.ArrayList

class getKeyStatus (response: GetAccountsResp, @JvmField val registerResult: RegisterDeviceResult, entries: ArrayList<getAsymmetricTestSync.AccountInfoDebugEntry?>, @JvmField val accountWrapper: V1AccountWrapper) :
    getKeyStatusTimestamp(response, entries) {

}
