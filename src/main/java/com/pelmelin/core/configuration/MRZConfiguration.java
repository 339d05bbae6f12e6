/*
 * Collects the MRZ scanning options as a Serializable object with chained setters that return
 * this. Two document-type lists drive the flow, the buttons shown and the allowed types, and
 * ReadID.createIntent rejects the configuration when both read back empty. The list setters store
 * null for null or null-containing input, and the getters turn null into a new empty list. The
 * other fields are flags, modes and a timeout stored without checks.
 */
package com.pelmelin.core.configuration;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Keep
public class MRZConfiguration implements Serializable {

    /**
     * May be null after a clearing setter; read it through getShownDocumentTypeButtons, which
     * substitutes an empty list.
     */
    private List<DocumentType> documentTypeButtons;
    private List<DocumentType> allowedDocumentTypes;
    private MRZResultMode mrzResultMode = MRZResultMode.ALL;
    private MRZCorrectnessMode mrzCorrectnessMode = MRZCorrectnessMode.ALL;
    private boolean showMRZFieldImagesEnabled = false;
    private boolean showMRZTextEnabled = false;
    private boolean showMRZImageEnabled = false;
    private boolean showVIZImageEnabled = false;
    private boolean showOCRScanTimeEnabled = false;
    private boolean touchToFocusEnabled = true;
    private boolean manualInputEnabled = false;
    private long ocrTimeout = 0;
    private boolean checkMRZFieldScoresEnabled = true;
    private boolean checkMRZCheckDigitsEnabled = true;
    private boolean checkMRZAssumptionsEnabled = true;
    private Diligence diligence = Diligence.MEDIUM;
    private boolean commitSessionEnabled = false;

    /**
     * New instances show Passport and ID card buttons and allow no specific type, so
     * createIntent's non-empty check passes through the button list.
     */
    public MRZConfiguration() {
        documentTypeButtons = new ArrayList<>();
        documentTypeButtons.add(DocumentType.PASSPORT);
        documentTypeButtons.add(DocumentType.ID_CARD);
        allowedDocumentTypes = new ArrayList<>();
    }

    /**
     * Shown document type buttons. A null array, or one containing null, clears them.
     */
    public MRZConfiguration setShownDocumentTypeButtons(DocumentType... shownDocumentTypeButtons) {
        // Arrays.asList wraps the caller's array without copying, so later writes to that array
        // change the stored buttons. A call with no arguments gives an empty list, not null.
        return setShownDocumentTypeButtons(shownDocumentTypeButtons != null ? Arrays.asList(shownDocumentTypeButtons) : null);
    }

    public MRZConfiguration setShownDocumentTypeButtons(List<DocumentType> shownDocumentTypeButtons) {
        // Null and null-containing lists both store null. For example, (PASSPORT, null) clears all
        // buttons instead of dropping the null entry.
        if (shownDocumentTypeButtons != null && !shownDocumentTypeButtons.contains(null)) {
            // The caller's list is kept by reference, so changing it afterwards changes this
            // configuration too.
            this.documentTypeButtons = shownDocumentTypeButtons;
        } else {
            this.documentTypeButtons = null;
        }
        return this;
    }

    public MRZConfiguration setAllowedDocumentTypes(DocumentType... allowedDocumentTypes) {
        // Works like the button setter: the varargs array backs the stored list, and a null array
        // stores null.
        return setAllowedDocumentTypes(allowedDocumentTypes != null ? Arrays.asList(allowedDocumentTypes) : null);
    }

    public MRZConfiguration setAllowedDocumentTypes(List<DocumentType> allowedDocumentTypes) {
        // Mirrors the button setter. Null or any null element clears the allowed types, and a
        // valid list is stored by reference.
        if (allowedDocumentTypes != null && !allowedDocumentTypes.contains(null)) {
            this.allowedDocumentTypes = allowedDocumentTypes;
        } else {
            this.allowedDocumentTypes = null;
        }
        return this;
    }

    public MRZConfiguration setMRZResultMode(MRZResultMode mrzResultMode) {
        this.mrzResultMode = mrzResultMode;
        return this;
    }

    /**
     * Show the images of the recognized MRZ fields. Default is false.
     */
    public MRZConfiguration setShowMRZFieldImagesEnabled(boolean showMRZFieldImagesEnabled) {
        this.showMRZFieldImagesEnabled = showMRZFieldImagesEnabled;
        return this;
    }

    /**
     * Show the MRZ text that has been recognized. Default is false
     */
    public MRZConfiguration setShowMRZTextEnabled(boolean showMRZTextEnabled) {
        this.showMRZTextEnabled = showMRZTextEnabled;
        return this;
    }

    public MRZConfiguration setShowMRZImageEnabled(boolean showMRZImageEnabled) {
        this.showMRZImageEnabled = showMRZImageEnabled;
        return this;
    }

    public MRZConfiguration setShowVIZImageEnabled(boolean showVIZImageEnabled) {
        this.showVIZImageEnabled = showVIZImageEnabled;
        return this;
    }

    /**
     * Set if the OCR scan time should be displayed. Default is false
     */
    public MRZConfiguration setShowOCRScanTimeEnabled(boolean showOCRScanTimeEnabled) {
        this.showOCRScanTimeEnabled = showOCRScanTimeEnabled;
        return this;
    }

    public MRZConfiguration setTouchToFocusEnabled(boolean touchToFocusEnabled) {
        this.touchToFocusEnabled = touchToFocusEnabled;
        return this;
    }

    /**
     * Set if a manual input should be shown. Default is false
     */
    public MRZConfiguration setManualInputEnabled(boolean manualInputEnabled) {
        this.manualInputEnabled = manualInputEnabled;
        return this;
    }

    /**
     * Set the timeout of the OCR scanning
     */
    public MRZConfiguration setOCRTimeout(long ocrTimeout) {
        // Stored unchecked; the default is 0, and negative values are accepted as given.
        this.ocrTimeout = ocrTimeout;
        return this;
    }

    /**
     * Set the MRZ correctness mode
     */
    public MRZConfiguration setMRZCorrectnessMode(MRZCorrectnessMode mrzCorrectnessMode) {
        this.mrzCorrectnessMode = mrzCorrectnessMode;
        return this;
    }

    /**
     * Set if the field scores of the MRZ are checked
     */
    public MRZConfiguration setCheckMRZFieldScoresEnabled(boolean checkMRZFieldScoresEnabled) {
        this.checkMRZFieldScoresEnabled = checkMRZFieldScoresEnabled;
        return this;
    }

    /**
     * Set if the MRZ lines checkdigits should be checked
     */
    public MRZConfiguration setCheckMRZCheckDigitsEnabled(boolean checkMRZCheckDigitsEnabled) {
        this.checkMRZCheckDigitsEnabled = checkMRZCheckDigitsEnabled;
        return this;
    }

    /**
     * Set if the general MRZ syntax should be checked by applying assumptions
     */
    public MRZConfiguration setCheckMRZAssumptionsEnabled(boolean checkMRZAssumptionsEnabled) {
        this.checkMRZAssumptionsEnabled = checkMRZAssumptionsEnabled;
        return this;
    }

    /**
     * (default {@link Diligence#MEDIUM}) Set the diligence
     */
    public MRZConfiguration setDiligence(Diligence diligence) {
        this.diligence = diligence;
        return this;
    }

    /**
     * (default {@code false}) Set if the session should be committed
     */
    public MRZConfiguration setCommitSessionEnabled(boolean commitSessionEnabled) {
        this.commitSessionEnabled = commitSessionEnabled;
        return this;
    }

    public List<DocumentType> getShownDocumentTypeButtons() {
        // A cleared list comes back as a new empty ArrayList on each call, so adding to it changes
        // nothing. When set, the stored list itself is returned and edits reach the configuration.
        return documentTypeButtons == null ? new ArrayList<>() : documentTypeButtons;
    }

    public List<DocumentType> getAllowedDocumentTypes() {
        // Same rule as the button getter. createIntent throws when this list and the button list
        // are both empty.
        return allowedDocumentTypes == null ? new ArrayList<>() : allowedDocumentTypes;
    }

    public MRZResultMode getMRZResultMode() {
        return mrzResultMode;
    }

    public boolean isShowMRZFieldImagesEnabled() {
        return showMRZFieldImagesEnabled;
    }

    public boolean isShowMRZTextEnabled() {
        return showMRZTextEnabled;
    }

    public boolean isShowMRZImageEnabled() {
        return showMRZImageEnabled;
    }

    public boolean isShowVIZImageEnabled() {
        return showVIZImageEnabled;
    }

    public boolean isShowOCRScanTimeEnabled() {
        return showOCRScanTimeEnabled;
    }

    public boolean isTouchToFocusEnabled() {
        return touchToFocusEnabled;
    }

    public boolean isManualInputEnabled() {
        return manualInputEnabled;
    }

    public long getOCRTimeout() {
        return ocrTimeout;
    }

    public MRZCorrectnessMode getMRZCorrectnessMode() {
        return mrzCorrectnessMode;
    }

    public boolean isCheckMRZFieldScoresEnabled() {
        return checkMRZFieldScoresEnabled;
    }

    public boolean isCheckMRZCheckDigitsEnabled() {
        return checkMRZCheckDigitsEnabled;
    }

    public boolean isCheckMRZAssumptionsEnabled() {
        return checkMRZAssumptionsEnabled;
    }

    public Diligence getDiligence() {
        return diligence;
    }

    public boolean isCommitSessionEnabled() {
        return commitSessionEnabled;
    }
}
