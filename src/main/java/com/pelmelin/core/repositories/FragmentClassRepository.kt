package com.pelmelin.core.repositories

import com.pelmelin.core.fragments.ScreenFragment
import com.pelmelin.core.utils.ReflectionUtils

/**
 * The screen classes of the VIZ and NFC parts, looked up through their navigation helpers; null
 * where a part is not in the app.
 */
class FragmentClassRepository(private val readIDDataRepository: ReadIDDataRepository) {

    internal fun getFragmentClass(viz: ReflectionUtils.VIZ): Class<out ScreenFragment?>? =
        ReflectionUtils.getFragmentClass(viz)

    internal fun getFragmentClass(nfc: ReflectionUtils.NFC): Class<out ScreenFragment?>? =
        ReflectionUtils.getFragmentClass(nfc)
}
