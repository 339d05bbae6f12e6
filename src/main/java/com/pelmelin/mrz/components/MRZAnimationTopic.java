/*
 * Supplies the MRZ scanning step of an instruction flow with its navigation targets, instruction
 * view, drawable and string resources per document type, and a preferences key per type. One
 * lazily created instance is shared through getInstance. Back navigation reads the MRZ
 * configuration from ReadIDData: when more than one document-type button is shown it returns to
 * document selection, otherwise it clears stored data and moves to Cancel. Forward navigation
 * always leads to the scan fragment.
 */
package com.pelmelin.mrz.components;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import com.pelmelin.core.ReadIDData;
import com.pelmelin.core.animations.InstructionView;
import com.pelmelin.core.configuration.InternalDocumentType;
import com.pelmelin.core.configuration.MRZConfiguration;
import com.pelmelin.core.fragments.Cancel;
import com.pelmelin.core.interfaces.AnimationTopic;
import com.smart_id.R;

import java.io.Serializable;

import internal.MRZInstructionView;
import internal.DocumentSelectionFragment;
import internal.MRZScanFragment;

@Keep
public class MRZAnimationTopic implements AnimationTopic, Serializable {
    /**
     * Created on the first getInstance call and kept for the life of the class.
     */
    private static AnimationTopic instance;

    private MRZAnimationTopic() {
    }

    public static AnimationTopic getInstance() {
        // The null check and the creation both run under the class lock, so concurrent first calls
        // all receive the same object.
        synchronized (MRZAnimationTopic.class) {
            if (instance == null) {
                instance = new MRZAnimationTopic();
            }
            return instance;
        }
    }

    @Override
    public Class<? extends Fragment> goBackToPage() {
        MRZConfiguration mrzConfiguration = ReadIDData.getMRZConfiguration();
        // A null configuration, or one showing zero or one button, falls through to the cancel
        // path. For example, two shown buttons return to selection and keep the data.
        if (mrzConfiguration != null && mrzConfiguration.getShownDocumentTypeButtons().size() > 1) {
            return DocumentSelectionFragment.class;
        }
        // Data is cleared only on the cancel path, before Cancel is returned.
        ReadIDData.clearAllData(false);
        return Cancel.class;
    }

    @Override
    public Class<? extends Fragment> goToPage() {
        return MRZScanFragment.class;
    }

    @Override
    public InstructionView getInstructionView(Context context) {
        return new MRZInstructionView(context);
    }

    @Override
    public int getImageId(InternalDocumentType documentType) {
        // A null type throws NullPointerException at the switch. Only vehicle registration and
        // visa have an image, and every other type yields 0.
        switch (documentType) {
            case VEHICLE_REGISTRATION:
                return R.drawable.readid_static_mrz_vehicle;
            case VISA:
                return R.drawable.readid_static_mrz_visa;
            default:
                return 0;
        }
    }

    @Override
    public int getTextId(InternalDocumentType documentType) {
        // This mirrors getImageId: the same two types get an explanation string, and the rest get
        // 0.
        switch (documentType) {
            case VEHICLE_REGISTRATION:
                return R.string.readid_mrz_vehicle_registration_explanation;
            case VISA:
                return R.string.readid_mrz_visa_explanation;
            default:
                return 0;
        }
    }

    @Override
    public String getPreferencesKey(InternalDocumentType documentType) {
        // The key is this prefix followed by the type's string form, giving one distinct key per
        // enum constant.
        return "preferences_mrz_key_" + documentType;
    }
}
