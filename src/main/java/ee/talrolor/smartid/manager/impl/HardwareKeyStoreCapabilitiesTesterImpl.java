/*
 * Builds a report of what the device's hardware key store supports and caches it in service
 * storage. getHardwareKeyStoreCapabilitiesReport returns the stored report only when its recorded
 * library version and device API version equal the current ones, and deletes a mismatched entry.
 * Otherwise it runs the AES, EC and RSA tests in that order into one shared report and stores the
 * result tagged with the current versions.
 */
package ee.talrolor.smartid.manager.impl;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import ee.talrolor.smartid.dto.HardwareKeyStoreCapabilitiesReport;
import ee.talrolor.smartid.dto.HardwareKeyStoreCapabilitiesReportWrapper;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.manager.inter.HardwareKeyStoreCapabilitiesTest;
import ee.talrolor.smartid.manager.inter.HardwareKeyStoreCapabilitiesTester;
import ee.talrolor.smartid.storage.service.ServiceStorage;
import ee.talrolor.smartid.storage.service.ServiceStorageKeys;
import ee.talrolor.smartid.util.Log;

public class HardwareKeyStoreCapabilitiesTesterImpl implements HardwareKeyStoreCapabilitiesTester {

	private final ServiceAccess serviceAccess;

	private final Log log = Log.getInstance(this);

	public HardwareKeyStoreCapabilitiesTesterImpl(ServiceAccess serviceAccess) {
		this.serviceAccess = serviceAccess;
	}

	private ServiceStorage getStorage() {
		return serviceAccess.getServiceStorage();
	}

	private void storeReport(HardwareKeyStoreCapabilitiesReport report) {
		try {
			// The two versions captured here are what loadStoredReport later compares to decide
			// whether this report is still valid.
			HardwareKeyStoreCapabilitiesReportWrapper wrapper = new HardwareKeyStoreCapabilitiesReportWrapper(report, serviceAccess.getLibraryVersion(), serviceAccess.getDevicePropertiesManager().getDeviceApiVersion());
			getStorage().storeData(getStorageKeys().getHardwareKeyStoreCapabilitiesReportStorageId(), wrapper);
		}
		catch(Throwable e) {
			// storing the report is best effort
		}
	}

	private HardwareKeyStoreCapabilitiesTest createRsaTest() {
		return new HardwareKeyStoreCapabilitiesRSATest(serviceAccess);
	}

	private HardwareKeyStoreCapabilitiesTest createEcTest() {
		return new HardwareKeyStoreCapabilitiesECTest(serviceAccess);
	}

	private HardwareKeyStoreCapabilitiesTest createAesTest() {
		return new HardwareKeyStoreCapabilitiesAESTest(serviceAccess);
	}

	private HardwareKeyStoreCapabilitiesReport loadStoredReport() {
		// The TypeToken gives storage the type needed to rebuild the wrapper; a null result means
		// nothing is stored under this key.
		HardwareKeyStoreCapabilitiesReportWrapper wrapper = (HardwareKeyStoreCapabilitiesReportWrapper) getStorage().retrieveData(getStorageKeys().getHardwareKeyStoreCapabilitiesReportStorageId(), new TypeToken<HardwareKeyStoreCapabilitiesReportWrapper>() {
		}.getType());
		if(wrapper == null) {
			return null;
		}

		// TextUtils.equals treats two nulls as equal, so a version that was null when stored and
		// is null now still counts as a match.
		if(TextUtils.equals(serviceAccess.getLibraryVersion(), wrapper.getServiceVersion()) && TextUtils.equals(serviceAccess.getDevicePropertiesManager().getDeviceApiVersion(), wrapper.getDeviceApiVersion())) {
			return wrapper.getReport();
		}

		// stored report belongs to another library or API version
		clearStoredReport();
		return null;
	}

	private ServiceStorageKeys getStorageKeys() {
		return serviceAccess.getServiceStorageKeys();
	}

	@Override
	public HardwareKeyStoreCapabilitiesReport getHardwareKeyStoreCapabilitiesReport() {
		HardwareKeyStoreCapabilitiesReport report = loadStoredReport();
		if(report != null) {
			return report;
		}

		// A report from a test run that threw is stored too, so later calls return that partial
		// result until a version changes.
		report = runCapabilityTests();
		storeReport(report);

		return report;
	}

	private HardwareKeyStoreCapabilitiesReport runCapabilityTests() {
		HardwareKeyStoreCapabilitiesReport report = new HardwareKeyStoreCapabilitiesReport();

		try {
			// Each test writes into the same report; a Throwable from one skips those after it, so
			// if AES throws, EC and RSA leave their fields unset.
			createAesTest().runAndSetResultsTo(report);
			createEcTest().runAndSetResultsTo(report);
			createRsaTest().runAndSetResultsTo(report);
		}
		catch(Throwable e) {
			return report;
		}

		return report;
	}

	private void clearStoredReport() {
		try {
			getStorage().removeData(getStorageKeys().getHardwareKeyStoreCapabilitiesReportStorageId());
		}
		catch(Throwable e) {
			// removing the report is best effort
		}
	}

}
