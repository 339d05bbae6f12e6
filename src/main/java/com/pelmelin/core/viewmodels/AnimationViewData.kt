package com.pelmelin.core.viewmodels

import com.pelmelin.core.configuration.UIResources

/**
 * What an instruction animation view is given to show: the colours it uses and how often it
 * plays (no count, or a negative one, loops for ever).
 */
interface AnimationViewData {
    val uiResources: UIResources
    val playCount: Int
}
