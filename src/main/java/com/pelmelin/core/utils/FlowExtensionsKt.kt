/*
 * Treats a flow as client-server when its session is Committable or it carries an access key or an
 * OAuth token.
 */
@file:JvmName("FlowExtensionsKt")

package com.pelmelin.core.utils

import com.pelmelin.core.flows.base.Flow
import nl.galtatia.iddoc.connector.api.Committable

internal fun Flow.isClientServerSession(): Boolean {
    return readIDSession is Committable || accessKey != null || oAuthToken != null
}
