/*
 * Starts the MRZ flow by picking the first screen: instructions, the MRZ scanner, or document
 * selection. It can launch the NFC activity for a result. If that result names a BaseFragment
 * class, the class is kept in backFragment until onStart navigates back to it and clears it.
 * Otherwise the NFC result code is passed on and this activity finishes.
 */
package com.pelmelin.mrz.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Keep;

import com.pelmelin.core.ReadID;
import com.pelmelin.core.ReadIDData;
import com.pelmelin.core.activities.BaseActivity;
import com.pelmelin.core.configuration.Configuration;
import com.pelmelin.core.configuration.DocumentType;
import com.pelmelin.core.configuration.InternalDocumentType;
import com.pelmelin.core.events.MRZProcessStarted;
import com.pelmelin.core.utils.DocumentTypeUtils;
import com.pelmelin.core.utils.InstructionsUtils;
import com.pelmelin.core.utils.LogUtils;
import com.pelmelin.core.utils.ReflectionUtils;
import com.pelmelin.mrz.R;
import com.pelmelin.mrz.fragments.MRZFragment;

import java.util.List;

import o.AnimationTopic;
import o.BaseFragment;
import o.DocumentSelectionFragment;
import o.InstructionsActivity;

@Keep
public class MRZActivity extends BaseActivity {
    private static final int NFC_ACTIVITY_REQUEST_CODE = 1234;
    private static final String TAG = "MRZActivity";
    /**
     * Fragment to return to after the NFC activity reports one; it is set in onActivityResult and
     * consumed in onStart.
     */
    private Class<? extends BaseFragment> backFragment;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The flow is only chosen on a fresh creation. A restored instance keeps its existing
        // fragment stack, and nothing happens without an MRZ configuration.
        if (bundle == null && ReadIDData.getMRZConfiguration() != null) {
            trackEvent(new MRZProcessStarted());
            List<DocumentType> shownDocumentTypeButtons = ReadIDData.getMRZConfiguration().getShownDocumentTypeButtons();
            List<DocumentType> allowedDocumentTypes = ReadIDData.getMRZConfiguration().getAllowedDocumentTypes();
            Bundle arguments = new Bundle();
            arguments.putSerializable("argument_animation_topic", AnimationTopic.read());
            // A single possible document type skips the selection screen
            if (shownDocumentTypeButtons.size() == 1 || (shownDocumentTypeButtons.size() == 0 && allowedDocumentTypes.size() > 0)) {
                InternalDocumentType documentType = shownDocumentTypeButtons.size() == 1 ? DocumentTypeUtils.parse(shownDocumentTypeButtons.get(0)) : DocumentTypeUtils.parse(allowedDocumentTypes.get(0));
                ReadIDData.setInternalDocumentType(documentType);
                Configuration configuration = ReadIDData.getConfiguration();
                // Instructions come first only when a configuration exists and says they should be
                // shown for this topic and document type.
                if (configuration != null && InstructionsUtils.shouldShowInstructions(this, configuration, AnimationTopic.read(), documentType)) {
                    goTo(InstructionsActivity.class, true, arguments, false);
                    return;
                }
                goTo(MRZFragment.class, true, arguments, false);
                return;
            }
            // Reached when more than one button is shown, or when no buttons are shown and no
            // types are allowed.
            goTo(DocumentSelectionFragment.class, true, arguments, false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Class<? extends BaseFragment> backFragment = this.backFragment;
        if (backFragment != null) {
            backTo(backFragment);
            // Cleared so that a later onStart does not navigate back again.
            this.backFragment = null;
        }
    }

    public void startNFCActivity() {
        if (ReadIDData.getConfiguration() != null) {
            LogUtils.i(TAG, "Start NFC activity");
            startActivityForResult(ReadID.createIntent(this, ReadIDData.getConfiguration(), ReadIDData.getMRZConfiguration(), ReadIDData.getNFCConfiguration()), NFC_ACTIVITY_REQUEST_CODE);
            overridePendingTransition(R.anim.alpha_fade_in, R.anim.alpha_fade_out);
            return;
        }
        // Without a configuration, the NFC activity is not started and only an error is logged.
        LogUtils.e(TAG, "Cannot start NFC activity, configuration is null!");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == NFC_ACTIVITY_REQUEST_CODE) {
            if (intent != null) {
                // The NFC result can name a fragment class to resume in this activity.
                Class classByName = ReflectionUtils.getClassByName(intent.getStringExtra("key_fragment"), true);
                if (classByName != null && BaseFragment.class.isAssignableFrom(classByName)) {
                    // The task id is restored from shared data before navigating back.
                    this.taskId = ReadIDData.getTaskId();
                    this.backFragment = classByName.asSubclass(BaseFragment.class);
                    return;
                }
            }
            // A null intent, or a name that is missing or not a BaseFragment, ends the MRZ flow
            // with the NFC result code.
            setResult(resultCode);
            finish();
        }
    }
}
