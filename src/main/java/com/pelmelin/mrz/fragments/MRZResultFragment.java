/*
 * Shows the outcome of a machine-readable zone scan as rows of labelled values. It reads the
 * stored MRZResult from ReadIDData and picks a row set from the configured MRZResultMode. Each row
 * is coloured by a CheckStatus built from check digits and recognition scores, and the worst
 * status seen also colours the raw MRZ lines. When the result has no MRZ data, it lists what the
 * NFC access key holds instead. Lifecycle hooks send analytics events, and moving forward either
 * starts NFC reading through MRZActivity or goes to Finish.
 */
package com.pelmelin.mrz.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.Fragment;

import com.pelmelin.core.ReadIDData;
import com.pelmelin.core.configuration.DocumentType;
import com.pelmelin.core.configuration.InternalDocumentType;
import com.pelmelin.core.configuration.MRZResultMode;
import com.pelmelin.core.events.MRZProcessFinished;
import com.pelmelin.core.events.MRZResultFinished;
import com.pelmelin.core.events.MRZResultStarted;
import com.pelmelin.core.fragments.BaseResultFragment;
import com.pelmelin.core.fragments.Finish;
import com.pelmelin.core.configuration.CANNFCAccessKey;
import com.pelmelin.core.results.EDLNFCAccessKey;
import com.pelmelin.core.configuration.ICAONFCAccessKey;
import com.pelmelin.core.configuration.NFCAccessKey;
import com.pelmelin.core.utils.FormatUtils;
import com.pelmelin.core.utils.LogUtils;
import com.pelmelin.mrz.R;
import com.pelmelin.mrz.activities.MRZActivity;
import com.pelmelin.mrz.results.MRZResult;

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

@Keep
public class MRZResultFragment extends BaseResultFragment {

    /**
     * Bundle key for the net scan time. initViews reads it as a long and divides it by 1000 before
     * formatting, so a stored 1800 is passed to the format string as 1.8.
     */
    public static final String ARGUMENT_NET_SCAN_TIME = "argument_net_scan_time";
    /**
     * Bundle key for the total scan time. It is read the same way as the net time: 3200 is passed
     * on as 3.2. The scan-time section appears only when both keys are present.
     */
    public static final String ARGUMENT_TOTAL_SCAN_TIME = "argument_total_scan_time";

    /**
     * Log tag used for the error messages written when no MRZResult is stored.
     */
    private static final String TAG = "mrz_result";
    /**
     * Transition name handed to addImage with the rotated VIZ image.
     */
    private static final String TRANSITION_NAME_VIZ_IMAGE = "transition_name_viz_image";
    /**
     * Transition name handed to addImage with the MRZ image.
     */
    private static final String TRANSITION_NAME_MRZ_IMAGE = "transition_name_mrz_image";

    // Ordered by severity; the overall status keeps the highest ordinal seen.
    enum CheckStatus {
        /**
         * Every comparison of statuses uses ordinal(), so this declaration order is a rule the
         * code relies on. Swapping constants would let a weaker status replace a stronger one in
         * every fold below.
         */
        CORRECT,
        WARNING,
        ERROR
    }

    /**
     * Inflates the layout without attaching it to the container, then builds every row at once
     * through initViews with a title string resource.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout resource is inflated with attachToRoot false because the fragment framework
        // adds the returned view itself.
        View view = inflater.inflate(2131493003, container, false);
        initViews(view, 2131755512);
        return view;
    }

    @Override
    public void trackFragmentStartedEvent() {
        // Each tracking hook sends its own event first and then lets the base class do its own
        // tracking.
        trackEvent(new MRZResultStarted());
        super.trackFragmentStartedEvent();
    }

    @Override
    public void trackFragmentPausedEvent() {
        // The paused, canceled and succeeded hooks all send MRZResultFinished and differ only in
        // the reason string they pass.
        trackEvent(new MRZResultFinished("paused"));
        super.trackFragmentPausedEvent();
    }

    @Override
    public void trackFragmentCanceledEvent() {
        trackEvent(new MRZResultFinished("canceled"));
        super.trackFragmentCanceledEvent();
    }

    @Override
    public void trackFragmentButtonSucceededEvent() {
        trackEvent(new MRZResultFinished("succeeded"));
        super.trackFragmentButtonSucceededEvent();
    }

    /**
     * Builds the whole result screen. If configuration or mrzConfiguration is null, nothing runs,
     * not even super.initViews. Otherwise the base view setup comes first and every section below
     * is appended after it.
     */
    @Override
    public void initViews(View view, int titleRes) {
        if (configuration != null && mrzConfiguration != null) {
            super.initViews(view, titleRes);
            // The result comes from the shared ReadIDData store and is not passed in. A null
            // result only logs an error, so the screen keeps just what the base class set up.
            MRZResult result = ReadIDData.getResult(MRZResult.class);
            if (result != null) {
                MRZData mrzData = result.getMRZData();
                // The arguments are read here but only used by the scan-time section at the end,
                // which runs whether or not MRZ data exists.
                Bundle arguments = getFragmentArguments();
                if (mrzData != null) {
                    // The mode picks the row set. Modes outside these three add no field rows, yet
                    // the image sections below are still considered.
                    switch (mrzConfiguration.getMRZResultMode()) {
                        case ALL:
                            showAllData(mrzData);
                            break;
                        case ADVANCE_PASSENGER_INFORMATION:
                            showAdvancePassengerInformation(mrzData);
                            break;
                        case ACCESS_CONTROL:
                            showAccessControlData(mrzData);
                            break;
                        default:
                            break;
                    }
                    // Both image sections are added after the field rows in every mode, each gated
                    // by its own configuration flag.
                    showMRZImageIfRequired();
                    showVIZImageIfRequired();
                } else {
                    // With no MRZ data, the screen shows what the NFC access key carries. Only the
                    // three key types checked here produce output, and any other key, or a null
                    // one, adds nothing.
                    NFCAccessKey nfcAccessKey = result.getNfcAccessKey();
                    if (nfcAccessKey instanceof CANNFCAccessKey) {
                        CANNFCAccessKey canNfcAccessKey = (CANNFCAccessKey) nfcAccessKey;
                        DocumentType documentType = canNfcAccessKey.getDocumentType();
                        // Rows go into a separate section table that is appended at the end
                        // through addSectionIfHasContent.
                        TableLayout tlPersonalData = getH2Section(2131755445);
                        // A driver's licence CAN uses the same title resource as the
                        // document-number rows elsewhere. Other document types use a different
                        // title for the CAN.
                        if (documentType == DocumentType.DRIVERS_LICENSE) {
                            addText(tlPersonalData, 2131755467, canNfcAccessKey.getCAN());
                        } else {
                            addText(tlPersonalData, 2131755405, canNfcAccessKey.getCAN());
                        }
                        addSectionIfHasContent(tlPersonalData);
                    } else if (nfcAccessKey instanceof EDLNFCAccessKey) {
                        EDLNFCAccessKey edlNfcAccessKey = (EDLNFCAccessKey) nfcAccessKey;
                        // An EDL key holds one MRZ string. It is wrapped as a one-line array,
                        // always shown in the default colour (CORRECT), and forced visible even
                        // when MRZ text display is turned off.
                        showMRZTextIfRequired(new String[]{edlNfcAccessKey.getMRZ()}, CheckStatus.CORRECT, true);
                    } else if (nfcAccessKey instanceof ICAONFCAccessKey) {
                        ICAONFCAccessKey icaoNfcAccessKey = (ICAONFCAccessKey) nfcAccessKey;
                        TableLayout tlPersonalData = getH2Section(2131755445);
                        addText(tlPersonalData, 2131755467, icaoNfcAccessKey.getDocumentNumber(), true, false);
                        // Both dates are formatted through FormatUtils with the configuration, so
                        // their display follows the configured date format.
                        addText(tlPersonalData, 2131755459, FormatUtils.formatDate(configuration, icaoNfcAccessKey.getDateOfBirth()));
                        addText(tlPersonalData, 2131755461, FormatUtils.formatDate(configuration, icaoNfcAccessKey.getDateOfExpiry()));
                        addSectionIfHasContent(tlPersonalData);
                    }
                }
                // The outer test needs either time key, but the inner test needs both. So a bundle
                // with only one of the two keys adds no scan-time section at all.
                if (mrzConfiguration.isShowOCRScanTimeEnabled() && (arguments.containsKey(ARGUMENT_TOTAL_SCAN_TIME) || arguments.containsKey(ARGUMENT_NET_SCAN_TIME))) {
                    if (arguments.containsKey(ARGUMENT_TOTAL_SCAN_TIME) && arguments.containsKey(ARGUMENT_NET_SCAN_TIME)) {
                        TableLayout tlOCRScanResult = getH2Section(2131755522);
                        // The long is divided by the float 1000F, which gives a float value for
                        // the format string: 3200 becomes 3.2f, and 50 becomes 0.05f.
                        CharSequence sCombinedScanTime = getString(2131755523, arguments.getLong(
                                ARGUMENT_TOTAL_SCAN_TIME) / 1000F);
                        addText(tlOCRScanResult, 2131755569, sCombinedScanTime, false, false);
                        CharSequence sNetScanTime = getString(2131755523, arguments.getLong(
                                ARGUMENT_NET_SCAN_TIME) / 1000F);
                        addText(tlOCRScanResult, 2131755511, sNetScanTime);
                        addSectionIfHasContent(tlOCRScanResult);
                    }
                }
            } else {
                // Only the logging happens here; no placeholder row is added for a missing result.
                LogUtils.e(TAG, "initViews: mrzResult == null");
            }
        }
    }

    /**
     * Access-control view. For TD documents it shows only document number, date of birth and date
     * of expiry; the composite check digit affects the colour without getting a row. A plain EDL
     * gets no rows, only MRZ text. EDLFraData and every other data type fall back to showAllData.
     */
    private void showAccessControlData(MRZData mrzData) {
        CheckStatus status = CheckStatus.CORRECT;
        if (mrzData instanceof TDData) {
            TDData td = (TDData) mrzData;
            addH2Section(2131755445);
            // Rule for fields that have a check digit: a wrong check digit gives ERROR. Otherwise
            // a high check-digit score or a high field score gives CORRECT, else WARNING. For
            // example, a correct digit with both scores low gives WARNING.
            CheckStatus federativeStatus = addText(2131755467, td.getDocumentNumber(), true, td.getDocumentNumberBitmap(), !td.isDocumentNumberCheckDigitCorrect() ? CheckStatus.ERROR
                    : td.isDocumentNumberCheckDigitScoreHigh() || td.isDocumentNumberScoreHigh() ? CheckStatus.CORRECT : CheckStatus.WARNING, false);
            // Keeps the worst status so far. With CORRECT then WARNING then CORRECT, the running
            // status stays WARNING.
            if (federativeStatus.ordinal() > status.ordinal()) {
                status = federativeStatus;
            }
            federativeStatus = addText(2131755459, td.getDateOfBirth(), false, td.getDateOfBirthBitmap(), !td.isDateOfBirthCheckDigitCorrect() ? CheckStatus.ERROR
                    : td.isDateOfBirthCheckDigitScoreHigh() || td.isDateOfBirthScoreHigh() ? CheckStatus.CORRECT : CheckStatus.WARNING);
            if (federativeStatus.ordinal() > status.ordinal()) {
                status = federativeStatus;
            }
            federativeStatus = addText(2131755461, td.getDateOfExpiry(), false, td.getDateOfExpiryBitmap(), !td.isDateOfExpiryCheckDigitCorrect() ? CheckStatus.ERROR
                    : td.isDateOfExpiryCheckDigitScoreHigh() || td.isDateOfExpiryScoreHigh() ? CheckStatus.CORRECT : CheckStatus.WARNING);
            if (federativeStatus.ordinal() > status.ordinal()) {
                status = federativeStatus;
            }
            // The composite check digit is folded into the status only for TD1, TD2 and TD3 data.
            // Other TDData subtypes, such as the visa types, contribute no composite status.
            if (td instanceof TD1Data) {
                TD1Data td1 = (TD1Data) td;
                federativeStatus = !td1.isCompositeCheckDigitCorrect() ? CheckStatus.ERROR : td1.isCompositeCheckDigitScoreHigh() ? CheckStatus.CORRECT : CheckStatus.WARNING;
                if (federativeStatus.ordinal() > status.ordinal()) {
                    status = federativeStatus;
                }
            } else if (td instanceof TD2Data) {
                TD2Data td2 = (TD2Data) td;
                federativeStatus = !td2.isCompositeCheckDigitCorrect() ? CheckStatus.ERROR : td2.isCompositeCheckDigitScoreHigh() ? CheckStatus.CORRECT : CheckStatus.WARNING;
                if (federativeStatus.ordinal() > status.ordinal()) {
                    status = federativeStatus;
                }
            } else if (td instanceof TD3Data) {
                TD3Data td3 = (TD3Data) td;
                federativeStatus = !td3.isCompositeCheckDigitCorrect() ? CheckStatus.ERROR : td3.isCompositeCheckDigitScoreHigh() ? CheckStatus.CORRECT : CheckStatus.WARNING;
                if (federativeStatus.ordinal() > status.ordinal()) {
                    status = federativeStatus;
                }
            }
            // The raw lines are coloured with the worst status of all fields. In this mode a
            // driver's licence document type also forces the lines to show, as checked in
            // showMRZTextIfRequired.
            showMRZTextIfRequired(mrzData.getLines(), status);
        } else if (mrzData instanceof EDLData && !(mrzData instanceof EDLFraData)) {
            EDLData edl = (EDLData) mrzData;
            // Nested ternary: a correct composite digit with a high score gives CORRECT, a correct
            // digit with a low score gives WARNING, and an incorrect digit gives ERROR regardless
            // of score.
            status = edl.isCompositeCheckDigitCorrect() ? edl.isCompositeCheckDigitScoreHigh() ? CheckStatus.CORRECT : CheckStatus.WARNING : CheckStatus.ERROR;
            showMRZTextIfRequired(mrzData.getLines(), status);
        } else {
            showAllData(mrzData);
        }
    }

    /**
     * Passenger-information view for TD documents. It shows the same document and personal rows as
     * showAllData but skips the optional-data section; the composite check digit still affects the
     * MRZ line colour. Any non-TD data falls back to showAllData.
     */
    private void showAdvancePassengerInformation(MRZData mrzData) {
        CheckStatus status = CheckStatus.CORRECT;
        if (mrzData instanceof TDData) {
            TDData td = (TDData) mrzData;
            addH2Section(2131755466);
            // The first row after each section header passes false as the last argument. The
            // following rows go through the overload that passes true.
            CheckStatus federativeStatus = addText(2131755467, td.getDocumentNumber(), true, td.getDocumentNumberBitmap(), !td.isDocumentNumberCheckDigitCorrect() ? CheckStatus.ERROR
                    : td.isDocumentNumberCheckDigitScoreHigh() || td.isDocumentNumberScoreHigh() ? CheckStatus.CORRECT : CheckStatus.WARNING, false);
            if (federativeStatus.ordinal() > status.ordinal()) {
                status = federativeStatus;
            }
            // Fields without a check digit can only be CORRECT or WARNING, decided by the
            // recognition score alone, so they never raise the overall status to ERROR.
            federativeStatus = addText(2131755489, td.getIssuingCountry(), false, td.getIssuingCountryBitmap(), td.isIssuingCountryScoreHigh() ? CheckStatus.CORRECT
                    : CheckStatus.WARNING);
            if (federativeStatus.ordinal() > status.ordinal()) {
                status = federativeStatus;
            }
            federativeStatus = addText(2131755465, td.getDocumentCode(), false, td.getDocumentCodeBitmap(), td.isDocumentCodeScoreHigh() ? CheckStatus.CORRECT : CheckStatus.WARNING);
            if (federativeStatus.ordinal() > status.ordinal()) {
                status = federativeStatus;
            }
            federativeStatus = addText(2131755461, td.getDateOfExpiry(), false, td.getDateOfExpiryBitmap(), !td.isDateOfExpiryCheckDigitCorrect() ? CheckStatus.ERROR
                    : td.isDateOfExpiryCheckDigitScoreHigh() || td.isDateOfExpiryScoreHigh() ? CheckStatus.CORRECT : CheckStatus.WARNING);
            if (federativeStatus.ordinal() > status.ordinal()) {
                status = federativeStatus;
            }
            // Starts the second section. Rows added after this call belong to it, so the call must
            // come before the name rows.
            addH2Section(2131755532);
            federativeStatus = addText(2131755493, td.getLastName(), false, td.getLastNameBitmap(), td.isLastNameScoreHigh() ? CheckStatus.CORRECT : CheckStatus.WARNING, false);
            if (federativeStatus.ordinal() > status.ordinal()) {
                status = federativeStatus;
            }
            federativeStatus = addText(2131755477, td.getFirstName(), false, td.getFirstNameBitmap(), td.isFirstNameScoreHigh() ? CheckStatus.CORRECT : CheckStatus.WARNING);
            if (federativeStatus.ordinal() > status.ordinal()) {
                status = federativeStatus;
            }
            federativeStatus = addText(2131755510, td.getNationality(), false, td.getNationalityBitmap(), td.isNationalityScoreHigh() ? CheckStatus.CORRECT : CheckStatus.WARNING);
            if (federativeStatus.ordinal() > status.ordinal()) {
                status = federativeStatus;
            }
            // Date of birth has a check digit, so it uses the three-way rule and can turn the
            // whole MRZ text red.
            federativeStatus = addText(2131755459, td.getDateOfBirth(), false, td.getDateOfBirthBitmap(), !td.isDateOfBirthCheckDigitCorrect() ? CheckStatus.ERROR
                    : td.isDateOfBirthCheckDigitScoreHigh() || td.isDateOfBirthScoreHigh() ? CheckStatus.CORRECT : CheckStatus.WARNING);
            if (federativeStatus.ordinal() > status.ordinal()) {
                status = federativeStatus;
            }
            federativeStatus = addText(2131755478, td.getGender(), false, td.getGenderBitmap(), td.isGenderScoreHigh() ? CheckStatus.CORRECT : CheckStatus.WARNING);
            if (federativeStatus.ordinal() > status.ordinal()) {
                status = federativeStatus;
            }
            // As in the access-control view, the composite digit only feeds the status and has no
            // row of its own.
            if (td instanceof TD1Data) {
                TD1Data td1 = (TD1Data) td;
                federativeStatus = !td1.isCompositeCheckDigitCorrect() ? CheckStatus.ERROR : td1.isCompositeCheckDigitScoreHigh() ? CheckStatus.CORRECT : CheckStatus.WARNING;
                if (federativeStatus.ordinal() > status.ordinal()) {
                    status = federativeStatus;
                }
            } else if (td instanceof TD2Data) {
                TD2Data td2 = (TD2Data) td;
                federativeStatus = !td2.isCompositeCheckDigitCorrect() ? CheckStatus.ERROR : td2.isCompositeCheckDigitScoreHigh() ? CheckStatus.CORRECT : CheckStatus.WARNING;
                if (federativeStatus.ordinal() > status.ordinal()) {
                    status = federativeStatus;
                }
            } else if (td instanceof TD3Data) {
                TD3Data td3 = (TD3Data) td;
                federativeStatus = !td3.isCompositeCheckDigitCorrect() ? CheckStatus.ERROR : td3.isCompositeCheckDigitScoreHigh() ? CheckStatus.CORRECT : CheckStatus.WARNING;
                if (federativeStatus.ordinal() > status.ordinal()) {
                    status = federativeStatus;
                }
            }
            showMRZTextIfRequired(mrzData.getLines(), status);
        } else {
            showAllData(mrzData);
        }
    }

    /**
     * Full view. It branches on the concrete data type: TD family, EDL (French or plain), CNIS,
     * and vehicle data. Each branch adds its sections, folds every row's status into one worst
     * status, and finally shows the MRZ lines in that colour. VehicleData that is not
     * VehicleFraData, and any other type, add nothing.
     */
    private void showAllData(MRZData mrzData) {
        CheckStatus status = CheckStatus.CORRECT;
        if (mrzData instanceof TDData) {
            TDData td = (TDData) mrzData;
            addH2Section(2131755466);
            // Document number is the only value in this section shown bold (third argument true).
            CheckStatus federativeStatus = addText(2131755467, td.getDocumentNumber(), true, td.getDocumentNumberBitmap(), !td.isDocumentNumberCheckDigitCorrect() ? CheckStatus.ERROR
                    : td.isDocumentNumberCheckDigitScoreHigh() || td.isDocumentNumberScoreHigh() ? CheckStatus.CORRECT : CheckStatus.WARNING, false);
            if (federativeStatus.ordinal() > status.ordinal()) {
                status = federativeStatus;
            }
            federativeStatus = addText(2131755489, td.getIssuingCountry(), false, td.getIssuingCountryBitmap(), td.isIssuingCountryScoreHigh() ? CheckStatus.CORRECT
                    : CheckStatus.WARNING);
            if (federativeStatus.ordinal() > status.ordinal()) {
                status = federativeStatus;
            }
            federativeStatus = addText(2131755465, td.getDocumentCode(), false, td.getDocumentCodeBitmap(), td.isDocumentCodeScoreHigh() ? CheckStatus.CORRECT : CheckStatus.WARNING);
            if (federativeStatus.ordinal() > status.ordinal()) {
                status = federativeStatus;
            }
            federativeStatus = addText(2131755461, td.getDateOfExpiry(), false, td.getDateOfExpiryBitmap(), !td.isDateOfExpiryCheckDigitCorrect() ? CheckStatus.ERROR
                    : td.isDateOfExpiryCheckDigitScoreHigh() || td.isDateOfExpiryScoreHigh() ? CheckStatus.CORRECT : CheckStatus.WARNING);
            if (federativeStatus.ordinal() > status.ordinal()) {
                status = federativeStatus;
            }
            addH2Section(2131755532);
            federativeStatus = addText(2131755493, td.getLastName(), false, td.getLastNameBitmap(), td.isLastNameScoreHigh() ? CheckStatus.CORRECT : CheckStatus.WARNING, false);
            if (federativeStatus.ordinal() > status.ordinal()) {
                status = federativeStatus;
            }
            federativeStatus = addText(2131755477, td.getFirstName(), false, td.getFirstNameBitmap(), td.isFirstNameScoreHigh() ? CheckStatus.CORRECT : CheckStatus.WARNING);
            if (federativeStatus.ordinal() > status.ordinal()) {
                status = federativeStatus;
            }
            federativeStatus = addText(2131755510, td.getNationality(), false, td.getNationalityBitmap(), td.isNationalityScoreHigh() ? CheckStatus.CORRECT : CheckStatus.WARNING);
            if (federativeStatus.ordinal() > status.ordinal()) {
                status = federativeStatus;
            }
            federativeStatus = addText(2131755459, td.getDateOfBirth(), false, td.getDateOfBirthBitmap(), !td.isDateOfBirthCheckDigitCorrect() ? CheckStatus.ERROR
                    : td.isDateOfBirthCheckDigitScoreHigh() || td.isDateOfBirthScoreHigh() ? CheckStatus.CORRECT : CheckStatus.WARNING);
            if (federativeStatus.ordinal() > status.ordinal()) {
                status = federativeStatus;
            }
            federativeStatus = addText(2131755478, td.getGender(), false, td.getGenderBitmap(), td.isGenderScoreHigh() ? CheckStatus.CORRECT : CheckStatus.WARNING);
            if (federativeStatus.ordinal() > status.ordinal()) {
                status = federativeStatus;
            }
            // Optional-data section. Which rows it gets, and how their status is found, depends on
            // the TD subtype below.
            addH2Section(2131755527);
            if (td instanceof TD1Data) {
                TD1Data td1 = (TD1Data) td;
                // TD1 optional data has no check digit of its own. It is CORRECT only when its
                // score is high and the composite digit is correct; otherwise it is WARNING. A
                // wrong composite digit still reaches ERROR through the separate fold below.
                federativeStatus = addText(2131755525, td1.getOptionalData(), true, td1.getOptionalDataBitmap(), td1.isOptionalDataScoreHigh()
                        && td1.isCompositeCheckDigitCorrect() ? CheckStatus.CORRECT : CheckStatus.WARNING, false);
                if (federativeStatus.ordinal() > status.ordinal()) {
                    status = federativeStatus;
                }
                // The second optional-data field follows the same rule and uses the five-argument
                // overload, so it passes true as the last argument.
                federativeStatus = addText(2131755526, td1.getOptionalData2(), true, td1.getOptionalData2Bitmap(), td1.isOptionalData2ScoreHigh()
                        && td1.isCompositeCheckDigitCorrect() ? CheckStatus.CORRECT : CheckStatus.WARNING);
                if (federativeStatus.ordinal() > status.ordinal()) {
                    status = federativeStatus;
                }
                federativeStatus = !td1.isCompositeCheckDigitCorrect() ? CheckStatus.ERROR : td1.isCompositeCheckDigitScoreHigh() ? CheckStatus.CORRECT : CheckStatus.WARNING;
                if (federativeStatus.ordinal() > status.ordinal()) {
                    status = federativeStatus;
                }
            } else if (td instanceof TD2Data) {
                TD2Data td2 = (TD2Data) td;
                // TD2 has only one optional-data field, with the same score-and-composite rule as
                // TD1.
                federativeStatus = addText(2131755525, td2.getOptionalData(), true, td2.getOptionalDataBitmap(), td2.isOptionalDataScoreHigh()
                        && td2.isCompositeCheckDigitCorrect() ? CheckStatus.CORRECT : CheckStatus.WARNING, false);
                if (federativeStatus.ordinal() > status.ordinal()) {
                    status = federativeStatus;
                }
                federativeStatus = !td2.isCompositeCheckDigitCorrect() ? CheckStatus.ERROR : td2.isCompositeCheckDigitScoreHigh() ? CheckStatus.CORRECT : CheckStatus.WARNING;
                if (federativeStatus.ordinal() > status.ordinal()) {
                    status = federativeStatus;
                }
            } else if (td instanceof TD3Data) {
                TD3Data td3 = (TD3Data) td;
                // TD3 optional data carries its own check digit, so unlike TD1 and TD2 it can be
                // ERROR by itself, using the usual three-way rule.
                federativeStatus = addText(2131755525, td3.getOptionalData(), true, td3.getOptionalDataBitmap(), !td3.isOptionalDataCheckDigitCorrect() ? CheckStatus.ERROR
                        : td3.isOptionalDataCheckDigitScoreHigh() || td3.isOptionalDataScoreHigh() ? CheckStatus.CORRECT : CheckStatus.WARNING, false);
                if (federativeStatus.ordinal() > status.ordinal()) {
                    status = federativeStatus;
                }
                federativeStatus = !td3.isCompositeCheckDigitCorrect() ? CheckStatus.ERROR : td3.isCompositeCheckDigitScoreHigh() ? CheckStatus.CORRECT : CheckStatus.WARNING;
                if (federativeStatus.ordinal() > status.ordinal()) {
                    status = federativeStatus;
                }
            } else if (td instanceof MRVAData) {
                MRVAData mrv = (MRVAData) td;
                // Visa data (MRVA and MRVB) has optional data but no composite digit in this code,
                // so only the score decides, and neither visa branch can raise the status to
                // ERROR.
                federativeStatus = addText(2131755525, mrv.getOptionalData(), true, mrv.getOptionalDataBitmap(), mrv.isOptionalDataScoreHigh() ? CheckStatus.CORRECT
                        : CheckStatus.WARNING, false);
                if (federativeStatus.ordinal() > status.ordinal()) {
                    status = federativeStatus;
                }
            } else if (td instanceof MRVBData) {
                MRVBData mrv = (MRVBData) td;
                federativeStatus = addText(2131755525, mrv.getOptionalData(), true, mrv.getOptionalDataBitmap(), mrv.isOptionalDataScoreHigh() ? CheckStatus.CORRECT
                        : CheckStatus.WARNING, false);
                if (federativeStatus.ordinal() > status.ordinal()) {
                    status = federativeStatus;
                }
            }
            showMRZTextIfRequired(mrzData.getLines(), status);
        } else if (mrzData instanceof EDLData) {
            EDLData edl = (EDLData) mrzData;
            CheckStatus federativeStatus;
            // French EDL data shows document and name rows, all rated by score alone. Any other
            // EDL shows only the document code in the first section.
            if (edl instanceof EDLFraData) {
                EDLFraData edlFra = (EDLFraData) edl;
                addH2Section(2131755466);
                federativeStatus = addText(2131755467, edlFra.getDocumentNumber(), true, edlFra.getDocumentNumberBitmap(), edlFra.isDocumentNumberScoreHigh() ? CheckStatus.CORRECT
                        : CheckStatus.WARNING, false);
                if (federativeStatus.ordinal() > status.ordinal()) {
                    status = federativeStatus;
                }
                federativeStatus = addText(2131755489, edlFra.getIssuingCountry(), false, edlFra.getIssuingCountryBitmap(),
                        edlFra.isIssuingCountryScoreHigh() ? CheckStatus.CORRECT : CheckStatus.WARNING);
                if (federativeStatus.ordinal() > status.ordinal()) {
                    status = federativeStatus;
                }
                federativeStatus = addText(2131755465, edl.getDocumentCode(), false, edlFra.getDocumentCodeBitmap(), edlFra.isDocumentCodeScoreHigh() ? CheckStatus.CORRECT
                        : CheckStatus.WARNING);
                if (federativeStatus.ordinal() > status.ordinal()) {
                    status = federativeStatus;
                }
                // For French EDL the expiry date is rated by score only, with no check-digit test,
                // unlike the TD expiry rows.
                federativeStatus = addText(2131755461, edlFra.getDateOfExpiry(), false, edlFra.getDateOfExpiryBitmap(), edlFra.isDateOfExpiryScoreHigh()
                        ? CheckStatus.CORRECT : CheckStatus.WARNING);
                if (federativeStatus.ordinal() > status.ordinal()) {
                    status = federativeStatus;
                }
                addH2Section(2131755532);
                federativeStatus = addText(2131755493, edlFra.getLastName(), false, edlFra.getLastNameBitmap(), edlFra.isLastNameScoreHigh() ? CheckStatus.CORRECT
                        : CheckStatus.WARNING, false);
                if (federativeStatus.ordinal() > status.ordinal()) {
                    status = federativeStatus;
                }
            } else {
                addH2Section(2131755466);
                federativeStatus = addText(2131755465, edl.getDocumentCode(), false, edl.getDocumentCodeBitmap(), edl.isDocumentCodeScoreHigh() ? CheckStatus.CORRECT
                        : CheckStatus.WARNING, false);
                if (federativeStatus.ordinal() > status.ordinal()) {
                    status = federativeStatus;
                }
            }
            // The composite check applies after both EDL branches. It is the only way an EDL
            // result can reach ERROR here.
            federativeStatus = !edl.isCompositeCheckDigitCorrect() ? CheckStatus.ERROR : edl.isCompositeCheckDigitScoreHigh() ? CheckStatus.CORRECT : CheckStatus.WARNING;
            if (federativeStatus.ordinal() > status.ordinal()) {
                status = federativeStatus;
            }
            showMRZTextIfRequired(mrzData.getLines(), status);
        } else if (mrzData instanceof CNISData) {
            CNISData cnis = (CNISData) mrzData;

            addH2Section(2131755466);
            CheckStatus federativeStatus = addText(2131755467, cnis.getDocumentNumber(), true, cnis.getDocumentNumberBitmap(), !cnis.isDocumentNumberCheckDigitCorrect() ? CheckStatus.ERROR
                    : cnis.isDocumentNumberCheckDigitScoreHigh() || cnis.isDocumentNumberScoreHigh() ? CheckStatus.CORRECT : CheckStatus.WARNING, false);
            if (federativeStatus.ordinal() > status.ordinal()) {
                status = federativeStatus;
            }
            federativeStatus = addText(2131755489, cnis.getIssuingCountry(), false, cnis.getIssuingCountryBitmap(), cnis.isIssuingCountryScoreHigh()
                    ? CheckStatus.CORRECT : CheckStatus.WARNING);
            if (federativeStatus.ordinal() > status.ordinal()) {
                status = federativeStatus;
            }
            federativeStatus = addText(2131755465, cnis.getDocumentCode(), false, cnis.getDocumentCodeBitmap(), cnis.isDocumentCodeScoreHigh() ? CheckStatus.CORRECT
                    : CheckStatus.WARNING);
            if (federativeStatus.ordinal() > status.ordinal()) {
                status = federativeStatus;
            }
            federativeStatus = addText(2131755490, cnis.getIssuingDepartment(), false, cnis.getIssuingDepartmentBitmap(), cnis.isIssuingDepartmentScoreHigh() ? CheckStatus.CORRECT
                    : CheckStatus.WARNING);
            if (federativeStatus.ordinal() > status.ordinal()) {
                status = federativeStatus;
            }
            federativeStatus = addText(2131755491, cnis.getIssuingOffice(), false, cnis.getIssuingOfficeBitmap(), cnis.isIssuingOfficeScoreHigh() ? CheckStatus.CORRECT
                    : CheckStatus.WARNING);
            if (federativeStatus.ordinal() > status.ordinal()) {
                status = federativeStatus;
            }
            federativeStatus = addText(2131755464, cnis.getDateOfIssue(), false, cnis.getDateOfIssueBitmap(), cnis.isDateOfIssueScoreHigh() ? CheckStatus.CORRECT
                    : CheckStatus.WARNING);
            if (federativeStatus.ordinal() > status.ordinal()) {
                status = federativeStatus;
            }

            addH2Section(2131755532);
            federativeStatus = addText(2131755493, cnis.getLastName(), false, cnis.getLastNameBitmap(), cnis.isLastNameScoreHigh() ? CheckStatus.CORRECT
                    : CheckStatus.WARNING, false);
            if (federativeStatus.ordinal() > status.ordinal()) {
                status = federativeStatus;
            }
            federativeStatus = addText(2131755477, cnis.getFirstName(), false, cnis.getFirstNameBitmap(), cnis.isFirstNameScoreHigh() ? CheckStatus.CORRECT
                    : CheckStatus.WARNING);
            if (federativeStatus.ordinal() > status.ordinal()) {
                status = federativeStatus;
            }
            federativeStatus = addText(2131755459, cnis.getDateOfBirth(), false, cnis.getDateOfBirthBitmap(), !cnis.isDateOfBirthCheckDigitCorrect() ? CheckStatus.ERROR
                    : cnis.isDateOfBirthCheckDigitScoreHigh() || cnis.isDateOfBirthScoreHigh() ? CheckStatus.CORRECT : CheckStatus.WARNING);
            if (federativeStatus.ordinal() > status.ordinal()) {
                status = federativeStatus;
            }
            federativeStatus = addText(2131755478, cnis.getGender(), false, cnis.getGenderBitmap(), cnis.isGenderScoreHigh() ? CheckStatus.CORRECT : CheckStatus.WARNING);
            if (federativeStatus.ordinal() > status.ordinal()) {
                status = federativeStatus;
            }

            // The composite digit again adds status without a row, as in the other branches.
            federativeStatus = !cnis.isCompositeCheckDigitCorrect() ? CheckStatus.ERROR : cnis.isCompositeCheckDigitScoreHigh() ? CheckStatus.CORRECT : CheckStatus.WARNING;
            if (federativeStatus.ordinal() > status.ordinal()) {
                status = federativeStatus;
            }

            showMRZTextIfRequired(mrzData.getLines(), status);
        } else if (mrzData instanceof VehicleData) {
            VehicleData vehicle = (VehicleData) mrzData;
            if (vehicle instanceof VehicleFraData) {
                VehicleFraData vehicleFra = (VehicleFraData) vehicle;
                addH2Section(2131755466);
                CheckStatus federativeStatus = addText(2131755467, vehicleFra.getDocumentNumber(), true, vehicleFra.getDocumentNumberBitmap(),
                        !vehicleFra.isDocumentNumberCheckDigitCorrect() ? CheckStatus.ERROR : vehicleFra.isDocumentNumberCheckDigitScoreHigh() || vehicleFra.isDocumentNumberScoreHigh()
                                ? CheckStatus.CORRECT : CheckStatus.WARNING, false);
                if (federativeStatus.ordinal() > status.ordinal()) {
                    status = federativeStatus;
                }
                federativeStatus = addText(2131755489, vehicleFra.getIssuingCountry(), false, vehicleFra.getIssuingCountryBitmap(),
                        vehicleFra.isIssuingCountryScoreHigh() ? CheckStatus.CORRECT : CheckStatus.WARNING);
                if (federativeStatus.ordinal() > status.ordinal()) {
                    status = federativeStatus;
                }
                federativeStatus = addText(2131755465, vehicleFra.getDocumentCode(), false, vehicleFra.getDocumentCodeBitmap(), vehicleFra.isDocumentCodeScoreHigh()
                        ? CheckStatus.CORRECT : CheckStatus.WARNING);
                if (federativeStatus.ordinal() > status.ordinal()) {
                    status = federativeStatus;
                }
                // The vehicle section comes after the document section. It starts with the
                // identification number, which passes false as the last argument, as the first row
                // of each section does.
                addH2Section(2131755581);
                // Identification number, registration number and date of first registration each
                // have a check digit, so any of them can force ERROR.
                federativeStatus = addText(2131755487, vehicleFra.getIdentificationNumber(), false, vehicleFra.getIdentificationNumberBitmap(),
                        !vehicleFra.isIdentificationNumberCheckDigitCorrect() ? CheckStatus.ERROR : vehicleFra.isIdentificationNumberCheckDigitScoreHigh() || vehicleFra
                                .isIdentificationNumberScoreHigh() ? CheckStatus.CORRECT : CheckStatus.WARNING, false);
                if (federativeStatus.ordinal() > status.ordinal()) {
                    status = federativeStatus;
                }
                federativeStatus = addText(2131755403, vehicleFra.getBrand(), false, vehicleFra.getBrandBitmap(), vehicleFra.isBrandScoreHigh() ? CheckStatus.CORRECT
                        : CheckStatus.WARNING);
                if (federativeStatus.ordinal() > status.ordinal()) {
                    status = federativeStatus;
                }
                federativeStatus = addText(2131755496, vehicleFra.getModel(), false, vehicleFra.getModelBitmap(), vehicleFra.isModelScoreHigh() ? CheckStatus.CORRECT
                        : CheckStatus.WARNING);
                if (federativeStatus.ordinal() > status.ordinal()) {
                    status = federativeStatus;
                }
                federativeStatus = addText(2131755427, vehicleFra.getCategory(), false, vehicleFra.getCategoryBitmap(), vehicleFra.isCategoryScoreHigh() ? CheckStatus.CORRECT
                        : CheckStatus.WARNING);
                if (federativeStatus.ordinal() > status.ordinal()) {
                    status = federativeStatus;
                }
                federativeStatus = addText(2131755443, vehicleFra.getClassification(), false, vehicleFra.getClassificationBitmap(),
                        vehicleFra.isClassificationScoreHigh() ? CheckStatus.CORRECT : CheckStatus.WARNING);
                if (federativeStatus.ordinal() > status.ordinal()) {
                    status = federativeStatus;
                }
                federativeStatus = addText(2131755538, vehicleFra.getRegistrationNumber(), false, vehicleFra.getRegistrationNumberBitmap(),
                        !vehicleFra.isRegistrationNumberCheckDigitCorrect() ? CheckStatus.ERROR : vehicleFra.isRegistrationNumberCheckDigitScoreHigh() || vehicleFra
                                .isRegistrationNumberScoreHigh() ? CheckStatus.CORRECT : CheckStatus.WARNING);
                if (federativeStatus.ordinal() > status.ordinal()) {
                    status = federativeStatus;
                }
                federativeStatus = addText(2131755463, vehicleFra.getDateOfFirstRegistration(), false, vehicleFra.getDateOfFirstRegistrationBitmap(),
                        !vehicleFra.isDateOfFirstRegistrationCheckDigitCorrect() ? CheckStatus.ERROR : vehicleFra.isDateOfFirstRegistrationCheckDigitScoreHigh()
                                || vehicleFra.isDateOfFirstRegistrationScoreHigh() ? CheckStatus.CORRECT : CheckStatus.WARNING);
                if (federativeStatus.ordinal() > status.ordinal()) {
                    status = federativeStatus;
                }
                federativeStatus = !vehicleFra.isCompositeCheckDigitCorrect() ? CheckStatus.ERROR : vehicleFra.isCompositeCheckDigitScoreHigh() ? CheckStatus.CORRECT : CheckStatus.WARNING;
                if (federativeStatus.ordinal() > status.ordinal()) {
                    status = federativeStatus;
                }
                showMRZTextIfRequired(mrzData.getLines(), status);
            }
        }
    }

    /**
     * Convenience overload that leaves display to the configuration and document-type rules
     * (shouldBeShown false).
     */
    private void showMRZTextIfRequired(String[] lines, CheckStatus status) {
        showMRZTextIfRequired(lines, status, false);
    }

    /**
     * Adds the MRZ lines as their own section. It needs mrzConfiguration, resourcesConfiguration
     * and a non-null array. Then it shows the lines when forced by the caller, when a driver's
     * licence is shown in access-control mode, or when MRZ text display is enabled. An empty array
     * still builds a section but adds no rows to it.
     */
    private void showMRZTextIfRequired(String[] lines, CheckStatus status, boolean shouldBeShown) {
        if (mrzConfiguration != null && resourcesConfiguration != null && lines != null && (shouldBeShown || (internalDocumentType
                == InternalDocumentType.DRIVERS_LICENSE && mrzConfiguration.getMRZResultMode() == MRZResultMode.ACCESS_CONTROL) || mrzConfiguration.isShowMRZTextEnabled())) {
            TableLayout tlMrzData = getH2Section(2131755506);
            int index = 0;
            while (index < lines.length) {
                // The context is fetched for each line. If it is null, the line is still added but
                // keeps its default colour.
                Context context = getContext();
                // Only the first line gets true as the last argument, so it can be treated
                // differently from the rest.
                TextView tvAddedText = addText(tlMrzData, lines[index], index == 0);
                if (context != null && tvAddedText != null) {
                    // CORRECT sets no colour, so every line of a fully valid result keeps the
                    // layout's default text colour.
                    if (status == CheckStatus.WARNING) {
                        tvAddedText.setTextColor(resourcesConfiguration.getWarningColor(context));
                    } else if (status == CheckStatus.ERROR) {
                        tvAddedText.setTextColor(resourcesConfiguration.getErrorColor(context));
                    }
                }
                index++;
            }
            addSectionIfHasContent(tlMrzData);
        }
    }

    /**
     * Adds the MRZ crop image only when the configuration asks for it and personal-data masking is
     * off. The result is read again from ReadIDData rather than passed in.
     */
    private void showMRZImageIfRequired() {
        if (configuration != null && mrzConfiguration != null && mrzConfiguration.isShowMRZImageEnabled() && !configuration.isMaskPersonalDataEnabled()) {
            MRZResult mrzResult = ReadIDData.getResult(MRZResult.class);
            if (mrzResult != null) {
                Bitmap bmpMRZImage = mrzResult.getMRZImage();
                if (bmpMRZImage != null) {
                    TableLayout tlImages = getH2Section(2131755503);
                    addImage(tlImages, bmpMRZImage, TRANSITION_NAME_MRZ_IMAGE, "mrz_image", MRZResultFragment.class);
                    addSectionIfHasContent(tlImages);
                }
            } else {
                LogUtils.e(TAG, "showMRZImageIfRequired: mrzResult == null");
            }
        }
    }

    /**
     * Same gating as the MRZ image, but for the VIZ image, which is rotated before display.
     */
    private void showVIZImageIfRequired() {
        if (configuration != null && mrzConfiguration != null && mrzConfiguration.isShowVIZImageEnabled() && !configuration.isMaskPersonalDataEnabled()) {
            MRZResult mrzResult = ReadIDData.getResult(MRZResult.class);
            if (mrzResult != null) {
                Bitmap bmpVIZImage = mrzResult.getVIZImage();
                if (bmpVIZImage != null) {
                    TableLayout tlImages = getH2Section(2131755619);
                    // The matrix rotates by -90 degrees. Because createBitmap covers the full
                    // source size, the width and height swap: a 1000x600 source becomes a 600x1000
                    // bitmap.
                    Matrix matrix = new Matrix();
                    matrix.postRotate(-90);
                    // createBitmap returns a new rotated bitmap with filtering on (last argument
                    // true); the stored VIZ bitmap is left unrotated.
                    Bitmap rotatedBitmap = Bitmap.createBitmap(bmpVIZImage, 0, 0, bmpVIZImage.getWidth(), bmpVIZImage.getHeight(), matrix, true);
                    addImage(tlImages, rotatedBitmap, TRANSITION_NAME_VIZ_IMAGE, "mrz_viz_image", MRZResultFragment.class);
                    addSectionIfHasContent(tlImages);
                }
            } else {
                LogUtils.e(TAG, "showVIZImageIfRequired: mrzResult == null");
            }
        }
    }

    /**
     * Overload that passes true as the last argument.
     */
    private CheckStatus addText(@StringRes int titleResId, String text, boolean showBoldText, Bitmap accuracyMask, CheckStatus status) {
        return addText(titleResId, text, showBoldText, accuracyMask, status, true);
    }

    /**
     * Adds one titled row to tlContent and colours its value by status. The status goes back to
     * the caller unchanged, even when there is no context or no row is created, so a field that
     * was never rendered still counts in the caller's worst-status fold.
     */
    private CheckStatus addText(@StringRes int titleResId, String text, boolean showBoldText, Bitmap accuracyMask, CheckStatus status, boolean showCopyIcon) {
        Context context = getContext();
        if (context != null) {
            // Both the title and the second string come from string resources through getString,
            // which needs an attached fragment. That is one reason for the null-context check
            // above.
            View rowItem = addText(tlContent, getString(titleResId), getString(2131755498), text, null, showBoldText, true, accuracyMask, showCopyIcon);
            if (rowItem != null) {
                if (resourcesConfiguration != null) {
                    // The value view is looked up by R.id.tvContent inside the returned row. This
                    // single-line, ellipsized, auto-sized styling is applied only when
                    // resourcesConfiguration exists.
                    TextView tvContent = (TextView) rowItem.findViewById(R.id.tvContent);
                    tvContent.setMaxLines(1);
                    tvContent.setEllipsize(TextUtils.TruncateAt.END);
                    // Uniform auto-sizing lets the text shrink between 8 and 48 in steps of 1, in
                    // the unit given by the last argument, so long values fit on one line before
                    // being ellipsized.
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tvContent, 8, 48, 1, 2);
                    if (status == CheckStatus.WARNING) {
                        tvContent.setTextColor(resourcesConfiguration.getWarningColor(context));
                    } else if (status == CheckStatus.ERROR) {
                        tvContent.setTextColor(resourcesConfiguration.getErrorColor(context));
                    }
                }
            }
        }
        return status;
    }

    /**
     * Hands the same arguments to the next fragment, so the scan-time keys carry forward
     * unchanged.
     */
    @Nullable
    @Override
    public Bundle getNextFragmentArguments() {
        return getFragmentArguments();
    }

    /**
     * Sends MRZProcessFinished every time it is called. Inside MRZActivity with NFC configured, it
     * starts the NFC activity if an access key is stored, or calls returnNoChipError if not, and
     * returns null in both cases so no fragment follows. Otherwise it moves on to Finish.
     */
    @Nullable
    @Override
    public Class<? extends Fragment> getNextFragmentClass() {
        trackEvent(new MRZProcessFinished());
        Activity activity = getActivity();
        if (activity instanceof MRZActivity && nfcConfiguration != null) {
            if (ReadIDData.getNFCAccessKey() != null) {
                ((MRZActivity) activity).startNFCActivity();
            } else {
                returnNoChipError();
            }
            return null;
        }
        return Finish.class;
    }

    /**
     * Going back always returns to MRZFragment.
     */
    @Nullable
    @Override
    public Class<? extends Fragment> getBackFragmentClass() {
        return MRZFragment.class;
    }

    /**
     * The screen name is the same string as the log tag.
     */
    @Override
    public String getScreenName() {
        return "mrz_result";
    }
}
