/*
 * Runs a camera scan of a document's machine-readable zone, decides when the read is good enough,
 * stores the parsed result in the shared ReadIDData holder and then moves on to the next screen.
 * onStart schedules startOCR, which checks the camera permission and then starts the MRZOCRView
 * with a correctness criterion and this fragment as listener; onStop and showResult stop it again.
 * Each OCR result calls setMRZData. That method maps the parsed MRZ class to a document type,
 * rejects types the configuration does not allow, builds document info and any chip access key,
 * and checks the configured correctness mode or timeout. showResult acts once per scan and either
 * navigates directly or first commits a committable session. The torch state survives recreation
 * through the saved instance state, and layout sizing retries on the handler until the preview
 * size is known.
 */
package com.pelmelin.mrz.fragments;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.pelmelin.core.ReadIDData;
import com.pelmelin.core.configuration.DocumentInfo;
import com.pelmelin.core.configuration.DocumentType;
import com.pelmelin.core.configuration.InternalDocumentType;
import com.pelmelin.core.configuration.MRZCorrectnessMode;
import com.pelmelin.core.configuration.MRZResultMode;
import com.pelmelin.core.events.MRZCameraPermissionDeclined;
import com.pelmelin.core.events.MRZCameraPermissionGranted;
import com.pelmelin.core.events.MRZFinished;
import com.pelmelin.core.events.MRZHelpClicked;
import com.pelmelin.core.events.MRZManualInputClicked;
import com.pelmelin.core.events.MRZProcessFinished;
import com.pelmelin.core.events.MRZStarted;
import com.pelmelin.core.events.MRZTorchClicked;
import com.pelmelin.core.fragments.BaseFragment;
import com.pelmelin.core.fragments.Cancel;
import com.pelmelin.core.fragments.Finish;
import com.pelmelin.core.results.EDLNFCAccessKey;
import com.pelmelin.core.configuration.ICAONFCAccessKey;
import com.pelmelin.core.configuration.NFCAccessKey;
import com.pelmelin.core.utils.DocumentTypeUtils;
import com.pelmelin.core.utils.InstructionsUtils;
import com.pelmelin.core.utils.LogUtils;
import com.pelmelin.mrz.R;
import com.pelmelin.mrz.activities.MRZActivity;
import com.pelmelin.mrz.results.MRZResult;

import java.util.LinkedList;
import java.util.List;

import nl.galtatia.mrtd.model.ReadIDSession;
import nl.galtatia.ocr.cameramanager.CameraManager;
import nl.galtatia.ocr.engine.OCREngine;
import nl.galtatia.ocr.engine.OCRResult;
import nl.galtatia.ocr.engine.mrz.MRZData;
import nl.galtatia.ocr.engine.mrz.cnis.CNISData;
import nl.galtatia.ocr.engine.mrz.edl.EDLData;
import nl.galtatia.ocr.engine.mrz.edl.EDLFraData;
import nl.galtatia.ocr.engine.mrz.icao.MRVAData;
import nl.galtatia.ocr.engine.mrz.icao.MRVBData;
import nl.galtatia.ocr.engine.mrz.icao.TD1Data;
import nl.galtatia.ocr.engine.mrz.icao.TD2Data;
import nl.galtatia.ocr.engine.mrz.icao.TD3Data;
import nl.galtatia.ocr.engine.mrz.icao.TDData;
import nl.galtatia.ocr.engine.mrz.vehicle.VehicleData;
import nl.galtatia.ocr.engine.mrz.vehicle.VehicleFraData;
import nl.galtatia.ocr.mrzocrview.DefaultCorrectnessCriterion;
import nl.galtatia.ocr.mrzocrview.MRZOCRView;

import o.CommittableSession;
import o.AnimationFragment;
import o.DocumentSelectionFragment;
import o.HostActivity;
import o.InstructionTopic;
import o.InstructionsFragment;
import o.ManualInputFragment;
import o.PermissionUtils;
import o.ScreenFragment;
import o.SnackbarHelper;
import o.TypefaceUtils;

/**
 * Fragment that lets the user scan the MRZ of an ID document
 */
@Keep
public class MRZFragment extends BaseFragment implements MRZOCRView.OCRListener {
    /**
     * Serves both as the log tag and as the screen name returned by getScreenName.
     */
    private static final String TAG="mrz_scan";
    /**
     * Matched in onRequestPermissionsResult to recognise the camera request made by this fragment.
     */
    private static final int REQUEST_CODE_CAMERA_PERMISSION=0;
    private LinearLayout wireframe;
    private RelativeLayout rlCameraPreviewBox;
    private RelativeLayout rlOCRViews;
    private TextView tvMrz;
    private ImageView ivTorch;
    /**
     * Wall-clock milliseconds when the camera was last started; 0 means not started yet, and then
     * no total scan time is reported.
     */
    private long startOCRTime=0;
    /**
     * Milliseconds when the MRZ was first seen in the current run. It is set to 0 at start and
     * when a scanned type is rejected, and moved forward when the document class changes. It is
     * the base for the net scan time and the OCR timeout.
     */
    private long lettersSeenTime=0;
    /**
     * Wanted torch state. It is kept while the camera is stopped so startOCR can switch the torch
     * back on, and it is saved across recreation.
     */
    private boolean torchWasOn=false;
    private MRZOCRView mrzocrView;
    /**
     * Stays null when mrzConfiguration was null during initViews; setMRZData then ignores every
     * result.
     */
    private DefaultCorrectnessCriterion correctnessCriterion;
    /**
     * Best MRZ data from the previous result, used only to notice that a different document class
     * is now being read.
     */
    private MRZData lastBestMRZData=null;
    /**
     * Makes showResult act only once per scan; startOCR clears it for the next run.
     */
    private boolean showsResult=false;
    /**
     * Set just before the system permission dialog is requested, so that the restart which follows
     * the dialog does not log a second MRZStarted event.
     */
    protected boolean permissionRequestStarted=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // torchWasOn is restored before initViews and before the delayed startOCR, so setTorchOn
        // in startOCR brings the torch back after recreation.
        View view=inflater.inflate(R.layout.fragment_mrz, container, false);
        if(savedInstanceState!=null){
            torchWasOn=savedInstanceState.getBoolean(INSTANCE_STATE_TORCH_WAS_ON);
        }
        initViews(view, 0);
        return view;
    }

    @Override
    public void initViews(View view, int mode) {
        // Shows progress and hides the OCR overlay until startOCR has a session. It then builds
        // the scanner settings from mrzConfiguration and shows the torch, manual-input and
        // instruction buttons only when each applies.
        super.initViews(view, mode);
        showProgress(true);
        rlOCRViews =view.findViewById(R.id.rlOCROverlay);
        rlOCRViews.setVisibility(View.GONE);
        mrzocrView =view.findViewById(R.id.mrzOCRView);
        rlCameraPreviewBox =view.findViewById(R.id.rlCameraPreviewBox);
        wireframe=view.findViewById(R.id.llMRZWireframe);
        tvMrz=view.findViewById(R.id.tvMRZText);
        if (mrzConfiguration !=null) {
            // Collects the union of sizes from the shown buttons and the allowed types;
            // addDocumentType skips pairs already present, so a type in both lists adds its sizes
            // once.
            List<Pair<Integer,Integer>> allowedSizes=new LinkedList<>();
            for (DocumentType documentType : mrzConfiguration.getShownDocumentTypeButtons()) {
                addDocumentType(allowedSizes, documentType);
            }
            for (DocumentType documentType : mrzConfiguration.getAllowedDocumentTypes()) {
                addDocumentType(allowedSizes, documentType);
            }
            LogUtils.i(TAG, "Allowed MRZ sizes:");
            for (Pair<Integer,Integer> size : allowedSizes) {
                LogUtils.i(TAG, size.first + "x" + size.second);
            }
            mrzocrView.setAllowedSizes(allowedSizes);
            // The configuration's diligence enum is converted to the engine's enum by ordinal, so
            // both enums must declare their constants in the same order.
            mrzocrView.setDiligence(OCREngine.Diligence.values()[mrzConfiguration.getDiligence().ordinal()]);
            // The three check flags come from the configuration; startOCR resets this criterion
            // before each run so earlier frames do not count.
            correctnessCriterion=new DefaultCorrectnessCriterion(
                    mrzConfiguration.isCheckMRZFieldScoresEnabled(),
                    mrzConfiguration.isCheckMRZCheckDigitsEnabled(),
                    mrzConfiguration.isCheckMRZAssumptionsEnabled(),
                    null);
            mrzocrView.setTouchToFocusEnabled(mrzConfiguration.isTouchToFocusEnabled());
        }
        mrzocrView.setFocusAndMeteringViews(new View[] { view.findViewById(R.id.ivFocusIndicator) });
        Context theme = getContext();
        if (theme != null) {
            tvMrz.setTypeface(TypefaceUtils.getTypeface(theme, R.font.ocr_a_std));
        }
        ivTorch=view.findViewById(R.id.ivTorch);
        // The torch button is offered only when the view reports a torch; otherwise it is removed
        // from the layout.
        if (mrzocrView.isTorchAvailable()) {
            ivTorch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    trackEvent(new MRZTorchClicked());
                    torchClicked();
                }
            });
            ivTorch.setVisibility(View.VISIBLE);
        } else {
            ivTorch.setVisibility(View.GONE);
        }
        ImageView ivManualInput=view.findViewById(R.id.ivManualInput);
        // hasDocumentChip reads the document type known at this moment, so the button appears only
        // for passport, ID card or plain driver's license flows.
        if (mrzConfiguration !=null && mrzConfiguration.isManualInputEnabled() && hasDocumentChip()) {
            ivManualInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    trackEvent(new MRZManualInputClicked());
                    showManualInput();
                }
            });
            ivManualInput.setVisibility(View.VISIBLE);
        } else {
            ivManualInput.setVisibility(View.GONE);
        }
        ImageView ivInstructions = view.findViewById(R.id.ivInstructions);
        // The help button replays the instruction animation through replay.
        if (configuration !=null && configuration.isShowInstructionButtonEnabled()) {
            ivInstructions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    trackEvent(new MRZHelpClicked());
                    replay();
                }
            });
            ivInstructions.setVisibility(View.VISIBLE);
        } else {
            ivInstructions.setVisibility(View.GONE);
        }

        // All three icon buttons share one tint state list, applied only when both a context and a
        // resources configuration exist.
        if (theme != null && resourcesConfiguration != null) {
            ivTorch.setImageTintList(resourcesConfiguration.getIconButtonState(theme));
            ivManualInput.setImageTintList(resourcesConfiguration.getIconButtonState(theme));
            ivInstructions.setImageTintList(resourcesConfiguration.getIconButtonState(theme));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Once the chip has been read, scanning is not restarted; otherwise earlier MRZ fields are
        // cleared and startOCR runs after 500 ms. The delay is posted on the handler, so stopOCR
        // cancels it if the fragment stops first.
        if (!ReadIDData.isChipRead()) {
            // Reset fields that may have been filled by MRZ scan
            ReadIDData.clearAllData(false);
            MRZFragment currentFragment=this;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    currentFragment.startOCR();
                }
            }, 500);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the camera and also removes every pending handler task, including the delayed
        // start, sizing retries and the manual-input hint.
        stopOCR();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(INSTANCE_STATE_TORCH_WAS_ON, torchWasOn);
    }

    @Override
    public void onDestroyView() {
        // Detaching the listener keeps late OCR callbacks from reaching this fragment. The view
        // fields are then set to null, which is why the callbacks check each of them before use.
        super.onDestroyView();
        if (mrzocrView != null) {
            mrzocrView.setListener(null);
        }
        rlOCRViews =null;
        mrzocrView =null;
        rlCameraPreviewBox =null;
        wireframe=null;
        tvMrz=null;
        ivTorch=null;
    }

    @Override
    public void trackFragmentStartedEvent() {
        // A start that follows the permission dialog is not reported as a new MRZStarted; the flag
        // is cleared so the next real start is reported.
        if (!permissionRequestStarted) {
            trackEvent(new MRZStarted());
        }
        permissionRequestStarted=false;
        super.trackFragmentStartedEvent();
    }
    @Override
    public void trackFragmentPausedEvent() {
        trackEvent(new MRZFinished("paused"));
        super.trackFragmentPausedEvent();
    }

    @Override
    public void trackFragmentCanceledEvent() {
        // MRZProcessFinished is added only when canceling leaves the whole process: no
        // instructions to return to and at most one document-type button. These are the same
        // conditions under which getBackFragmentClass returns Cancel.
        trackEvent(new MRZFinished("canceled"));
        if (!InstructionsUtils.shouldShowInstructions(getContext(), configuration, InstructionTopic.current(), internalDocumentType) &&
                mrzConfiguration !=null &&
                mrzConfiguration.getShownDocumentTypeButtons().size() <= 1) {

            trackEvent(new MRZProcessFinished());
        }
        super.trackFragmentCanceledEvent();
    }

    @Override
    public void trackFragmentSucceededEvent() {
        // Maps the internal document type to an analytics label; documentType stays null when the
        // type is unknown or not listed.
        String documentType=null;
        if (internalDocumentType != null) {
            switch (internalDocumentType) {
                case ID_CARD:
                    documentType="id_card";
                    break;
                case DRIVERS_LICENSE:
                    documentType="drivers_license";
                    break;
                case PASSPORT:
                    documentType="passport";
                    break;
                case VISA:
                    documentType="visa";
                    break;
                case VEHICLE_REGISTRATION:
                    documentType="vehicle_registration";
                    break;
                case DRIVERS_LICENSE_FRA:
                    documentType="french_drivers_license";
                    break;
                case CNIS:
                    documentType="cnis";
                    break;
            }
        }
        trackEvent(new MRZFinished("succeeded", documentType));
        // Result mode NONE means no result screen follows, so the whole MRZ process is reported as
        // finished here.
        if (mrzConfiguration !=null && mrzConfiguration.getMRZResultMode() == MRZResultMode.NONE) {
            trackEvent(new MRZProcessFinished());
        }
        super.trackFragmentSucceededEvent();
    }
    protected void startOCR() {
        LogUtils.i(TAG, "Start OCR");
        // When startReadIDSessionFactory returns true or no session exists yet, nothing starts
        // here; a later call, for example from factoryReady, runs this again.
        if (startReadIDSessionFactory() || ReadIDData.getReadIDSession() == null) return;
        if (rlOCRViews !=null) {
            rlOCRViews.setVisibility(View.VISIBLE);
        }
        showProgress(false);
        // Without permission, the request is made here and onRequestPermissionsResult calls
        // startOCR again on grant, so the camera setup below only runs once the permission is
        // held.
        if (checkAndAskForCameraPermissionIfNeeded() && mrzocrView != null) {
            restartReadIDAnalytics(ReadIDData.getReadIDSession());
            startManualInputHintTimer();
            // Criterion and listener are set before start so that the first frames are judged by a
            // fresh criterion and reported to this fragment.
            if (correctnessCriterion!=null) correctnessCriterion.reset();
            mrzocrView.setCorrectnessCriterion(correctnessCriterion);
            mrzocrView.setListener(this);
            mrzocrView.setReadIDSession(ReadIDData.getReadIDSession());
            mrzocrView.start();
            LogUtils.i(TAG, "MRZOCRView started");
            // Sizing may retry on the handler until the camera reports its preview size.
            setPreviewAndWireframeSize();
            setTorchOn(torchWasOn); // Restore the torch, if it was on
            // Each run restarts both timers and allows showResult to act again.
            startOCRTime=System.currentTimeMillis();
            lettersSeenTime=0;
            showsResult=false;
        }
    }

    private void stopOCR() {
        LogUtils.i(TAG, "Stop OCR");
        // Removing all callbacks and messages with null also drops the pending manual-input hint
        // and sizing retries. The torch is switched off on the view, but torchWasOn is kept so the
        // next start restores it.
        handler.removeCallbacksAndMessages(null);
        if (mrzocrView != null) {
            mrzocrView.stop();
            mrzocrView.setTorchOn(false);
            LogUtils.i(TAG, "MRZOCRView stopped");
        }
    }

    private boolean checkAndAskForCameraPermissionIfNeeded() {
        // Returns true only when the camera permission is already granted. It returns false
        // without a context, when the rationale dialog is shown, or when the system request has
        // been started.
        Context theme = getContext();
        if (theme == null) {
            return false;
        }
        if (PermissionUtils.checkSelfPermission(theme, Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED) {
            // When Android asks for a rationale, the explanation dialog comes first and it offers
            // the request again itself.
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                showCameraPermissionError();
            } else {
                permissionRequestStarted=true;
                requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA_PERMISSION);
                LogUtils.i(TAG, "Requesting camera permission...");
            }
            return false;
        } else {
            return true;
        }
    }

    private void showCameraPermissionError() {
        // Nothing is shown when the fragment is detached. If the rationale may be shown, the
        // dialog asks again. Otherwise Android will not show its own prompt, because after a
        // denial the rationale check returns false when the user chose not to be asked again, so
        // the user is sent to the app's settings screen instead.
        if (getContext() == null || !isAdded()) return;
        MRZFragment currentFragment=this;
        Context theme=getContext();
        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            showCancelDialog(R.string.alert_camera_permission_title, R.string.alert_camera_permission_message_android6,
                    R.string.cancel_flow, R.string.alert_info_button,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Marks the coming restart as permission-driven, as in
                            // checkAndAskForCameraPermissionIfNeeded.
                            permissionRequestStarted=true;
                            currentFragment.requestPermissions(
                                    new String[]{Manifest.permission.CAMERA},
                                    REQUEST_CODE_CAMERA_PERMISSION
                            );
                            // onRequestPermissionsResult is called afterwards (no need to use a callback here)
                        }
                    });
            LogUtils.i(TAG, theme.getString(R.string.alert_camera_permission_message_android6));
        } else {
            String message=String.format("%s %s",
                    theme.getString(R.string.alert_camera_permission_message_android6),
                    theme.getString(R.string.alert_camera_permission_message_android6_non_re_request));
            // The message joins the standard text with the extra note for the no-re-request case;
            // the cancel button logs the cancel and goes back to Cancel.
            showDialog(theme.getString(R.string.alert_camera_permission_title), message, R.string.open_app_settings,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Context activity = currentFragment.getActivity();
                            if (activity != null) {
                                // Opens the app details screen of this package, where the camera
                                // permission can be granted by hand.
                                currentFragment.startActivity(new Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.parse("package:" + activity.getPackageName())));
                            }
                        }
                    }, R.string.cancel_flow, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            currentFragment.trackFragmentCanceledEvent();
                            currentFragment.backTo(Cancel.class);
                        }
                    });
            LogUtils.i(TAG, message);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_CAMERA_PERMISSION: {
                // An empty result array, as returned when the request is interrupted, is treated
                // as a denial and shows the permission error again.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.i(TAG, "Camera permission granted");
                    trackEvent(new MRZCameraPermissionGranted());
                    startOCR();
                } else {
                    LogUtils.w(TAG, "Camera permission denied");
                    trackEvent(new MRZCameraPermissionDeclined());
                    showCameraPermissionError();
                }
                break;
            }
        }
    }

    /**
     * Adds the MRZ sizes (rows, columns) for one document type. Passports and vehicle
     * registrations add 2x44, ID cards add 3x30 and 2x36, driver's licenses add 1x30, and visas
     * add 2x44 and 2x36; any other type adds nothing. For example, ID_CARD then VISA gives 3x30,
     * 2x36, 2x44, because the second 2x36 equals the first and is skipped.
     */
    private void addDocumentType(List<Pair<Integer, Integer>> allowedSizes, DocumentType
            documentType) {
        // MRZ sizes as (rows, columns)
        Pair<Integer, Integer> size = new Pair<>(2, 44);
        Pair<Integer, Integer> td1Size = new Pair<>(3, 30);
        Pair<Integer, Integer> td2Size = new Pair<>(2, 36);
        Pair<Integer, Integer> edlSize = new Pair<>(1, 30);
        if (documentType == DocumentType.PASSPORT || documentType == DocumentType.VEHICLE_REGISTRATION) {
            if (!allowedSizes.contains(size)) {
                allowedSizes.add(size);
            }
        } else if (documentType == DocumentType.ID_CARD) {
            if (!allowedSizes.contains(td1Size)) {
                allowedSizes.add(td1Size);
            }
            if (!allowedSizes.contains(td2Size)) {
                allowedSizes.add(td2Size);
            }
        } else if (documentType == DocumentType.DRIVERS_LICENSE) {
            if (!allowedSizes.contains(edlSize)) {
                allowedSizes.add(edlSize);
            }
        } else if (documentType == DocumentType.VISA) {
            if (!allowedSizes.contains(size)) {
                allowedSizes.add(size);
            }
            if (!allowedSizes.contains(td2Size)) {
                allowedSizes.add(td2Size);
            }
        }
    }

    protected void replay() {
        LogUtils.i(TAG, "Replay MRZ animation");
        // The current instruction topic is passed in the arguments so the animation screen knows
        // what to show, and leaving the scan is tracked as a cancel.
        Bundle arguments= getFragmentArguments();
        arguments.putSerializable("argument_animation_topic", InstructionTopic.current());
        trackFragmentCanceledEvent();
        nextTo(AnimationFragment.class, arguments, true);
    }

    protected void setPreviewAndWireframeSize()  {
        // The fragment must be attached, the views must exist and the preview size must be known.
        // Until then the method posts itself again every 100 ms; stopOCR cancels these retries.
        if (getContext() == null || !isAdded() || wireframe == null
                || mrzocrView == null || mrzocrView.getPreviewWidth() == 0 ||
                mrzocrView.getPreviewHeight() == 0) {
            // Try again in a moment
            MRZFragment currentFragment=this;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    currentFragment.setPreviewAndWireframeSize();
                }
            }, 100);
            return;
        }
        float scaling = getScaling();
        // Set preview size
        float previewAspect = (float) mrzocrView.getPreviewWidth() / mrzocrView.getPreviewHeight();
        float previewBoxWidth = mrzocrView.getPreviewWidth() * scaling;
        float previewBoxHeight = previewBoxWidth / previewAspect;
        // If the width-based height would overflow the view, the box is fitted to the height
        // instead and the width is derived from the aspect.
        if (previewBoxHeight > mrzocrView.getHeight()) {
            previewBoxHeight = mrzocrView.getPreviewHeight() * scaling;
            previewBoxWidth = previewBoxHeight * previewAspect;
        }
        ViewGroup.LayoutParams params = rlCameraPreviewBox.getLayoutParams();
        params.width = Math.round(previewBoxWidth);
        params.height = Math.round(previewBoxHeight);

        // Set wireframe size
        float wireframeAspect;
        String text;
        // Passport settings are also used for a null type and for types without their own branch,
        // such as the French driver's license and CNIS.
        if (internalDocumentType == InternalDocumentType.ID_CARD) {
            wireframeAspect = ASPECT_RATIO_ID_CARD;
            text = getString(R.string.id_card_mrz_text);
        } else if (internalDocumentType == InternalDocumentType.DRIVERS_LICENSE) {
            wireframeAspect = ASPECT_RATIO_DRIVERS_LICENSE;
            text = getString(R.string.drivers_license_mrz_text);
        } else if (internalDocumentType == InternalDocumentType.VEHICLE_REGISTRATION) {
            wireframeAspect = ASPECT_RATIO_VEHICLE_REGISTRATION;
            text = getString(R.string.vehicle_registration_mrz_text);
        } else if (internalDocumentType == InternalDocumentType.VISA) {
            wireframeAspect = ASPECT_RATIO_VISA;
            text = getString(R.string.visa_mrz_text);
        } else {
            wireframeAspect = ASPECT_RATIO_PASSPORT;
            text = getString(R.string.passport_mrz_text);
        }
        float maxWidth = params.width;
        float maxHeight = params.height;
        // The wireframe starts at the full box width with height = width × aspect, and it is
        // clamped to the box height when taller. Example: box 1080x608 with aspect 1.6 gives
        // height 1728, so height becomes 608 and width 608 / 1.6 = 380.
        float wireframeWidth = maxWidth;
        float wireframeHeight = wireframeWidth * wireframeAspect;
        if (wireframeHeight > maxHeight) {
            wireframeHeight = maxHeight;
            wireframeWidth = wireframeHeight / wireframeAspect;
        }
        // Apply margin
        float margin = getResources().getDimension(R.dimen.mrz_wireframe_margin) * 2;
        wireframeWidth -= margin;
        wireframeHeight -= margin;
        params = wireframe.getLayoutParams();
        params.width = Math.round(wireframeWidth);
        params.height = Math.round(wireframeHeight);
        wireframe.setVisibility(View.VISIBLE);

        // Set MRZ text size
        tvMrz.setText(text);
        // The sample MRZ text is fitted to the wireframe height less the margin once more.
        setFittingTextSize(tvMrz, params.height - margin);

        // Finished
        tvMrz.setVisibility(View.VISIBLE);
        LogUtils.i(TAG, "MRZ preview and wireframe size set");
    }

    private float getScaling() {
        // Returns 1 when the preview size is unknown. Otherwise it takes the smaller of the
        // view-to-preview ratios, so the scaled preview fits in both directions.
        float scaling=1;
        int previewWidth = mrzocrView.getPreviewWidth();
        int previewHeight = mrzocrView.getPreviewHeight();
        if (previewWidth > 0 && previewHeight > 0) {
            float horizontalScale = (float) mrzocrView.getWidth() / previewWidth;
            float verticalScale = (float) mrzocrView.getHeight() / previewHeight;
            scaling = Math.min(horizontalScale, verticalScale);
        }
        return scaling;
    }

    protected void torchClicked() {
        // Toggles from the remembered state, not from the hardware, so the icon and the flag stay
        // in step.
        setTorchOn(!torchWasOn);
    }

    private void setTorchOn(boolean on) {
        // The flag is recorded even when the view is gone, so the next startOCR applies it.
        torchWasOn=on;
        if (mrzocrView != null) {
            mrzocrView.setTorchOn(on);
            LogUtils.i(TAG, "Set torch on: "+on);
        }
        if (ivTorch !=null) {
            if (torchWasOn) {
                ivTorch.setImageResource(R.drawable.ic_light_white_on_24dp);
            } else {
                ivTorch.setImageResource(R.drawable.ic_light_white_off_24dp);
            }
        }
    }

    @Override
    public void onOCRResult(OCRResult ocrResult) {
        // Just finished a complete MRZ scan
        LogUtils.i(TAG, "Got OCR result");
        // The argument is not used; the criterion collects results across frames and setMRZData
        // reads its best data from there.
        setMRZData();
    }

    @Override
    public void mrzVisible(boolean visible) {
        // Only the first sighting in a run sets the time. The sample text is hidden while a real
        // MRZ is in view and shown again when it leaves.
        if (tvMrz !=null) {
            if (visible) {
                if (lettersSeenTime==0) {
                    lettersSeenTime=System.currentTimeMillis();
                    LogUtils.i(TAG, "MRZ seen");
                }
                tvMrz.setVisibility(View.GONE);
            } else {
                tvMrz.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onCameraError(CameraManager.Error cameraError) {
        LogUtils.e(TAG, "Camera error: "+cameraError.name());
    }

    private void setMRZData() {
        // Runs on each OCR result. It does nothing until the criterion holds best data of a known
        // class, and it finishes the scan only when the configured correctness level or the
        // timeout is reached.
        if (correctnessCriterion == null) {
            return;
        }
        MRZData mrzData = correctnessCriterion.getBestMRZData();
        if (mrzData != null) {
            // A new document class restarts the net time, so the timeout counts from when the new
            // type appeared.
            if (lastBestMRZData !=null && mrzData.getClass() != lastBestMRZData.getClass()) {
                // A different type of document was scanned.
                lettersSeenTime=System.currentTimeMillis();
            }
            lastBestMRZData = mrzData;
            DocumentType documentType;
            InternalDocumentType previousInternalDocumentType=internalDocumentType;
            // The class chain sets both the internal type and the broader type used for the
            // allowed-type check; EDLFraData is tested before EDLData so it gets its own internal
            // type. CNIS is checked as ID_CARD, and an unlisted class returns without storing
            // anything.
            if (mrzData instanceof TD1Data) {
                internalDocumentType=InternalDocumentType.ID_CARD;
                documentType = DocumentType.ID_CARD;
            } else if (mrzData instanceof TD2Data || mrzData instanceof MRVAData || mrzData instanceof MRVBData) {
                internalDocumentType = InternalDocumentType.VISA;
                documentType = DocumentType.VISA;
            } else if (mrzData instanceof TD3Data) {
                internalDocumentType = InternalDocumentType.PASSPORT;
                documentType = DocumentType.PASSPORT;
            } else if (mrzData instanceof EDLFraData) {
                internalDocumentType=InternalDocumentType.DRIVERS_LICENSE_FRA;
                documentType = DocumentType.DRIVERS_LICENSE;
            } else if (mrzData instanceof EDLData) {
                internalDocumentType = InternalDocumentType.DRIVERS_LICENSE;
                documentType = DocumentType.DRIVERS_LICENSE;
            } else if (mrzData instanceof CNISData) {
                internalDocumentType = InternalDocumentType.CNIS;
                documentType = DocumentType.ID_CARD;
            } else if (mrzData instanceof VehicleData) {
                internalDocumentType=InternalDocumentType.VEHICLE_REGISTRATION;
                documentType = DocumentType.VEHICLE_REGISTRATION;
            } else {
                return;
            }

            NFCAccessKey NFCAccessKey = null;
            DocumentInfo documentInfo = null;

            // Check if this type of document is actually allowed
            if (mrzConfiguration == null || (!mrzConfiguration.getShownDocumentTypeButtons().contains(documentType) &&
                    !mrzConfiguration.getAllowedDocumentTypes().contains(documentType))) {
                internalDocumentType=previousInternalDocumentType;
                lastBestMRZData = null;
                lettersSeenTime=0;
                correctnessCriterion.reset();
                LogUtils.i(TAG, "Not allowed MRZ type: "+documentType);
                return;
            }

            // For TD formats a chip access key is built from document number, birth date and
            // expiry only for chip types. Here that means TD1 and TD3, because TD2 and visa data
            // were mapped to VISA just above.
            if (mrzData instanceof TDData) {
                TDData tdData = (TDData) mrzData;
                if (hasDocumentChip()) {
                    NFCAccessKey = new ICAONFCAccessKey(tdData.getDocumentNumber(), tdData.getDateOfBirth(), tdData.getDateOfExpiry(), DocumentTypeUtils.parse(internalDocumentType));
                }
                documentInfo = new DocumentInfo(tdData.getDocumentCode(), tdData.getIssuingCountry(), tdData.getDateOfBirth(), tdData.getDateOfExpiry());
            } else if (mrzData instanceof EDLData) {
                EDLData edlData = (EDLData) mrzData;
                documentInfo = new DocumentInfo(edlData.getDocumentCode(), null, null, null);
                // The French license gets country and expiry from its own fields and no chip key.
                // Other licenses use the whole MRZ string as the key, and their country is the
                // first three characters of the discretionary data.
                if(mrzData instanceof EDLFraData) {
                    EDLFraData edlFraData = (EDLFraData) mrzData;
                    documentInfo.setIssuingCountry(edlFraData.getIssuingCountry());
                    documentInfo.setDateOfExpiry(edlFraData.getDateOfExpiry());
                } else {
                    if (hasDocumentChip()) {
                        NFCAccessKey = new EDLNFCAccessKey(edlData.toString());
                    }
                    documentInfo.setIssuingCountry(edlData.getDiscretionaryData().substring(0, 3));
                }
            } else if (mrzData instanceof CNISData) {
                CNISData cnisData = (CNISData) mrzData;
                documentInfo = new DocumentInfo(cnisData.getDocumentCode(), cnisData.getIssuingCountry(), cnisData.getDateOfBirth(), null);
            } else if (mrzData instanceof VehicleFraData) {
                VehicleFraData vehicleFraData = (VehicleFraData) mrzData;
                documentInfo = new DocumentInfo(vehicleFraData.getDocumentCode(), vehicleFraData.getIssuingCountry(), null, null);
            } else {
                NFCAccessKey = null;
                documentInfo = null;
            }

            // Save the data
            ReadIDData.setDocumentInfo(documentInfo);
            ReadIDData.setNFCAccessKey(NFCAccessKey);
            ReadIDSession session = ReadIDData.getReadIDSession();
            Bitmap mrzImage = mrzData.getBitmap();
            Bitmap photo = mrzData.getVIZImage();
            ReadIDData.setResult(new MRZResult(session,
                    mrzData,
                    mrzImage,
                    photo,
                    NFCAccessKey));

            // If enough fields are correct, or no worry trying to get more, or timeout, stop scanning
            MRZCorrectnessMode correctnessMode = mrzConfiguration.getMRZCorrectnessMode();
            long now = System.currentTimeMillis();
            // The timeout counts from lettersSeenTime; a value of 0 or less turns the timeout off.
            // Example: timeout 10000 with the MRZ first seen 12000 ms ago lets the scan finish
            // even if the criterion is not ready.
            boolean allowFinishByTime = mrzConfiguration.getOCRTimeout() > 0 &&
                    mrzConfiguration.getOCRTimeout() <= now - lettersSeenTime;
            // Each correctness mode needs its matching readiness state of the criterion; any mode
            // can also end by timeout.
            if ((correctnessMode == MRZCorrectnessMode.NONE &&
                    correctnessCriterion.isReady(DefaultCorrectnessCriterion.CorrectnessState.SOMETHING)) ||
                    (correctnessMode == MRZCorrectnessMode.ACCESS_CONTROL &&
                            correctnessCriterion.isReady(DefaultCorrectnessCriterion.CorrectnessState.ACCESS_CONTROL)) ||
                    (correctnessMode == MRZCorrectnessMode.ADVANCE_PASSENGER_INFORMATION &&
                            correctnessCriterion.isReady(DefaultCorrectnessCriterion.CorrectnessState.PASSENGER_NAME_RECORD)) ||
                    (correctnessMode == MRZCorrectnessMode.ALL &&
                            correctnessCriterion.isReady(DefaultCorrectnessCriterion.CorrectnessState.FULL)) ||
                    allowFinishByTime) {

                // Total time runs from camera start and net time from the first sighting; each is
                // left out while its start is 0. Example: start 1000, seen 4000, now 9000 gives
                // total 8000 and net 5000.
                ReadIDData.setInternalDocumentType(internalDocumentType);
                Bundle nextFragmentArguments = this.getFragmentArguments();
                if (startOCRTime!=0) {
                    nextFragmentArguments.putLong("argument_total_scan_time", now-startOCRTime);
                }
                if (lettersSeenTime!=0) {
                    nextFragmentArguments.putLong("argument_net_scan_time", now-lettersSeenTime);
                }
                showResult();
            }
        }
    }

    private synchronized void showResult() {
        // Synchronized and guarded by showsResult, so further results in the same run do nothing
        // until startOCR clears the flag. The camera stops first so no more results arrive during
        // navigation.
        if (!showsResult) {
            showsResult=true;
            stopOCR();
            if (rlOCRViews !=null) {
                rlOCRViews.setVisibility(View.GONE);
            }
            // Reaching a result counts as having understood the instructions for this topic and
            // document type, and earlier errors are dropped.
            InstructionsUtils.storeUserUnderstoodInstructions(getContext(), InstructionTopic.current(), internalDocumentType);
            ReadIDData.getErrors().clear();
            if (configuration==null) {
                LogUtils.e(TAG, "showResult: configuration == null");
                returnSessionExpiredError();
                return;
            }
            // The commit is skipped and navigation happens at once when there is neither access
            // key nor OAuth token, when NFC reading of a chip document follows, or when committing
            // is disabled or unconfigured.
            if ((configuration.getAccessKey() == null && configuration.getOAuthToken() == null) || (nfcConfiguration != null && hasDocumentChip())
                    || mrzConfiguration==null || !mrzConfiguration.isCommitSessionEnabled()) {
                trackFragmentSucceededEvent();
                nextTo(getNextFragmentClass(), getFragmentArguments(), false);
                return;
            }
            ReadIDSession readIDSession = ReadIDData.getReadIDSession();
            // A commit runs only for a session that is still uncommitted and when the wrapper
            // exists; progress stays visible meanwhile. requestSucceeded, when called, tracks
            // success and navigates like the direct path. Every other case ends in the
            // session-expired error.
            if (readIDSession instanceof CommittableSession && ((CommittableSession) readIDSession).getCommitState() == CommittableSession.CommitState.UNCOMMITTED && connectionListenerWrapper != null) {
                showProgress(true);
                LogUtils.i(TAG, "Committing ReadIDSession...");
                ((CommittableSession) readIDSession).commit(connectionListenerWrapper.getCompletionHandler(), connectionListenerWrapper.getErrorHandler());
            } else {
                if (connectionListenerWrapper == null) {
                    LogUtils.e(TAG, "showResult: connectionListenerWrapper == null");
                    returnSessionExpiredError();
                } else {
                    LogUtils.e(TAG, "showResult: ReadIDSession already committed!");
                    returnSessionExpiredError();
                }
            }
        }
    }

    @Override
    public void factoryReady() {
        // Once the session factory is ready, startOCR is tried again, since its first attempt may
        // have returned early.
        super.factoryReady();
        startOCR();
    }

    @Override
    public Class<? extends ScreenFragment> getBackFragmentClass() {
        // Returns null without configuration. Otherwise it goes to the instructions when they
        // would be shown, with the topic put in the arguments, then to document selection when
        // more than one type button exists, and else to Cancel.
        if (configuration==null || mrzConfiguration==null) return null;
        if (InstructionsUtils.shouldShowInstructions(getContext(), configuration, InstructionTopic.current(), internalDocumentType)) {
            Bundle arguments= getFragmentArguments();
            arguments.putSerializable("argument_animation_topic", InstructionTopic.current());
            return InstructionsFragment.class;
        } else if (mrzConfiguration.getShownDocumentTypeButtons().size() > 1) {
            return DocumentSelectionFragment.class;
        } else {
            return Cancel.class;
        }
    }

    @Override
    public Class<? extends ScreenFragment> getNextFragmentClass() {
        // With result mode NONE in MRZActivity and an NFC configuration, control passes to the NFC
        // activity when an access key was stored, or to the no-chip error, and null is returned.
        // Outside that case NONE leads to Finish and other modes to the result screen.
        if (mrzConfiguration==null) return null;
        if (mrzConfiguration.getMRZResultMode()==MRZResultMode.NONE) {
            HostActivity theme=getActivity();
            if (theme != null && theme instanceof MRZActivity && nfcConfiguration != null) {
                if (ReadIDData.getNFCAccessKey() != null) {
                    ((MRZActivity) theme).startNFCActivity();
                    return null;
                } else {
                    returnNoChipError();
                    return null;
                }
            }
            return Finish.class;
        } else {
            LogUtils.i(TAG, "Show MRZ result");
            return MRZResultFragment.class;
        }
    }

    @Override
    public Bundle getNextFragmentArguments() {
        return this.getFragmentArguments();
    }

    private boolean hasDocumentChip() {
        // Only passports, ID cards and plain driver's licenses count as chip documents. The answer
        // follows the current internalDocumentType, which setMRZData can change during a scan.
        return internalDocumentType== InternalDocumentType.PASSPORT || internalDocumentType== InternalDocumentType.ID_CARD
                || internalDocumentType== InternalDocumentType.DRIVERS_LICENSE;
    }

    private void startManualInputHintTimer() {
        // The hint appears 20 seconds after scanning starts, unless stopOCR removes it first.
        if (mrzConfiguration !=null && mrzConfiguration.isManualInputEnabled() && hasDocumentChip()) {
            handler.postDelayed(new ManualInputHint(this), 20000);
        }
    }

    /**
     * Serves both as the delayed task that shows the manual-input snackbar and as the snackbar's
     * action listener, which opens manual input. It holds the fragment until it runs or is removed
     * from the handler.
     */
    final static class ManualInputHint implements Runnable, View.OnClickListener {
        private MRZFragment fragment;

        ManualInputHint(MRZFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            Context theme=fragment.getContext();
            View view=fragment.getView();
            // Shows the hint only while the fragment still has a context and a view and is
            // resumed, so a late run after leaving the screen does nothing.
            if (theme!=null && view!=null && fragment.isResumed()) {
                SnackbarHelper snackbarHelper = SnackbarHelper.make(view.findViewById(R.id.rlMRZFragment), R.string.cant_scan_mrz_manual_input_hint);
                snackbarHelper.setAction(R.string.alert_info_button, this);
                View snackbarView=snackbarHelper.getView();
                View tvMessage=snackbarView.findViewById(com.google.android.material.R.id.snackbar_text);
                View tvAction=snackbarView.findViewById(com.google.android.material.R.id.snackbar_action);
                // The message may wrap to two lines. The action button gets the rounded
                // highlighted background and the configured colours, and its text is cleared so
                // only that background marks it.
                if (tvMessage instanceof TextView) {
                    ((TextView) tvMessage).setMaxLines(2);
                }
                if (tvAction instanceof Button) {
                    tvAction.setBackgroundResource(R.drawable.bg_pill_rounded_highlighted);
                    if (fragment.resourcesConfiguration != null) {
                        snackbarView.setBackgroundColor(fragment.resourcesConfiguration.getBackgroundColor(theme));
                        tvAction.setBackgroundTintList(fragment.resourcesConfiguration.getIconButtonState(theme));
                    }
                    ((Button) tvAction).setText(null);
                }
                snackbarHelper.show();
                LogUtils.i(TAG, "Show manual input hint");
            }
        }

        @Override
        public void onClick(View v) {
            fragment.showManualInput();
        }
    }

    protected void showManualInput() {
        LogUtils.i(TAG, "Show manual input");
        // Switches the torch off and discards partial results before leaving. torchWasOn is left
        // as is, so a later startOCR restores the torch.
        if (mrzocrView != null) {
            mrzocrView.setTorchOn(false);
        }
        if (correctnessCriterion != null) {
            correctnessCriterion.reset();
        }
        trackFragmentCanceledEvent();
        nextTo(ManualInputFragment.class, getNextFragmentArguments(), false);
    }

    @Override
    public void requestSucceeded(ReadIDSession readIDSession) {
        // Reached after the session commit started in showResult; it completes the same steps as
        // the direct path there.
        super.requestSucceeded(readIDSession);
        trackFragmentSucceededEvent();
        nextTo(getNextFragmentClass(), getNextFragmentArguments(), false);
    }

    @Override
    public String getScreenName() {
        return TAG;
    }

    /**
     * Used in setPreviewAndWireframeSize as height = width × ratio. Driver's licenses share the ID
     * card value and vehicle registrations the passport value.
     */
    private static final float ASPECT_RATIO_ID_CARD = 1.6f;
    private static final float ASPECT_RATIO_PASSPORT = 1.5f;
    private static final float ASPECT_RATIO_VISA = 1.4f;
    private static final float ASPECT_RATIO_DRIVERS_LICENSE = ASPECT_RATIO_ID_CARD;
    private static final float ASPECT_RATIO_VEHICLE_REGISTRATION = ASPECT_RATIO_PASSPORT;
    /**
     * Bundle key under which torchWasOn is saved and restored.
     */
    private static final String INSTANCE_STATE_TORCH_WAS_ON="instance_state_torch_was_on";
}
