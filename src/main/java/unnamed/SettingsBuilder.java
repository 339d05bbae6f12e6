/*
 * Assembles a PassportData record of verification outcomes in five groups, each a Status and
 * Result pair, some with an extra payload: trust with a height map, document with density info,
 * chip with certificates, signature with a SigningKey, and active authentication with none. Each
 * setter writes one group while holding the record's lock and returns the builder for chaining.
 * copy and the PassportData constructor build a fresh record group by group from getters, plus
 * legacy keys. Both copy references, so the map, list and other payloads are shared with the
 * source.
 */
package unnamed;

import java.security.cert.Certificate;
import java.util.List;
import java.util.Map;

public final class SettingsBuilder {
    public final PassportData settings;

    public SettingsBuilder() {
        settings = new PassportData();
    }

    public final SettingsBuilder setVerticalRules(
            PassportData.Status mrz,
            PassportData.Result result) {
        final PassportData settings = this.settings;
        // Holding the record's lock keeps a group from being seen half written by code that also
        // locks the record.
        synchronized (settings) {
            settings.trustStatus = mrz;
            settings.trustResult = result;
            // Setting the trust pair resets heightInfoMap to null. No setter in this class fills
            // it again, so only the copying paths carry a map over.
            settings.heightInfoMap = null;
        }

        return this;
    }

    public final SettingsBuilder setHorizontalRules(
            PassportData.Status mrz,
            PassportData.Result result,
            DensityInfo densityInfo) {
        final PassportData settings = this.settings;
        synchronized (settings) {
            settings.documentStatus = mrz;
            settings.documentResult = result;
            // Unlike the trust and chip setters, this one takes its payload from the caller
            // instead of clearing it.
            settings.densityInfo = densityInfo;
        }

        return this;
    }

    public final SettingsBuilder setCenterRules(
            PassportData.Status mrz,
            PassportData.Result result) {
        final PassportData settings = this.settings;
        synchronized (settings) {
            settings.chipStatus = mrz;
            settings.chipResult = result;
            // Setting the chip pair resets certificates to null, as the trust setter does with its
            // map.
            settings.certificates = null;
        }

        return this;
    }

    public final SettingsBuilder setChainRules(
            PassportData.Status mrz,
            PassportData.Result result,
            SigningKey qscd) {
        final PassportData settings = this.settings;
        synchronized (settings) {
            settings.signatureStatus = mrz;
            settings.signatureResult = result;
            settings.qscd = qscd;
        }

        return this;
    }

    public final SettingsBuilder setBaselineRules(
            PassportData.Status mrz,
            PassportData.Result result) {
        final PassportData settings = this.settings;
        synchronized (settings) {
            settings.activeAuthStatus = mrz;
            settings.activeAuthResult = result;
        }

        return this;
    }

    /**
     * Returns a new record while the builder keeps its own, so later setter calls do not reach the
     * returned copy. Each group is read through getters first and then written under the new
     * record's lock, so this code locks only the new record.
     */
    public final PassportData copy() {
        final PassportData from = settings;
        final PassportData to = new PassportData();

        final PassportData.Status documentStatus = from.getDocumentStatus();
        final PassportData.Result documentResult = from.getDocumentResult();
        final DensityInfo densityInfo = from.getDensityInfo();
        synchronized (to) {
            to.documentStatus = documentStatus;
            to.documentResult = documentResult;
            to.densityInfo = densityInfo;
        }

        final PassportData.Status signatureStatus = from.getSignatureStatus();
        final PassportData.Result signatureResult = from.getSignatureResult();
        final SigningKey qscd = from.getQscd();
        synchronized (to) {
            to.signatureStatus = signatureStatus;
            to.signatureResult = signatureResult;
            to.qscd = qscd;
        }

        final PassportData.Status trustStatus = from.getTrustStatus();
        final PassportData.Result trustResult = from.getTrustResult();
        final Map<Integer, HeightInfo> heightInfoMap = from.getHeightInfoMap();
        synchronized (to) {
            to.trustStatus = trustStatus;
            to.trustResult = trustResult;
            // The map reference itself is stored; changes made through either record show in both.
            to.heightInfoMap = heightInfoMap;
        }

        final PassportData.Status activeAuthStatus = from.getActiveAuthStatus();
        final PassportData.Result activeAuthResult = from.getActiveAuthResult();
        synchronized (to) {
            to.activeAuthStatus = activeAuthStatus;
            to.activeAuthResult = activeAuthResult;
        }

        final PassportData.Status chipStatus = from.getChipStatus();
        final PassportData.Result chipResult = from.getChipResult();
        final List<Certificate> certificates = from.getCertificates();
        synchronized (to) {
            to.chipStatus = chipStatus;
            to.chipResult = chipResult;
            to.certificates = certificates;
        }

        // Legacy status, result and the two keys pass through setLegacyKeys instead of direct
        // field writes.
        to.setLegacyKeys(from.getLegacyStatus(), from.getLegacyActualResult(),
                from.getLegacyNmaKey(), from.getLegacyFormalKey());

        return to;
    }

    /**
     * Starts a builder from an existing record, copied the same way as in copy. Setters then
     * change the copy and leave from untouched, though shared payload objects stay shared.
     */
    public SettingsBuilder(PassportData from) {
        final PassportData to = new PassportData();

        final PassportData.Status documentStatus = from.getDocumentStatus();
        final PassportData.Result documentResult = from.getDocumentResult();
        final DensityInfo densityInfo = from.getDensityInfo();
        synchronized (to) {
            to.documentStatus = documentStatus;
            to.documentResult = documentResult;
            to.densityInfo = densityInfo;
        }

        final PassportData.Status signatureStatus = from.getSignatureStatus();
        final PassportData.Result signatureResult = from.getSignatureResult();
        final SigningKey qscd = from.getQscd();
        synchronized (to) {
            to.signatureStatus = signatureStatus;
            to.signatureResult = signatureResult;
            to.qscd = qscd;
        }

        final PassportData.Status trustStatus = from.getTrustStatus();
        final PassportData.Result trustResult = from.getTrustResult();
        final Map<Integer, HeightInfo> heightInfoMap = from.getHeightInfoMap();
        synchronized (to) {
            to.trustStatus = trustStatus;
            to.trustResult = trustResult;
            to.heightInfoMap = heightInfoMap;
        }

        final PassportData.Status activeAuthStatus = from.getActiveAuthStatus();
        final PassportData.Result activeAuthResult = from.getActiveAuthResult();
        synchronized (to) {
            to.activeAuthStatus = activeAuthStatus;
            to.activeAuthResult = activeAuthResult;
        }

        final PassportData.Status chipStatus = from.getChipStatus();
        final PassportData.Result chipResult = from.getChipResult();
        final List<Certificate> certificates = from.getCertificates();
        synchronized (to) {
            to.chipStatus = chipStatus;
            to.chipResult = chipResult;
            to.certificates = certificates;
        }

        to.setLegacyKeys(from.getLegacyStatus(), from.getLegacyActualResult(),
                from.getLegacyNmaKey(), from.getLegacyFormalKey());

        settings = to;
    }
}
