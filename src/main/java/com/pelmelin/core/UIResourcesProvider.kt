package com.pelmelin.core

import com.pelmelin.core.configuration.UIResources
import unnamed.IdGenerator
import unnamed.JniPlugin
import unnamed.JniPluginFactory

/**
 * Created once, when this file's top-level properties are first accessed, and shared afterwards.
 */
internal val jniPlugin: JniPlugin = JniPluginFactory.create(IdGenerator())

/**
 * Returns a new instance on every call.
 */
internal fun createUIResources(): UIResources {
    return UIResources()
}
