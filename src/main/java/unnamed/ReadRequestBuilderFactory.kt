/*
 * Function object that builds a new MRTDReadRequestBuilder for each Context it is given.
 */
package unnamed

import android.content.Context
import nl.galtatia.nfcjmrtd.MRTDReadRequestBuilder

class ReadRequestBuilderFactory : (Context) -> MRTDReadRequestBuilder {
    override fun invoke(context: Context) = MRTDReadRequestBuilder(context)
}
