/*
 * Maps each ReflectionUtils.MRZFragment constant to the BaseFragment subclass that implements that
 * MRZ screen, so a caller picks a screen class by enum value. The selection, animation, help,
 * scan, manual-input and result screens each have one case.
 */
package com.pelmelin.mrz.fragments;

import androidx.annotation.Keep;

import com.pelmelin.core.fragments.BaseFragment;
import com.pelmelin.core.utils.ReflectionUtils;

import internal.MRZAnimationFragment;
import internal.MRZHelpFragment;
import internal.DocumentSelectionFragment;
import internal.MRZScanFragment;
import internal.MRZManualInputFragment;
import internal.MRZResultFragment;

@Keep
public class MRZFragmentHelper {
    /**
     * Returns a class, not an instance. A null argument fails with NullPointerException at the
     * switch. A constant without a case here reaches the default and throws IllegalStateException
     * naming it.
     */
    public static Class<? extends BaseFragment> getFragmentClass(ReflectionUtils.MRZFragment fragment) {
        switch (fragment) {
            case DOCUMENT_SELECTION:
                return DocumentSelectionFragment.class;
            case MRZ_ANIMATION:
                return MRZAnimationFragment.class;
            case MRZ_HELP:
                return MRZHelpFragment.class;
            // The plain MRZ constant is the scanning screen.
            case MRZ:
                return MRZScanFragment.class;
            case MRZ_MANUAL_INPUT:
                return MRZManualInputFragment.class;
            case MRZ_RESULT:
                return MRZResultFragment.class;
            default:
                throw new IllegalStateException("Unknown fragment: " + fragment.name());
        }
    }
}
