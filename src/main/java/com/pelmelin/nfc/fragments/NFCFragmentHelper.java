/*
 * Maps each ReflectionUtils.NFCFragment constant to the fragment class for the NFC read,
 * manual-input or result screen.
 */
package com.pelmelin.nfc.fragments;

import androidx.annotation.Keep;

import com.pelmelin.core.fragments.BaseFragment;
import com.pelmelin.core.utils.ReflectionUtils;

import internal.NFCReadFragment;
import internal.NFCManualInputFragment;
import internal.NFCResultFragment;

@Keep
public class NFCFragmentHelper {
    /**
     * A constant without a case throws IllegalStateException, and null fails at the switch.
     */
    public static Class<? extends BaseFragment> getFragmentClass(ReflectionUtils.NFCFragment fragment) {
        switch (fragment) {
            case NFC:
                return NFCReadFragment.class;
            case NFC_MANUAL_INPUT:
                return NFCManualInputFragment.class;
            case NFC_RESULT:
                return NFCResultFragment.class;
            default:
                throw new IllegalStateException("Unknown fragment: " + fragment.name());
        }
    }
}
