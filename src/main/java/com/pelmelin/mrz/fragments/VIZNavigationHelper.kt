/*
 * Maps each screen of the VIZ flow, as named by ReflectionUtils.VIZ, to the fragment class that
 * displays it. The when returns a value and has no else branch, so it must cover every constant. A
 * new VIZ constant therefore fails to compile here until it is mapped.
 */
package com.pelmelin.mrz.fragments

import com.pelmelin.core.fragments.LoadingFragment
import com.pelmelin.core.fragments.ScreenFragment
import com.pelmelin.core.utils.ReflectionUtils
import com.pelmelin.core.utils.ReflectionUtils.VIZ.*
import unnamed.DocumentSelectionFragment
import unnamed.VizAnimationFragment
import unnamed.VizConfirmationFragment
import unnamed.VizManualInputFragment
import unnamed.VizResultFragment
import unnamed.VizScanFragment

internal object VIZNavigationHelper {

    /**
     * Lets Java callers write VIZNavigationHelper.getFragmentClass without going through INSTANCE.
     */
    @JvmStatic
    fun getFragmentClass(viz: ReflectionUtils.VIZ): Class<out ScreenFragment> {
        return when(viz) {
            LOADING -> LoadingFragment::class.java
            DOCUMENT_SELECTION -> DocumentSelectionFragment::class.java
            VIZ_ANIMATION -> VizAnimationFragment::class.java
            VIZ -> VizScanFragment::class.java
            VIZ_CONFIRMATION -> VizConfirmationFragment::class.java
            VIZ_MANUAL_INPUT -> VizManualInputFragment::class.java
            VIZ_RESULT -> VizResultFragment::class.java
        }
    }

}
