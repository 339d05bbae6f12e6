/*
 * Wraps an optional key status and reports whether it carries a non-empty key UUID.
 */
package ee.talrolor.smartid.dto;

import android.text.TextUtils;

import ee.talrolor.smartid.dto.jsonrpc.ServiceAccountKeyStatus;

public class ServiceAccountKeyStatusWrapper {
	private ServiceAccountKeyStatus keyInfo;

	public String getKeyUUID() {
		// An empty UUID also yields null.
		return hasKeyInfo() ? keyInfo.getKeyUUID() : null;
	}

	public boolean hasKeyInfo() {
		return keyInfo != null && !TextUtils.isEmpty(keyInfo.getKeyUUID());
	}
}
